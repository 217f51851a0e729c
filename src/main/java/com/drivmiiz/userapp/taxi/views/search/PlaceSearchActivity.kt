/*
 * Takes a pickup and a drop place over an embedded map. One watcher on both fields rebuilds
 * markerPoints after any edit by looking up both names with Places.find. The schedule date comes
 * from the intent, and confirm goes to ClickActionListener with code 4. The companion computes
 * haversine distances.
 */
package com.drivmiiz.userapp.taxi.views.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.ui.click.ClickActionListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import places.Places

/** Pickup and drop places; markerPoints holds the picked points, pickup first. */
class PlaceSearchActivity : CommonActivity() {
    lateinit var pickupLocation: EditText
    lateinit var dropLocation: EditText
    lateinit var address_search: View
    lateinit var pickupView: View
    lateinit var dropView: View
    val mapFragment = MapFragment()
    /**
     * Pickup is first only if it was found; an unknown pickup leaves the drop at index 0.
     */
    var markerPoints = ArrayList<LatLng>()
    /**
     * Empty when the intent has no date, as when search starts from the action button.
     */
    var scheduleDate = ""

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_search)
        pickupLocation = findViewById(R.id.pickup_location)
        dropLocation = findViewById(R.id.drop_location)
        address_search = findViewById(R.id.address_search)
        pickupView = findViewById(R.id.pickup_view)
        dropView = findViewById(R.id.drop_view)
        scheduleDate = intent.getStringExtra("date") ?: ""
        // commitNow places the map before onCreate goes on, not on a later pass.
        fragmentManager.beginTransaction().add(R.id.map, mapFragment).commitNow()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The points follow the typed names: pickup, then drop, each where the place service knows it.
            override fun afterTextChanged(s: Editable?) {
                // Cleared first, so a name that stops resolving loses its old point.
                markerPoints.clear()
                // Null lookups are skipped, giving zero, one or two points.
                listOf(pickupLocation, dropLocation).mapNotNullTo(markerPoints) { Places.find(it.text.toString()) }
            }
        }
        pickupLocation.addTextChangedListener(watcher)
        dropLocation.addTextChangedListener(watcher)
        findViewById<View>(R.id.confirm).setOnClickListener(ClickActionListener(this, 4))
    }

    companion object {
        // Great-circle distance in kilometres.
        fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
            // 6371.0 is the Earth's mean radius in km; (0, 0) to (0, 1) gives a ≈ 7.6e-5 and about
            // 111.2 km.
            return 2 * 6371.0 * asin(sqrt(a))
        }
    }
}
