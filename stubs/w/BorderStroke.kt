// Stand-in for Compose foundation: border width and brush.
package w

import graphics.Brush

data class s_2(val width: Float, val brush: Brush)
