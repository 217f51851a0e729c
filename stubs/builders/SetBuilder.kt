// Stand-in for Kotlin's collection builders: a set builder over a map that can be made read-only.
package builders

class MapBuilder {
    internal val map = LinkedHashMap<Any?, Boolean>()

    @JvmField
    var isReadOnly = false

    /** Throws when read-only. */
    fun checkIsMutable() = check(!isReadOnly) { "This collection is read-only" }
}

class SetBuilder {
    @JvmField
    val backing = MapBuilder()

    val size get() = backing.map.size

    operator fun contains(e: Any?) = e in backing.map

    fun add(e: Any?): Boolean {
        backing.checkIsMutable()
        return backing.map.put(e, true) == null
    }
}
