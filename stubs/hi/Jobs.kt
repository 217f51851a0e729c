// Stand-in for kotlinx Job and scope helpers under their obfuscated names.
package hi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext

typealias w1_2 = Job

object d0_2 {
    fun e(scope: CoroutineScope, context: CoroutineContext): CoroutineScope = scope + context
}
