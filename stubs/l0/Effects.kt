// Stand-in for Compose runtime: launched effects and produce-state blocks.
package l0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import runtime.Composer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object v0_2 {
    // Launches block in the composer's context; relaunches (cancelling the old job) when a key changes.
    @JvmStatic
    fun d(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
        val changed = composer.changed(key1) or composer.changed(key2)
        val job = composer.rememberedValue()
        if (changed || job === Composer.Empty) {
            (job as? Job)?.cancel()
            composer.updateRememberedValue(CoroutineScope(composer.context).launch(block = block))
        }
    }
}

class y2_2(private val context: CoroutineContext?, private val flow: Flow<Any?>, c: Continuation<*>?) :
    suspend (l1_2<Any?>) -> Unit {
    override suspend fun invoke(state: l1_2<Any?>) =
        withContext(context ?: EmptyCoroutineContext) { flow.collect { state.value = it } }
}

class x2_2(private val producer: suspend (l1_2<Any?>) -> Unit, private val state: l1_2<Any?>, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = producer(state)
}

class z2_2(private val block: () -> Any?, c: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(block())
}
