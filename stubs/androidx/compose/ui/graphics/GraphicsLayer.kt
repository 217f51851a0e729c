// Stand-in for Compose graphics: graphics layer modifier.
package androidx.compose.ui.graphics

import graphics.Shape
import graphics.Shapes
import modifier.Modifier

data class GraphicsLayer(
    val scaleX: Float, val scaleY: Float, val alpha: Float, val translationX: Float, val shape: Shape, val clip: Boolean
) : Modifier

/**
 * Only records the values; unlike Compose, nothing is drawn transformed.
 */
fun Modifier.graphicsLayer(
    scaleX: Float = 1f, scaleY: Float = 1f, alpha: Float = 1f, translationX: Float = 0f, shape: Shape = Shapes.RECTANGLE,
    clip: Boolean = false
): Modifier = then(GraphicsLayer(scaleX, scaleY, alpha, translationX, shape, clip))
