// Stand-in for the state-management library's delivery modes, config, repository and subscription blocks.
package d6

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty1
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

/** Delivery mode; a plain instance redelivers the latest value on each start. */
open class h

/** Unique-only delivery under the subscription id [b]. */
class t2_2(private val id: String) : h() {
    fun b(): String = id
}

object d1_2 {
    /** When true, flows are collected plainly, without lifecycle gating or de-duplication. */
    var a = false
}

class s1_2(val d: CoroutineContext)

class p1_2 {
    /** A repository holding [state]; [scope] runs its subscriptions. */
    class b_2(initial: Any?, private val scope: CoroutineScope) {
        val state = MutableStateFlow(initial)

        fun a(): StateFlow<Any?> = state

        fun b(flow: Flow<Any?>, action: suspend (Any?) -> Unit): Job = scope.launch { flow.collect { action(it) } }
    }
}

fun k_2(id: String, set: MutableSet<String>) = LifecycleObserver { if (it == State.DESTROYED) set.remove(id) }

fun j_2(set: MutableSet<String>, id: String, owner: LifecycleOwner, observer: LifecycleObserver, c: Any?):
    suspend FlowCollector<Any?>.() -> Unit = {
    if (!set.add(id)) {
        owner.lifecycle.removeObserver(observer)
        throw IllegalStateException("A subscription with id '$id' is already active.")
    }
}

fun m_2(map: ConcurrentHashMap<String, Any>, mode: t2_2, c: Any?): suspend (Any?) -> Boolean = { map[mode.b()] != it }

fun n_2(map: ConcurrentHashMap<String, Any>, mode: t2_2, c: Any?): suspend (Any?) -> Unit = { map[mode.b()] = it!! }

/** Passes the flow's values only while [owner] is started; on a restart the latest value comes again. */
fun s_2(owner: LifecycleOwner, flow: Flow<Any?>, c: Any?): suspend FlowCollector<Any?>.() -> Unit = {
    val states = MutableStateFlow(owner.lifecycle.state)
    val observer = LifecycleObserver { states.value = it }
    owner.lifecycle.addObserver(observer)
    try {
        emitAll(combine(states, flow) { state, value -> state to value }.filter { it.first == State.STARTED }.map { it.second })
    } finally {
        owner.lifecycle.removeObserver(observer)
    }
}

fun l_2(flow: Flow<Any?>, action: suspend (Any?) -> Unit, owner: LifecycleOwner, c: Any?): suspend CoroutineScope.() -> Unit =
    { flow.collect { action(it) } }

fun l0_2(states: Flow<Any?>, prop: KProperty1<Any?, Any?>): Flow<Any?> = states.map { prop.get(it) }

fun m0_2(action: suspend (Any?) -> Unit, c: Any?): suspend (Any?) -> Unit = { action(it) }
