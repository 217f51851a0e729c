// Stand-in for androidx AppCompat's AlertDialog: a dialog showing the builder's custom view.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context
import android.view.View

open class AlertDialog(context: Context) : Dialog(context) {

    class Params {
        // The custom content view.
        @JvmField
        var s: View? = null
    }

    class Builder(private val context: Context) {
        @JvmField
        val a = Params()

        // Creates the dialog with the custom view as its content.
        fun a(): AlertDialog {
            val dialog = AlertDialog(context)
            a.s?.let { dialog.setContentView(it) }
            return dialog
        }
    }
}
