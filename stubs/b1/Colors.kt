// Stand-in for Compose graphics and animation: colour, solid-colour brush, tween spec and rounding.
package b1

import animation.Easings
import animation.TweenSpec
import kotlin.math.roundToInt

typealias h1_2 = graphics.SolidColor

data class j0_2(val a: Long)

object m0_2 {
    // Set bits of mask mark defaulted arguments: 1 duration (300), 2 delay (0), 4 easing (fast-out-slow-in).
    @JvmStatic
    fun Q(durationMillis: Int, delayMillis: Int, easing: ((Float) -> Float)?, mask: Int) = TweenSpec(
        if (mask and 1 != 0) 300 else durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        easing.takeIf { mask and 4 == 0 } ?: Easings.FAST_OUT_SLOW_IN
    )

    @JvmStatic
    fun K(value: Float) = value.roundToInt()
}
