// Stand-in for Compose layout: window insets and their union.
package z

import kotlin.math.max

open class x1_2(val left: Int, val top: Int, val right: Int, val bottom: Int)

class t1_2(a: x1_2, b: x1_2) :
    x1_2(max(a.left, b.left), max(a.top, b.top), max(a.right, b.right), max(a.bottom, b.bottom))
