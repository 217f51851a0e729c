// Stand-in for the kotlinx distinctUntilChanged operator under its obfuscated name.
package a1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object g_2 {
    fun <T> w(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
