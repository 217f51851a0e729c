/*
 * Runs the shared and common helper companions against hand-built Composers under Robolectric.
 * Where one Composer is reused with beginPass before each later pass, the tests expect remembered
 * objects back; where composition locals change between passes, they expect new ones. The observer
 * tests read the derived-state observer stack directly to check that the pair is pushed for the
 * block and popped after, even on a throw.
 */
package app.compose

import android.view.View
import androidx.compose.ui.graphics.GraphicsLayer
import animation.AnimationVector
import app.common.SharedUtils.Companion as Shared
import app.util.CommonUtils.Companion as Common
import core.Rect
import foundation.*
import graphics.Brush
import graphics.Shapes.RECTANGLE
import graphics.SolidColor
import interop.ViewInteropState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import layout.OffsetElement
import layout.WindowInsets
import material.TextFieldColors
import modifier.Modifier
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.AndroidLocals.LocalContext
import platform.AndroidLocals.LocalView
import platform.CompositionLocals.LocalDensity
import platform.Inspection
import positioning.GloballyPositionedModifier
import runtime.*
import semantics.SemanticsElement
import unit.Density

@RunWith(RobolectricTestRunner::class)
class ComposeTest {
    /**
     * Two separate no-op lambdas, so pairs and elements can tell them apart.
     */
    private val f: (Any?) -> Unit = {}
    private val g: (Any?) -> Unit = {}

    /**
     * May be null; the throw test then counts it as 0.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observers() = derivedStateObservers.get() as MutableVector<Any?>?

    @Test
    fun stateHoldsDerivesAndCollects() {
        val s = Shared.createState("a").apply { value = "b" }
        // The policy calls every pair equivalent, so writing b changes nothing and a stays.
        val kept = Shared.createMutableState("a", SnapshotMutationPolicy { _, _ -> true }).apply { value = "b" }
        var n = 1
        // n becomes 4 before the read, and 8 rather than 2 is expected, so the block must run on
        // read, not at creation.
        val d = Shared.derivedStateFrom { n * 2 }
        n = 4
        assertEquals(listOf("b", "a", 8), listOf(s.value, kept.value, d.value))
        // toList returns only after the flow completes, so a single emission, 8, is expected.
        assertEquals(listOf(8), runBlocking { Shared.snapshotFlowOf { n * 2 }.toList() })
        var top: Any? = null
        // Peeks the top by removing the last entry and adding it back, leaving the stack as it
        // was.
        Shared.withDerivedStateObservers(f, g) { observers()!!.run { top = removeAt(size - 1).also { add(it) } } }
        assertEquals(f to g, top)
        assertEquals(0, observers()!!.size)
        // The same states on the next pass, holding the newest values.
        val c = Composer()
        val sf = MutableStateFlow<Any?>(1)
        fun pass(v: Any?, flow: Flow<Any?>) = listOf(
            Shared.rememberUpdatedValue(v, c), Shared.collectFlowAsState(flow, 0, null, c, 2), Shared.collectStateFlowAsState(sf, c)
        )
        val first = pass("x", flowOf(1, 2, 3))
        sf.value = 5
        assertEquals(listOf("x", 3, 5), first.map { it.value })
        c.beginPass()
        val second = pass("y", flowOf(7))
        // New arguments show through the kept objects: y for x and 7 for 3, while the state flow
        // still holds 5.
        assertEquals(listOf("y", 7, 5), second.map { it.value })
        first.indices.forEach { assertSame(first[it], second[it]) }
    }

    @Test
    fun observersArePoppedWhenBlockThrows() {
        val before = observers()?.size ?: 0
        assertThrows(IllegalStateException::class.java) { Shared.withDerivedStateObservers(f, g) { error("x") } }
        assertEquals(before, observers()!!.size)
    }

    @Test
    fun rememberHelpersKeepOrRebuild() {
        val ctx = RuntimeEnvironment.getApplication()
        val config = OverscrollLocals.LocalOverscrollConfiguration
        val c = Composer(mapOf(LocalContext to ctx, LocalView to View(ctx), LocalDensity to Density(2f), config to OverscrollConfiguration()))
        fun pass(): List<Any> {
            c.beginPass()
            return listOf(Common.rememberOverscrollEffect(c), Common.rememberViewInteropState(c), Common.rememberDensityFlingState(c))
        }
        val a = pass()
        val b = pass()
        c.locals.putAll(mapOf(LocalView to View(ctx), LocalDensity to Density(3f), config to OverscrollConfiguration()))
        val d = pass()
        // Kept across the unchanged pass, rebuilt on each helper after the change.
        a.indices.forEach { assertSame(a[it], b[it]); assertNotSame(a[it], d[it]) }
        assertSame(c.locals[LocalView], (d[1] as ViewInteropState).view)
        assertSame(c.locals[config], (d[0] as AndroidOverscrollEffect).configuration)
        // Without an overscroll configuration local, the shared NoOverscroll.EFFECT comes back.
        assertSame(NoOverscroll.EFFECT, Common.rememberOverscrollEffect(Composer(mapOf(LocalContext to ctx))))
        // Border: the width animates toward the focused state's width; disabled takes the unfocused one at once.
        val source = InteractionSource()
        // The assertions use 10 as the focused, 20 as the unfocused and 30 as the disabled color;
        // 40 is not checked.
        val colors = TextFieldColors(10, 20, 30, 40)
        val bc = Composer()
        // Each call begins a new pass on its composer; 2f and 1f act as the focused and unfocused
        // widths.
        fun border(enabled: Boolean = true, comp: Composer = bc) =
            Shared.animateBorderState(enabled, false, source, colors, 2f, 1f, comp.apply { beginPass() }, 0).value as BorderStroke
        source.focused.value = true
        assertEquals(BorderStroke(2f, SolidColor(10)), border())
        source.focused.value = false
        // The color switches at once while the width is still 2, so only the width animates.
        assertEquals(BorderStroke(2f, SolidColor(20)), border())
        var w = border()
        // Polls up to 200 times, 25 ms apart, about 5 s in all, until the width reaches 1.
        for (i in 1..200) if (w.width != 1f) { Thread.sleep(25); w = border() }
        assertEquals(BorderStroke(1f, SolidColor(20)), w)
        source.focused.value = true
        // Disabled on a fresh composer takes width 1 and color 30 at once, even while focused.
        assertEquals(BorderStroke(1f, SolidColor(30)), border(false, Composer()))
        assertEquals(5000L, Common.createLiveData { _, _ -> null }.timeoutMillis)
    }

    @Test
    fun modifiersRectAndInsets() {
        val brush = object : Brush {}
        val effect = object : OverscrollEffect { override fun effectModifier() = OverscrollElement(this) }
        val m = with(Common) {
            Modifier.offsetModifier(1f, 2f).onGloballyPositionedModifier(f).withLayoutProperties(true, g)
                .overscrollModifier(effect).backgroundColor(5L).backgroundBrush(brush).withAlpha(0.5f)
        }
        assertEquals(
            listOf(
                OffsetElement(1f, 2f), GloballyPositionedModifier(f), SemanticsElement(true, g, Inspection.NO_INSPECTOR_INFO),
                OverscrollElement(effect), BackgroundElement(SolidColor(5), null, 1f, RECTANGLE),
                BackgroundElement(null, brush, 1f, RECTANGLE), GraphicsLayer(1f, 1f, 0.5f, 0f, RECTANGLE, true)
            ), m.elements
        )
        // Alpha 1 adds nothing and returns the same modifier.
        assertSame(m, with(Common) { m.withAlpha(1f) })
        val packed = { x: Float, y: Float -> Shared.packInts(x.toBits(), y.toBits()) }
        // Offset (1, 2) and size (3, 4) give right 1 + 3 = 4 and bottom 2 + 4 = 6.
        assertEquals(Rect(1f, 2f, 4f, 6f), Common.rectFrom(packed(1f, 2f), packed(3f, 4f)))
        // Each side takes the larger value: max(1, 3) = 3, max(5, 4) = 5, max(2, 0) = 2, max(0, 1)
        // = 1.
        val u = with(Shared) { WindowInsets(1, 5, 2, 0).applyInsets(WindowInsets(3, 4, 0, 1)) }
        assertEquals(listOf(3, 5, 2, 1), listOf(u.left, u.top, u.right, u.bottom))
    }

    @Test
    fun vectorCopyIsEqualAndSeparate() {
        val v = AnimationVector(1f, 2f, 3f)
        val copy = Shared.copyVector(v)
        assertEquals(v, copy)
        assertNotSame(v, copy)
    }
}
