// Stand-in for androidx helpers (array range copy, lifecycle coroutine scope) under an obfuscated name.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.*

object d0_2 {
    @JvmStatic
    fun X(array: ByteArray, from: Int, length: Int): ByteArray = array.copyOfRange(from, from + length)

    /** A scope for [owner], cancelled when the owner is destroyed. */
    @JvmStatic
    fun B(owner: LifecycleOwner): CoroutineScope {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        owner.lifecycle.a { if (it == Lifecycle.State.DESTROYED) scope.cancel() }
        return scope
    }
}
