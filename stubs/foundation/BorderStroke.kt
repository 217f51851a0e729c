// Stand-in for Compose foundation: border width and brush.
package foundation

import graphics.Brush

data class BorderStroke(val width: Float, val brush: Brush)
