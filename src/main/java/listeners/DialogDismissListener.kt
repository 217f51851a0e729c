package listeners

import android.app.Dialog
import android.view.View

/** Closes the dialog; the action code names the button that carries it. */
class DialogDismissListener(val action: Int, val dialog: Dialog) : View.OnClickListener {

    /**
     * action is not read. Every click just dismisses.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
