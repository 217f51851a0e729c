package dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.click.ListClickListener
import com.drivmiiz.userapp.R

/** Asks a yes/no question; the yes button is the caller's, deny runs denyClickListener. */
class ConfirmDialog(context: Context, message: String) : Dialog(context) {
    /**
     * Defaults to closing the dialog. Assign it to act on deny.
     */
    var denyClickListener: () -> Unit = { dismiss() }

    init {
        // Content is set in init, so yesButton works right after construction.
        setContentView(R.layout.confirm_dialog)
        findViewById<TextView>(R.id.confirm_message).text = message
        findViewById<View>(R.id.confirm_deny).setOnClickListener(ListClickListener(2, this))
    }

    /**
     * Looked up at each access. The caller sets its click listener.
     */
    val yesButton: View get() = findViewById(R.id.confirm_yes)
}
