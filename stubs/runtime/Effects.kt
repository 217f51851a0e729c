// Stand-in for Compose runtime: launched effects and produce-state blocks.
package runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Launches block in the composer's context; relaunches (cancelling the old job) when a key changes.
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
    val changed = composer.changed(key1) or composer.changed(key2)
    val job = composer.rememberedValue()
    // Compose starts the job after the composition applies and cancels it on leaving; this stub
    // launches at once and cancels only when a key changes.
    if (changed || job === Composer.Empty) {
        (job as? Job)?.cancel()
        composer.updateRememberedValue(CoroutineScope(composer.context).launch(block = block))
    }
}

class CollectFlowIntoState(private val context: CoroutineContext?, private val flow: Flow<Any?>, c: Continuation<*>?) :
    suspend (MutableState<Any?>) -> Unit {
    override suspend fun invoke(state: MutableState<Any?>) =
        withContext(context ?: EmptyCoroutineContext) { flow.collect { state.value = it } }
}

class ProduceStateEffect(
    private val producer: suspend (MutableState<Any?>) -> Unit, private val state: MutableState<Any?>, c: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = producer(state)
}

class EmitBlockValue(private val block: () -> Any?, c: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(block())
}
