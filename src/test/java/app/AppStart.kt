package app

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drivmiiz.userapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer

/** Starts the app in its host: the stand-in server, then the manifest's launcher screen, and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Started before the screen, so its first calls reach it.
        val server = ApiServer.start(app.getString(R.string.base_url))
        // The id a phone has and the host lacks.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "host-phone")
        // The test fails here if the manifest has no launcher screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup runs create, start, resume and makes the window visible.
        val screen = Robolectric.buildActivity(type, launch).setup().get()
        println("${screen.javaClass.simpleName} shows:")
        show(screen.window.decorView)
        // Reached only when the screen came up without throwing.
        server.stop()
    }

    private fun show(view: View) {
        // Only shown TextViews print. Empty ones print their class name.
        if (view is TextView && view.isShown) println("  " + view.text.ifEmpty { "(empty " + view.javaClass.simpleName + ")" })
        // Depth-first, in child order.
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
