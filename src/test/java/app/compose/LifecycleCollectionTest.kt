/*
 * Checks the lifecycle-bound flow collection helper under Robolectric, with each collection
 * started against a MainActivity that the test drives through start, stop, restart and destroy. A
 * shared map of delivered values and a shared id set go into every call through the private
 * collect helper. One test compares what a plain DeliveryMode, a UniqueOnly id and a collection
 * made with the Mavericks lifecycle observer override switched on each received while a
 * MutableStateFlow changes. It also checks per-property delivery on a MavericksRepository, and the
 * message thrown when the Mavericks view model config factory is null.
 */
package app.compose

import androidx.lifecycle.LifecycleOwner
import app.common.SharedUtils.Companion.collectWithLifecycle
import app.common.SharedUtils.Companion.onEachProperty
import com.airbnb.mvrx.*
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleCollectionTest {
    /**
     * Passed to every collect call in one test, so the second UniqueOnly("id") collection can skip
     * values already delivered under that id. JUnit creates a new instance per test method, so
     * nothing carries across tests.
     */
    private val delivered = ConcurrentHashMap<String, Any>()
    private val ids = ConcurrentHashMap.newKeySet<String>()

    /**
     * Only create() runs, so each screen begins in the CREATED state and the test itself decides
     * when it starts, stops or is destroyed.
     */
    private fun screen() = Robolectric.buildActivity(MainActivity::class.java).create()

    /**
     * Each emitted value is appended to into; the returned job is kept by the test and checked
     * with isCancelled after the screen is destroyed.
     */
    private fun collect(flow: Flow<Any?>, owner: LifecycleOwner, mode: DeliveryMode, into: MutableList<Any?>) =
        collectWithLifecycle(flow, owner, delivered, ids, mode) { into += it }

    @Test
    fun deliversWhileStartedAndEachPropertyChange() {
        val screen = screen()
        val flow = MutableStateFlow<Any?>("a")
        val (unique, plain, ungated) = List(3) { mutableListOf<Any?>() }
        // The override is reset in finally, so only this one collection is made with it and a
        // failure cannot leave it on for later code.
        MavericksTestOverrides.FORCE_DISABLE_LIFECYCLE_AWARE_OBSERVER = true
        try {
            collect(flow, screen.get(), UniqueOnly("free"), ungated)
        } finally {
            MavericksTestOverrides.FORCE_DISABLE_LIFECYCLE_AWARE_OBSERVER = false
        }
        val job = collect(flow, screen.get(), UniqueOnly("id"), unique)
        collect(flow, screen.get(), DeliveryMode(), plain)
        // The first start delivers the current value a to all three lists; b is set only after
        // stop, so unique still holds just a when it is checked.
        screen.start().stop()
        flow.value = "b"
        assertEquals(listOf("a"), unique)
        // On each start plain mode redelivers the latest value; unique-only mode delivers it once for the id.
        screen.restart().stop().restart()
        // Worked through: plain got a on the first start and b on each of the two restarts; unique
        // got b once; ungated, under its own id "free", ends the same as unique.
        assertEquals(listOf(listOf("a", "b"), listOf("a", "b", "b"), listOf("a", "b")), listOf(unique, plain, ungated))
        screen.stop().destroy()
        // Destroying the owner cancels the collection job.
        assertTrue(job.isCancelled)
        // A new screen under the freed id gets only the values not yet delivered for it.
        collect(flow, screen().start().get(), UniqueOnly("id"), unique)
        flow.value = "c"
        // The new collection under "id" starts while b is current, but b was already delivered for
        // "id", so only c is appended after a and b.
        assertEquals(listOf("a", "b", "c"), unique)
        // Dispatchers.Unconfined starts the repository's work at once in the calling thread, so
        // the assertion below needs no waiting.
        val repo = MavericksRepository(0 to "a", CoroutineScope(Dispatchers.Unconfined))
        val firsts = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        onEachProperty(repo, Pair<Int, String>::first as KProperty1<Any?, Any?>) { firsts += it }
        repo.state.value = 0 to "b"
        repo.state.value = 1 to "b"
        // Only changes of first reach the callback: 0 at the start, nothing when only second
        // changes, then 1.
        assertEquals(listOf(0, 1), firsts)
    }

    @Test
    fun missingConfigThrowsItsMessage() {
        // The factory is saved so that finally can restore it and later tests still find Mavericks
        // initialized.
        val config = Mavericks.viewModelConfigFactory
        assertNotNull(config)
        Mavericks.viewModelConfigFactory = null
        try {
            val e = assertThrows(IllegalStateException::class.java) {
                collect(MutableStateFlow(1), screen().get(), DeliveryMode(), mutableListOf())
            }
            assertEquals(
                "You must initialize Mavericks. Add Mavericks.initialize(...) to your Application.onCreate().", e.message
            )
        } finally {
            Mavericks.viewModelConfigFactory = config
        }
    }
}
