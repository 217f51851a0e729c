// Stand-in for kotlinx flow types and operators under their obfuscated names.
package ki

import kotlinx.coroutines.flow.*

typealias f_2<T> = Flow<T>
typealias g1_2<T> = StateFlow<T>

/** A flow that runs [block] for each collector. */
class w0_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)

fun <T> m_2(flow: Flow<T>, action: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow.onStart(action)

fun <T> r(flow: Flow<T>, predicate: suspend (T) -> Boolean): Flow<T> = flow.filter(predicate)

fun <T> l0_2(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)
