package com.drivmiiz.userapp.taxi.views.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.click.ActionDialogClickListener
import app.ui.click.ClickActionListener
import app.ui.click.ListClickListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.drivmiiz.userapp.taxi.views.search.PlaceSearchActivity
import com.google.android.material.bottomsheet.b_2

/** The main screen: the chosen route, if any, in a bottom sheet; search for a ride; go home. */
class MainActivity : CommonActivity() {
    lateinit var routeText: TextView
    var bottomSheet: b_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        routeText = findViewById(R.id.route_text)
        findViewById<View>(R.id.home).setOnClickListener(ClickActionListener(this, 3))
        findViewById<View>(R.id.action_button).setOnClickListener(ListClickListener(3, this))
        if (sessionManager.isRouteSelected && intent.hasExtra("PickupAddress")) {
            routeText.text = intent.getStringExtra("PickupAddress") + " → " + intent.getStringExtra("DropAddre//ioss")
            val sheet = b_2(this)
            sheet.setContentView(R.layout.bottom_sheet)
            sheet.findViewById<TextView>(R.id.sheet_route).text = routeText.text
            sheet.findViewById<View>(R.id.sheet_button).setOnClickListener(ActionDialogClickListener(3, this, sheet))
            sheet.show()
            bottomSheet = sheet
        }
    }

    companion object {
        // Back to the start: the chosen route is dropped.
        fun home(activity: MainActivity, view: View) {
            activity.sessionManager.isRouteSelected = false
            activity.routeText.text = ""
            activity.bottomSheet?.dismiss()
        }

        fun onBottomSheetButtonClick(activity: MainActivity, sheet: b_2, view: View) {
            sheet.dismiss()
        }

        fun onActionButtonClick(activity: MainActivity, view: View) {
            activity.startActivity(Intent(activity, PlaceSearchActivity::class.java))
        }
    }
}
