// Stand-in for Google Maps' map fragment: maps are not rebuilt, a plain grey area takes its place.
package com.google.android.gms.maps

import android.app.Fragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class MapFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.LTGRAY) }
}
