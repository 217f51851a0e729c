// Stand-in for Kotlin's collection builders: a set builder over a map that can be made read-only.
package nh

class MapBuilder {
    internal val map = LinkedHashMap<Any?, Boolean>()

    /** Read-only flag. */
    @JvmField
    var a1_3 = false

    /** Throws when read-only. */
    fun g() = check(!a1_3) { "This collection is read-only" }
}

class f_2 {
    @JvmField
    val i = MapBuilder()

    val size get() = i.map.size

    operator fun contains(e: Any?) = e in i.map

    fun add(e: Any?): Boolean {
        i.g()
        return i.map.put(e, true) == null
    }

    fun remove(e: Any?): Boolean {
        i.g()
        return i.map.remove(e) != null
    }
}
