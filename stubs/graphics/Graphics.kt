// Stand-in for Compose graphics: brushes, shapes and word breaks.
package graphics

import java.text.BreakIterator

interface Brush

data class SolidColor(val color: Long) : Brush

interface Shape

object Shapes {
    @JvmField
    val RECTANGLE = object : Shape {
        override fun toString() = "RectangleShape"
    }
}

object TextBreaks {
    private fun words(text: String) = BreakIterator.getWordInstance().apply { setText(text) }

    @JvmStatic
    fun nextBreak(offset: Int, text: String) = words(text).following(offset)

    @JvmStatic
    fun previousBreak(offset: Int, text: String) = words(text).preceding(offset)
}
