// Stand-in for Google Maps: a map point.
package com.google.android.gms.maps.model

import java.io.Serializable

/**
 * Keeps values as given; the Maps LatLng clamps latitude to ±90 and wraps longitude into
 * -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Serializable
