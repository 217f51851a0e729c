// Stand-in for a class reference (KClass-like).
package types

class ClassRef(val type: Class<*>) {
    fun displayName(): String = type.simpleName.ifEmpty { type.name }
}
