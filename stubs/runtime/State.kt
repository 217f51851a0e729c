// Stand-in for Compose runtime: state objects, mutation policies and the snapshot thread-local slot.
package runtime

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

fun interface SnapshotMutationPolicy<in T> {
    fun equivalent(a: T, b: T): Boolean
}

private val structuralEquality = SnapshotMutationPolicy<Any?> { x, y -> x == y }

@Suppress("UNCHECKED_CAST")
fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = structuralEquality as SnapshotMutationPolicy<T>

// Mutable state that keeps its value when the policy finds the new one equivalent.
class SnapshotMutableState<T>(value: T, private val policy: SnapshotMutationPolicy<T>) : MutableState<T> {
    @Volatile
    override var value: T = value
        set(v) {
            if (!policy.equivalent(field, v)) field = v
        }
}

/**
 * Recomputes on every read; Compose caches until a state it read changes.
 */
class DerivedSnapshotState<T>(private val calculation: () -> T) : State<T> {
    override val value: T get() = calculation()
}

// A value per thread.
class SnapshotThreadLocal : ThreadLocal<Any?>()

// The derived-state observers registered on each thread.
@JvmField
val derivedStateObservers = SnapshotThreadLocal()
