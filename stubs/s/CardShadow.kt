// Stand-in for androidx CardView's shadow drawable, its delegate type and its padding maths.
package s

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.cos

// The card view delegate.
interface a_2

// Round rectangle with a shadow: a is the corner radius, e the elevation, f the compat-padding
// flag and g the prevent-corner-overlap flag.
class b_2(@JvmField var a: Float, @JvmField var e: Float) : Drawable() {
    @JvmField
    var f = false

    @JvmField
    var g = true

    val cardBounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    // Recomputes the card's area inside the shadow from the given or current bounds.
    fun c(bounds: Rect?) {
        val b = bounds ?: getBounds()
        cardBounds.set(b.left + e, b.top + e * c_2.SHADOW_MULTIPLIER, b.right - e, b.bottom - e * c_2.SHADOW_MULTIPLIER)
    }

    override fun onBoundsChange(bounds: Rect) = c(bounds)

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(cardBounds, a, a, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

class c_2 {
    companion object {
        const val SHADOW_MULTIPLIER = 1.5f

        // cos 45°.
        @JvmField
        val a = cos(Math.toRadians(45.0))

        // Vertical shadow padding.
        @JvmStatic
        fun a(elevation: Float, radius: Float, preventOverlap: Boolean): Float =
            if (preventOverlap) (elevation * SHADOW_MULTIPLIER + (1 - a) * radius).toFloat() else elevation * SHADOW_MULTIPLIER
    }
}
