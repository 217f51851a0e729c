/*
 * Static helpers to test connectivity and to show a message in a screen's dialog.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.drivmiiz.userapp.R

object ConnectionUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the left side is null, so the result is false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    // Shows the message in the screen's message dialog.
    @JvmStatic
    fun showMessage(activity: Activity, dialog: Dialog, message: String) {
        // The dialog must contain a TextView with id message.
        dialog.findViewById<TextView>(R.id.message).text = message
        dialog.show()
    }
}
