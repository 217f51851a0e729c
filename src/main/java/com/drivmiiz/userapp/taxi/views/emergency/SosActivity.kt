/*
 * Offers the SOS button, whose click goes to ClickActionListener with code 2, and exposes the last
 * known position, GPS first and network second.
 */
package com.drivmiiz.userapp.taxi.views.emergency

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import app.ui.click.ClickActionListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity

/** Sends an SOS alert with the device's last known location. */
class SosActivity : CommonActivity() {
    /**
     * Each read asks the location service again; with no fix from either provider both read 0.0.
     */
    val latitude get() = lastLocation()?.latitude ?: 0.0
    val longitude get() = lastLocation()?.longitude ?: 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos)
        findViewById<View>(R.id.sos_button).setOnClickListener(ClickActionListener(this, 2))
    }

    /**
     * Lint's permission check is silenced; without the location permission the call throws
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(): Location? {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }
}
