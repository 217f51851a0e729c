// Stand-in for androidx CardView's round-rectangle background and its shadow padding maths.
package androidx.cardview.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.cos

// Round rectangle with a shadow: padding is the elevation, insetForPadding the compat-padding
// flag and insetForRadius the prevent-corner-overlap flag.
class RoundRectDrawable(@JvmField var radius: Float, @JvmField var padding: Float) : Drawable() {
    @JvmField
    var insetForPadding = false

    @JvmField
    var insetForRadius = true

    val cardBounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    // Recomputes the card's area inside the shadow from the given or current bounds.
    fun updateBounds(bounds: Rect?) {
        val b = bounds ?: getBounds()
        val shadow = RoundRectDrawableWithShadow.SHADOW_MULTIPLIER
        // Always insets by the shadow and ignores insetForPadding and insetForRadius; CardView's
        // drawable insets only when insetForPadding is set.
        cardBounds.set(b.left + padding, b.top + padding * shadow, b.right - padding, b.bottom - padding * shadow)
    }

    override fun onBoundsChange(bounds: Rect) = updateBounds(bounds)

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(cardBounds, radius, radius, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

class RoundRectDrawableWithShadow {
    companion object {
        const val SHADOW_MULTIPLIER = 1.5f

        @JvmField
        val COS_45 = cos(Math.toRadians(45.0))

        @JvmStatic
        fun calculateVerticalPadding(elevation: Float, radius: Float, preventOverlap: Boolean): Float =
            if (preventOverlap) (elevation * SHADOW_MULTIPLIER + (1 - COS_45) * radius).toFloat() else elevation * SHADOW_MULTIPLIER
    }
}
