/*
 * Per-screen helpers: the payment library instance, a single progress dialog shared by show and
 * hide so ApiCallback can close what a screen opened, and the building of the message dialog.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.ui.click.ClickActionListener
import com.drivmiiz.userapp.R
import com.stripe.android.Stripe

class CommonMethods {
    // The payment library instance; null until payments are set up.
    var stripe: Stripe? = null
    private var progressDialog: Dialog? = null

    fun showProgressDialog(activity: Activity) {
        // Dismisses any open one first, so repeated calls never stack dialogs.
        hideProgressDialog()
        progressDialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            // Back does not close it; hideProgressDialog does.
            setCancelable(false)
            show()
        }
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    // The message dialog: a text and a button that closes it.
    fun getAlertDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.message_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        // The close button gets this very dialog with code 0.
        view.findViewById<View>(R.id.close).setOnClickListener(ClickActionListener(dialog, 0))
        return dialog
    }
}
