package utils

import android.app.AlertDialog
import android.content.Context
import models.LanguageItem

/** A chooser listing the items; the pick goes to the listener with the chooser's type. */
class UserChoice {

    interface Listener {
        fun onUserChoice(type: String, item: LanguageItem)
    }

    var context: Context? = null
    var items = ArrayList<LanguageItem>()
    var type = ""
    var listener: Listener? = null

    fun showDialog() {
        // context must be set first. which indexes items in their listed order.
        AlertDialog.Builder(context)
            .setItems(items.map { it.name }.toTypedArray()) { _, which -> listener?.onUserChoice(type, items[which]) }
            .show()
    }
}
