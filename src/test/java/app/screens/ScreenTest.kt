package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import utils.SessionManager

/** Screens opened as a signed-in rider, with the stand-in server running. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer.start(app.getString(R.string.base_url))
        SessionManager(app).apply { accessToken = "rider-token-1"; deviceId = "phone-1" }
    }

    @After
    fun stopServer() = server.stop()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun message(screen: CommonActivity) = screen.dialog.findViewById<TextView>(R.id.message).text.toString()

    // Waits for the server's answer to reach the screen's message dialog.
    fun awaitMessage(screen: CommonActivity): String {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.dialog.isShowing) return message(screen)
            Thread.sleep(25)
        }
        fail("no answer shown")
        return ""
    }
}
