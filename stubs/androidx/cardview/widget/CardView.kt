// Stand-in for androidx CardView: a card whose shadow padding its delegate sets.
package androidx.cardview.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.FrameLayout

open class CardView(context: Context) : FrameLayout(context) {
    var useCompatPadding = false
    var preventCornerOverlap = true

    // The card's delegate: its background and the card it pads.
    class Delegate(private val cardView: CardView, override val cardBackground: Drawable) : CardViewDelegate {
        init {
            cardView.background = cardBackground
        }

        override val useCompatPadding get() = cardView.useCompatPadding

        override val preventCornerOverlap get() = cardView.preventCornerOverlap

        /**
         * Padding is set directly; CardView also adds its content padding here.
         */
        override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
            cardView.setPadding(left, top, right, bottom)
        }
    }
}

// What the card's shadow and padding code sees of the card.
interface CardViewDelegate {
    val cardBackground: Drawable
    val useCompatPadding: Boolean
    val preventCornerOverlap: Boolean

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
