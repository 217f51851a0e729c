// Stand-in for Compose graphics: graphics layer modifier.
package androidx.compose.ui.graphics

import graphics.Shape
import graphics.Shapes
import modifier.Modifier

data class GraphicsLayer(
    val scaleX: Float, val scaleY: Float, val alpha: Float, val translationX: Float, val shape: Shape, val clip: Boolean
) : Modifier

object a_2 {
    // A set bit of mask marks a defaulted argument: bits 0-3 scale, scale, alpha, translation; 11 shape; 12 clip.
    @JvmStatic
    fun b(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shape: Shape?, clip: Boolean,
        mask: Int
    ): Modifier {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return modifier.then(
            GraphicsLayer(
                if (given(0)) scaleX else 1f, if (given(1)) scaleY else 1f, if (given(2)) alpha else 1f,
                if (given(3)) translationX else 0f, shape?.takeIf { given(11) } ?: Shapes.RECTANGLE, given(12) && clip
            )
        )
    }
}
