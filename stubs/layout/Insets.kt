// Stand-in for Compose layout: window insets and their union.
package layout

import kotlin.math.max

open class WindowInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)

class UnionInsets(a: WindowInsets, b: WindowInsets) :
    WindowInsets(max(a.left, b.left), max(a.top, b.top), max(a.right, b.right), max(a.bottom, b.bottom))
