// Stand-in for Compose animation: tween and decay specs, easing, converters and Animatable.
package animation

import gestures.SplineFlingDecay

data class TweenSpec(val durationMillis: Int, val delayMillis: Int, val easing: (Float) -> Float)

fun tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: (Float) -> Float = Easings.FAST_OUT_SLOW_IN) =
    TweenSpec(durationMillis, delayMillis, easing)

object Easings {
    // Cubic Bézier through (0.4, 0) and (0.2, 1): x is solved for the fraction by bisection.
    @JvmField
    val FAST_OUT_SLOW_IN: (Float) -> Float = { fraction ->
        fun curve(t: Float, p1: Float, p2: Float) = 3 * (1 - t) * t * ((1 - t) * p1 + t * p2) + t * t * t
        var lo = 0f
        var hi = 1f
        repeat(24) { val mid = (lo + hi) / 2; if (curve(mid, 0.4f, 0.2f) < fraction) lo = mid else hi = mid }
        curve((lo + hi) / 2, 0f, 1f)
    }
}

interface DecaySpec

class DefaultDecaySpec(val decay: SplineFlingDecay) : DecaySpec

class VectorConverter<T>(val toVector: (T) -> AnimationVector, val fromVector: (AnimationVector) -> T)

object VectorConverters {
    @JvmField
    val FLOAT = VectorConverter<Float>({ AnimationVector(it) }, { it[0] })
}

/**
 * The value here never changes, unlike Compose's Animatable, whose value follows animateTo and
 * snapTo.
 */
class Animatable<T>(initialValue: T, val typeConverter: VectorConverter<T>, val visibilityThreshold: T) {
    val value: T = initialValue
}
