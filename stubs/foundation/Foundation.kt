// Stand-in for Compose foundation: background element and overscroll effects.
package foundation

import android.content.Context
import graphics.Brush
import graphics.Shape
import graphics.SolidColor
import modifier.Modifier
import runtime.CompositionLocal

data class BackgroundElement(val color: SolidColor?, val brush: Brush?, val alpha: Float, val shape: Shape) : Modifier {
    // Set bits of mask mark defaulted arguments: 1 colour (none), 2 brush (none), 4 alpha (1).
    constructor(color: SolidColor?, brush: Brush?, alpha: Float, shape: Shape, mask: Int) : this(
        color.takeIf { mask and 1 == 0 }, brush.takeIf { mask and 2 == 0 }, if (mask and 4 != 0) 1f else alpha, shape
    )
}

class OverscrollConfiguration

interface OverscrollEffect {
    fun effectModifier(): Modifier
}

data class OverscrollElement(val effect: OverscrollEffect) : Modifier

/**
 * Draws no stretch or glow, unlike Android's overscroll effect; its modifier only carries the
 * effect.
 */
class AndroidOverscrollEffect(val context: Context, val configuration: OverscrollConfiguration) : OverscrollEffect {
    override fun effectModifier(): Modifier = OverscrollElement(this)
}

object NoOverscroll {
    @JvmField
    val EFFECT = object : OverscrollEffect {
        override fun effectModifier() = Modifier
    }
}

object OverscrollLocals {
    @JvmField
    val LocalOverscrollConfiguration = CompositionLocal<OverscrollConfiguration>()
}
