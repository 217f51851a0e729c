// Stand-in for Compose animation: animation vector and animate-as-state for dp values.
package animation

import kotlinx.coroutines.delay
import runtime.Composer
import runtime.LaunchedEffect
import runtime.MutableState
import runtime.SnapshotMutableState
import runtime.State
import runtime.structuralEqualityPolicy
import unit.Dp

class AnimationVector(vararg values: Float) {
    private val values = values.copyOf()

    fun newVector() = AnimationVector(*FloatArray(values.size))
    val size get() = values.size
    operator fun get(index: Int) = values[index]
    operator fun set(index: Int, value: Float) { values[index] = value }

    override fun equals(other: Any?) = other is AnimationVector && values.contentEquals(other.values)
    override fun hashCode() = values.contentHashCode()
}

// Starts at the first target; when the target changes, animates to it in the composer's context.
fun animateDpAsState(target: Float, spec: TweenSpec, composer: Composer): State<Dp> {
    composer.startReplaceableGroup(-1994373980)
    @Suppress("UNCHECKED_CAST")
    val state = composer.rememberedValue() as? MutableState<Dp>
        ?: SnapshotMutableState(Dp(target), structuralEqualityPolicy()).also { composer.updateRememberedValue(it) }
    LaunchedEffect(target, spec, {
        val from = state.value.value
        val start = System.nanoTime()
        // Steps on a 16 ms wall-clock delay, unlike Compose, which advances on the frame clock; a
        // new target restarts from the shown value.
        do {
            delay(16)
            val t = (((System.nanoTime() - start) / 1e6f - spec.delayMillis) / spec.durationMillis).coerceIn(0f, 1f)
            state.value = Dp(from + (target - from) * spec.easing(t))
        } while (t < 1f)
    }, composer)
    composer.endReplaceableGroup()
    return state
}
