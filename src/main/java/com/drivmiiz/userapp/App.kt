// The app's Application: sets up the state-management config at start and holds the server client.
package com.drivmiiz.userapp

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import kotlinx.coroutines.Dispatchers
import utils.ApiService

class App : Application() {
    // One server client for all screens.
    val apiService by lazy { ApiService.create(getString(R.string.base_url)) }

    /**
     * This runs before any activity, so every view model made later gets this config.
     */
    override fun onCreate() {
        super.onCreate()
        // Unconfined runs subscriptions on the thread that emits: the main thread here.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(Dispatchers.Unconfined)
    }
}
