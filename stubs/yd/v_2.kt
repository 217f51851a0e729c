// Stand-in for Firebase components: component factory and the container it reads.
package yd

interface e_2 {
    fun b(container: v_2): Any
}

/** Holds component instances; e(type) gives the first one of that type. */
class v_2(private vararg val components: Any) {
    fun <T> e(type: Class<T>): T =
        type.cast(components.firstOrNull { type.isInstance(it) } ?: throw IllegalArgumentException("No component of $type"))
}
