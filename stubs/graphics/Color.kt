// Stand-in for Compose graphics: a colour.
package graphics

data class Color(val value: Long)
