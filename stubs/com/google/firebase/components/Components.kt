// Stand-in for Firebase components: component factory and the container it reads.
package com.google.firebase.components

interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}

/** Holds component instances; get(type) gives the first one of that type. */
class ComponentContainer(private vararg val components: Any) {
    fun <T> get(type: Class<T>): T =
        type.cast(components.firstOrNull { type.isInstance(it) } ?: throw IllegalArgumentException("No component of $type"))
}
