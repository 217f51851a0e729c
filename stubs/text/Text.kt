// Stand-in for Compose text: annotated string and packed text ranges.
package text

/**
 * subSequence keeps no span styles here, unlike Compose.
 */
data class AnnotatedString(val text: String) {
    fun subSequence(start: Int, end: Int) = AnnotatedString(text.substring(start, end))
}

// A range packs its start in the high half and its end in the low half (see core.RangePacking).
object TextRanges {
    @JvmStatic
    fun min(range: Long) = minOf((range ushr 32).toInt(), range.toInt())

    @JvmStatic
    fun max(range: Long) = maxOf((range ushr 32).toInt(), range.toInt())
}
