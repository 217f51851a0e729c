// Stand-in for Compose geometry: rectangle and packed offsets, sizes and ranges.
package core

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)

// Offsets and sizes pack two float bit patterns: the first in the high half, the second in the low half.
object OffsetOps {
    @JvmStatic
    fun x(packed: Long) = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun y(packed: Long) = Float.fromBits(packed.toInt())
}

object SizeOps {
    @JvmStatic
    fun width(packed: Long) = OffsetOps.x(packed)

    @JvmStatic
    fun height(packed: Long) = OffsetOps.y(packed)
}

object RangePacking {
    // Start in the high half, end in the low half.
    @JvmStatic
    fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
