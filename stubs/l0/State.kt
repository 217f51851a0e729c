// Stand-in for Compose runtime: state objects, mutation policies and the snapshot thread-local slot.
package l0

interface c3_2<out T> {
    val value: T
}

interface l1_2<T> : c3_2<T> {
    override var value: T
}

fun interface u2<in T> {
    fun equivalent(a: T, b: T): Boolean
}

object f3_2 {
    @JvmField
    val a = u2<Any?> { x, y -> x == y }
}

// Mutable state that keeps its value when the policy finds the new one equivalent.
class p1_2<T>(value: T, private val policy: u2<T>) : l1_2<T> {
    @Volatile
    override var value: T = value
        set(v) {
            if (!policy.equivalent(field, v)) field = v
        }
}

class p0_2<T>(private val calculation: () -> T) : c3_2<T> {
    override val value: T get() = calculation()
}

// A value per thread.
class v2_2 : ThreadLocal<Any?>() {
    fun c(): Any? = get()
    fun g(v: Any?) = set(v)

    companion object {
        @JvmField
        val b = v2_2()
    }
}
