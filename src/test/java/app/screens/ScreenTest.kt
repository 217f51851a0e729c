package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** Screens reached from the launcher, which signs the rider in, with the stand-in server running. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var server: ApiServer
    lateinit var main: MainActivity

    @Before
    fun start() {
        // Started before the main screen opens, since that screen signs in on launch.
        server = ApiServer.start(app.getString(R.string.base_url))
        // The id a phone has and the test host lacks.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
        // Opened after ANDROID_ID is set, so sign-in and logout see "phone-1".
        main = open(MainActivity::class.java)
    }

    @After
    fun stopServer() = server.stop()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun click(view: View) {
        view.performClick()
        // Runs work the click posted to the main thread before a test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Opens the screen that the last tap on this one started.
    fun <T : Activity> next(screen: Activity): T {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // screen.
        val intent = shadowOf(screen).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    fun <T : Activity> tap(screen: Activity, button: Int): T {
        click(screen.findViewById(button))
        return next(screen)
    }

    /**
     * Needs the screen's dialog to contain a TextView with id message.
     */
    fun message(screen: CommonActivity) = screen.dialog.findViewById<TextView>(R.id.message).text.toString()

    // Waits for the server's answer to reach the screen.
    fun await(done: () -> Boolean) {
        // 200 tries 25 ms apart: about 5 seconds before the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("no answer shown")
    }

    fun awaitMessage(screen: CommonActivity): String {
        await { screen.dialog.isShowing }
        return message(screen)
    }
}
