// Stand-in for Compose animation: animation vector and animate-as-state for dp values.
package v

import animation.TweenSpec
import kotlinx.coroutines.delay
import l0.c3_2
import l0.f3_2
import l0.l1_2
import l0.p1_2
import l0.v0_2
import runtime.Composer

class o_2(vararg values: Float) {
    private val values = values.copyOf()

    fun c() = o_2(*FloatArray(values.size))
    fun b() = values.size
    fun a(index: Int) = values[index]
    fun e(value: Float, index: Int) { values[index] = value }

    override fun equals(other: Any?) = other is o_2 && values.contentEquals(other.values)
    override fun hashCode() = values.contentHashCode()
}

object e_2 {
    // Starts at the first target; when the target changes, animates to it in the composer's context.
    @JvmStatic
    fun a(target: Float, spec: TweenSpec, composer: Composer): c3_2<k2.e_2> {
        composer.startReplaceableGroup(-1994373980)
        @Suppress("UNCHECKED_CAST")
        val state = composer.rememberedValue() as? l1_2<k2.e_2>
            ?: p1_2(k2.e_2(target), f3_2.a).also { composer.updateRememberedValue(it) }
        v0_2.d(target, spec, {
            val from = state.value.i
            val start = System.nanoTime()
            do {
                delay(16)
                val t = (((System.nanoTime() - start) / 1e6f - spec.delayMillis) / spec.durationMillis).coerceIn(0f, 1f)
                state.value = k2.e_2(from + (target - from) * spec.easing(t))
            } while (t < 1f)
        }, composer)
        composer.endReplaceableGroup()
        return state
    }
}
