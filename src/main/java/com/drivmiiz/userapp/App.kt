// The app's Application: sets up the state-management config at start and holds the server client.
package com.drivmiiz.userapp

import android.app.Application
import bb.l_2
import d6.s1_2
import kotlinx.coroutines.Dispatchers
import utils.ApiService

class App : Application() {
    // One server client for all screens.
    val apiService by lazy { ApiService.create(getString(R.string.base_url)) }

    override fun onCreate() {
        super.onCreate()
        // Unconfined runs subscriptions on the thread that emits: the main thread here.
        l_2.T0 = s1_2(Dispatchers.Unconfined)
    }
}
