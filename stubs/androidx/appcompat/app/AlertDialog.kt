// Stand-in for androidx AppCompat's AlertDialog: a dialog showing the builder's custom view.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context
import android.view.View

open class AlertDialog(context: Context) : Dialog(context) {

    /**
     * Only the custom view is kept, unlike AppCompat, whose builder also sets title and buttons.
     */
    class Builder(private val context: Context) {
        // The custom content view.
        private var view: View? = null

        fun setView(view: View?): Builder {
            this.view = view
            return this
        }

        // Creates the dialog with the custom view as its content.
        fun create(): AlertDialog {
            val dialog = AlertDialog(context)
            view?.let { dialog.setContentView(it) }
            return dialog
        }
    }
}
