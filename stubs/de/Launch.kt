// Stand-in for the kotlinx launch builder (its compiled default-arguments form).
package de

import kotlinx.coroutines.*
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object m_2 {
    /** [start] is the CoroutineStart ordinal + 1 (4 = UNDISPATCHED); mask bit 1 means [context] was left out. */
    fun E(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, CoroutineStart.entries[start - 1], block)
}
