// Stand-in for androidx CardView: a card whose shadow padding its delegate sets.
package androidx.cardview.widget

import android.content.Context
import android.widget.FrameLayout

open class CardView(context: Context) : FrameLayout(context) {
    var useCompatPadding = false
    var preventCornerOverlap = true

    // The card's delegate: its background and the card it pads.
    class a(@JvmField val `this$0`: CardView, @JvmField val a: s.b_2) : s.a_2 {
        init {
            `this$0`.background = a
        }

        // Sets the shadow padding.
        fun a(left: Int, top: Int, right: Int, bottom: Int) {
            `this$0`.setPadding(left, top, right, bottom)
        }
    }
}
