/*
 * Drives the ride screens reached from main: the SOS alert, the place search that confirms a route
 * back to MainActivity, and a scheduled route shown on the main screen. Location comes from a
 * granted fine location permission and a simulated GPS fix, and places are typed straight into the
 * search fields. Results are checked through the alerts the server records, the extras of the
 * started intent, dialogs and SessionManager.
 */
package app.screens

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.emergency.SosActivity
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import com.drivmiiz.userapp.taxi.views.search.PlaceSearchActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.SessionManager

class RideScreensTest : ScreenTest() {

    @Test
    fun sosSendsTheLocationOrIsCancelled() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix sent with the alert; its coordinates reappear in the message text and in the
        // longitude the server records.
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.5; longitude = 77.25 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        val screen = tap<SosActivity>(main, R.id.open_sos)
        click(screen.findViewById(R.id.sos_button))
        val confirm = ShadowDialog.getLatestDialog()
        // Cancelling the confirmation closes it and sends nothing, so the server's alert list
        // stays empty.
        click(confirm.findViewById(R.id.cancel))
        assertFalse(confirm.isShowing)
        assertTrue(server.alerts.isEmpty())
        click(screen.findViewById(R.id.sos_button))
        val again = ShadowDialog.getLatestDialog()
        // Continuing sends exactly one alert; awaitMessage waits for the server's answer to show.
        click(again.findViewById(R.id.continuebutton))
        assertFalse(again.isShowing)
        assertEquals("SOS alert sent from 12.5, 77.25", awaitMessage(screen))
        assertEquals(77.25, server.alerts.single().getDouble("longitude"), 0.0)
    }

    /**
     * Types both places and confirms; by default the screen is opened from main's action_button,
     * and it is returned for the caller to inspect.
     */
    private fun search(pickup: String, drop: String, screen: PlaceSearchActivity = tap(main, R.id.action_button)) = screen.apply {
        pickupLocation.setText(pickup)
        dropLocation.setText(drop)
        click(findViewById(R.id.confirm))
    }

    @Test
    fun typedPlacesConfirmTheRoute() {
        val screen = search("Airport", "Mall")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("Airport", next.getStringExtra("PickupAddress"))
        // PickupDrop holds the pickup point first, then the drop point; Schedule is empty because
        // no date was picked.
        assertEquals(listOf(LatLng(12.95, 77.66), LatLng(12.97, 77.59)), next.getSerializableExtra("PickupDrop"))
        assertEquals("", next.getStringExtra("Schedule"))
        assertTrue(SessionManager(app).isRouteSelected)
    }

    @Test
    fun samePlaceOrEmptyFieldStopsTheSearch() {
        // Identical pickup and drop end in a dialog and start no activity.
        val same = search("Mall", "Mall")
        assertEquals(app.getString(R.string.pickup_and_drop_location_is_same), message(same))
        assertNull(shadowOf(same).nextStartedActivity)
        // An empty drop field keeps the search list visible, hides the map and moves focus to the
        // drop field, again starting nothing.
        val empty = search("Mall", "")
        assertEquals(View.VISIBLE, empty.address_search.visibility)
        assertEquals(View.GONE, empty.mapFragment.view!!.visibility)
        assertTrue(empty.dropLocation.hasFocus())
        assertNull(shadowOf(empty).nextStartedActivity)
    }

    @Test
    fun scheduledRouteShowsItsDayOnTheMainScreenUntilHome() {
        click(main.findViewById(R.id.schedule))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so index 11 is shown as month 12 in the route text
        // below.
        picker.updateDate(2026, 11, 20)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // After the date is set, main's next started activity is the search screen; its confirm
        // starts MainActivity, which is then opened with the route intent.
        val routed = next<MainActivity>(search("Airport", "Mall", next(main)))
        assertEquals("Airport → Mall · 2026-12-20", routed.routeText.text.toString())
        val sheet = routed.bottomSheet!!
        assertTrue(sheet.isShowing)
        // Dismissing the sheet keeps the route; only home clears both the session flag and the
        // route text.
        click(sheet.findViewById(R.id.sheet_button))
        assertFalse(sheet.isShowing)
        click(routed.findViewById(R.id.home))
        assertFalse(SessionManager(app).isRouteSelected)
        assertEquals("", routed.routeText.text.toString())
    }
}
