// Stand-in for androidx lifecycle: owner, lifecycle with observers, its coroutine scope, and live data fed by a coroutine block.
package androidx.lifecycle

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*

interface LifecycleOwner {
    val lifecycle: Lifecycle
}

fun interface LifecycleObserver {
    fun onStateChanged(state: Lifecycle.State)
}

class Lifecycle {
    enum class State { CREATED, STARTED, DESTROYED }

    private val observers = CopyOnWriteArrayList<LifecycleObserver>()

    /** Setting the state moves the lifecycle and tells every observer. */
    var state = State.CREATED
        set(value) {
            field = value
            observers.forEach { it.onStateChanged(value) }
        }

    /** Adds an observer; it is told the current state at once. */
    fun addObserver(observer: LifecycleObserver) {
        observers += observer
        observer.onStateChanged(state)
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers -= observer
    }

    /** One scope for this lifecycle, made on first use and cancelled when it is destroyed. */
    val coroutineScope: CoroutineScope by lazy {
        // Runs on Dispatchers.Unconfined; the androidx lifecycleScope uses
        // Dispatchers.Main.immediate.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        addObserver { if (it == State.DESTROYED) scope.cancel() }
        scope
    }
}

val LifecycleOwner.lifecycleScope: CoroutineScope get() = lifecycle.coroutineScope

/** Live data whose [block] (a compiled `suspend CoroutineLiveData<T>.() -> Unit`) starts when first observed. */
class CoroutineLiveData<T>(private val context: CoroutineContext, val timeoutMillis: Long, private val block: Function2<Any?, Any?, Any?>) {
    var value: T? = null
        private set
    private val observers = CopyOnWriteArrayList<(T?) -> Unit>()
    private var job: Job? = null

    fun observeForever(observer: (T?) -> Unit) {
        observers += observer
        // The block starts once, is never cancelled and timeoutMillis is never read; androidx
        // cancels a block left unobserved that long.
        if (job == null) {
            job = CoroutineScope(Dispatchers.Unconfined + context).launch {
                suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this@CoroutineLiveData, it) }
            }
        }
    }

    suspend fun emit(value: T) {
        this.value = value
        observers.forEach { it(value) }
    }
}
