// Stand-in for the Mavericks state-management library: delivery modes, config, repository and subscription blocks.
package com.airbnb.mvrx

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty1
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

/** Delivery mode; a plain instance redelivers the latest value on each start. */
open class DeliveryMode

/** Unique-only delivery under [subscriptionId]. */
class UniqueOnly(val subscriptionId: String) : DeliveryMode()

object MavericksTestOverrides {
    /** When true, flows are collected plainly, without lifecycle gating or de-duplication. */
    var FORCE_DISABLE_LIFECYCLE_AWARE_OBSERVER = false
}

class MavericksViewModelConfigFactory(val subscriptionCoroutineContextOverride: CoroutineContext)

object Mavericks {
    /** The config set by the Application at start, or null. */
    var viewModelConfigFactory: MavericksViewModelConfigFactory? = null
}

/** A repository holding [state]; [scope] runs its subscriptions. */
class MavericksRepository(initial: Any?, private val scope: CoroutineScope) {
    val state = MutableStateFlow(initial)

    val stateFlow: StateFlow<Any?> get() = state

    fun resolveSubscription(flow: Flow<Any?>, action: suspend (Any?) -> Unit): Job = scope.launch { flow.collect { action(it) } }
}

fun releaseIdOnDestroy(id: String, set: MutableSet<String>) = LifecycleObserver { if (it == State.DESTROYED) set.remove(id) }

fun refuseDuplicateId(set: MutableSet<String>, id: String, owner: LifecycleOwner, observer: LifecycleObserver):
    suspend FlowCollector<Any?>.() -> Unit = {
    if (!set.add(id)) {
        owner.lifecycle.removeObserver(observer)
        throw IllegalStateException("A subscription with id '$id' is already active.")
    }
}

fun isNotYetDelivered(map: ConcurrentHashMap<String, Any>, mode: UniqueOnly): suspend (Any?) -> Boolean =
    { map[mode.subscriptionId] != it }

fun recordDelivered(map: ConcurrentHashMap<String, Any>, mode: UniqueOnly): suspend (Any?) -> Unit =
    { map[mode.subscriptionId] = it!! }

/** Passes the flow's values only while [owner] is started; on a restart the latest value comes again. */
fun whileStarted(owner: LifecycleOwner, flow: Flow<Any?>): suspend FlowCollector<Any?>.() -> Unit = {
    val states = MutableStateFlow(owner.lifecycle.state)
    val observer = LifecycleObserver { states.value = it }
    owner.lifecycle.addObserver(observer)
    try {
        emitAll(combine(states, flow) { state, value -> state to value }.filter { it.first == State.STARTED }.map { it.second })
    } finally {
        owner.lifecycle.removeObserver(observer)
    }
}

fun collectWith(flow: Flow<Any?>, action: suspend (Any?) -> Unit, owner: LifecycleOwner): suspend CoroutineScope.() -> Unit =
    { flow.collect { action(it) } }

fun mapToProperty(states: Flow<Any?>, prop: KProperty1<Any?, Any?>): Flow<Any?> = states.map { prop.get(it) }
