// Stand-in for Compose UI: offset modifier element.
package layout

import modifier.Modifier

data class OffsetElement(val x: Float, val y: Float) : Modifier
