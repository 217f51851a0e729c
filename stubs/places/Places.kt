// Stand-in for a place service: finds a place's point by its name in the stand-in server's seeded places.
package places

import com.google.android.gms.maps.model.LatLng
import server.ApiServer

object Places {
    private val known by lazy { ApiServer.seed().getJSONObject("places") }

    fun find(name: String): LatLng? =
        known.optJSONArray(name)?.let { LatLng(it.getDouble(0), it.getDouble(1)) }
}
