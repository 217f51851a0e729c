/*
 * Checks the Setting screen opened from main: logout behind a confirmation, the language chooser,
 * and two payment library views built directly on a Setting activity. Logout is followed through
 * the session token, the toast, the restart intent and the server rejecting the old token
 * afterwards.
 */
package app.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.sidebar.Setting
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import com.stripe.android.stripe3ds2.views.ChallengeFragment
import com.stripe.android.stripe3ds2.views.InformationZoneView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import utils.SessionManager
import java.time.Duration

class SettingScreenTest : ScreenTest() {

    @Test
    fun logoutAfterConfirmingEndsTheSessionAndGoesBackToTheStart() {
        val screen = tap<Setting>(main, R.id.open_settings)
        click(screen.findViewById(R.id.logout))
        val confirm = ShadowDialog.getLatestDialog()
        // Denying closes the dialog and keeps the session token.
        click(confirm.findViewById(R.id.confirm_deny))
        assertFalse(confirm.isShowing)
        assertEquals("rider-token-1", SessionManager(app).accessToken)
        click(screen.findViewById(R.id.logout))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes))
        // Logout waits on the server, so the test polls until the screen is finishing.
        await { screen.isFinishing }
        // phone-1 is the ANDROID_ID that ScreenTest writes before each test.
        assertEquals("Logged out from phone-1", ShadowToast.getTextOfLatestToast())
        val start = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, start.component!!.className)
        // Only the CLEAR_TASK bit is compared, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, start.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertNull(SessionManager(app).accessToken)
        // Asks the server directly with the old token to show it is rejected there too, not only
        // cleared from the session.
        assertEquals("Invalid token", server.answer("view_card", mapOf("token" to "rider-token-1")).getString("status_message"))
    }

    @Test
    fun languageIsChosenOnceASecond() {
        val screen = tap<Setting>(main, R.id.open_settings)
        val row = screen.findViewById<TextView>(R.id.language)
        // The clock moves two seconds first, so the first click falls outside any one-second limit
        // left from earlier clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        click(row)
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("English", "Español", "Français"), shadowOf(chooser).items.map { it.toString() })
        click(row)
        // A second click with no time passed opens no new dialog: the latest alert dialog is still
        // the first one.
        assertSame(chooser, ShadowAlertDialog.getLatestAlertDialog())
        shadowOf(chooser).clickOnItem(1)
        // Item 1 is stored as the code es and shown on the row as Español.
        assertEquals("es", SessionManager(app).language)
        assertEquals("Español", row.text.toString())
    }

    @Test
    fun paymentLibraryViewsAnswerTheirClicks() {
        val screen = open(Setting::class.java)
        // Both views are built with the screen as their context, outside any layout.
        val zone = InformationZoneView(screen)
        click(zone.whyLabel)
        assertEquals(View.VISIBLE, zone.whyText.visibility)
        val challenge = ChallengeFragment(screen)
        challenge.input.setText("123456")
        click(challenge.submit)
        assertEquals("123456", challenge.submitted)
    }
}
