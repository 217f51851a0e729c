/*
 * Entry screen: with no saved token it signs in through SignIn and saves the token and device id
 * before any layout is set. It wires search, scheduling and the payment, settings and SOS screens.
 * When the session has a route and the intent a pickup address, it shows that route in the text
 * and in a bottom sheet. The companion functions act on the activity passed in: home drops the
 * route, the sheet button closes the sheet and the action button opens search.
 */
package com.drivmiiz.userapp.taxi.views.main

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.click.ActionDialogClickListener
import app.ui.click.ClickActionListener
import app.ui.click.ListClickListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.sidebar.Setting
import com.drivmiiz.userapp.taxi.sidebar.payment.PaymentPage
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.drivmiiz.userapp.taxi.views.emergency.SosActivity
import com.drivmiiz.userapp.taxi.views.search.PlaceSearchActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import signin.SignIn

/** The main screen: the chosen route, if any, in a bottom sheet; search or schedule a ride; go home; open the other screens. */
class MainActivity : CommonActivity() {
    lateinit var routeText: TextView
    /**
     * Null unless onCreate built a sheet, so home dismisses it through a safe call.
     */
    var bottomSheet: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting's logout clears the token, so the next start here signs in again.
        if (sessionManager.accessToken == null) {
            val (token, deviceId) = SignIn.signIn(this)
            sessionManager.accessToken = token
            sessionManager.deviceId = deviceId
        }
        setContentView(R.layout.activity_main)
        routeText = findViewById(R.id.route_text)
        findViewById<View>(R.id.home).setOnClickListener(ClickActionListener(this, 3))
        findViewById<View>(R.id.action_button).setOnClickListener(ListClickListener(3, this))
        findViewById<View>(R.id.schedule).setOnClickListener { schedule() }
        // Each id opens its screen with a plain intent and no extras.
        mapOf(R.id.open_payment to PaymentPage::class.java, R.id.open_settings to Setting::class.java, R.id.open_sos to SosActivity::class.java)
            .forEach { (id, screen) -> findViewById<View>(id).setOnClickListener { startActivity(Intent(this, screen)) } }
        if (sessionManager.isRouteSelected && intent.hasExtra("PickupAddress")) {
            routeText.text = intent.getStringExtra("PickupAddress") + " → " + intent.getStringExtra("DropAddre//ioss")
            // Only the exact string Schedule adds the date; a missing extra is null and adds
            // nothing.
            if (intent.getStringExtra("Schedule") == "Schedule") routeText.append(" · " + intent.getStringExtra("date"))
            val sheet = BottomSheetDialog(this)
            sheet.setContentView(R.layout.bottom_sheet)
            // Copied after any date was appended, so the sheet shows the same line as the screen.
            sheet.findViewById<TextView>(R.id.sheet_route).text = routeText.text
            sheet.findViewById<View>(R.id.sheet_button).setOnClickListener(ActionDialogClickListener(3, this, sheet))
            sheet.show()
            bottomSheet = sheet
        }
    }

    // A scheduled ride: the day is asked first, then the places.
    private fun schedule() {
        val today = Calendar.getInstance()
        // The picker's month is zero-based, so month + 1 is formatted: month 0 and day 5 become 01
        // and 05.
        DatePickerDialog(this, { _, year, month, day ->
            startActivity(
                Intent(this, PlaceSearchActivity::class.java).putExtra("Schedule", "Schedule")
                    .putExtra("date", "%04d-%02d-%02d".format(year, month + 1, day))
            )
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    companion object {
        // Back to the start: the chosen route is dropped.
        fun home(activity: MainActivity, view: View) {
            // Clearing the flag keeps a later onCreate from rebuilding the route.
            activity.sessionManager.isRouteSelected = false
            activity.routeText.text = ""
            activity.bottomSheet?.dismiss()
        }

        fun onBottomSheetButtonClick(activity: MainActivity, sheet: BottomSheetDialog, view: View) {
            sheet.dismiss()
        }

        fun onActionButtonClick(activity: MainActivity, view: View) {
            // No Schedule or date extras are sent, so PlaceSearchActivity keeps scheduleDate
            // empty.
            activity.startActivity(Intent(activity, PlaceSearchActivity::class.java))
        }
    }
}
