// The app's Application: sets up the state-management config at start.
package com.drivmiiz.userapp

import android.app.Application
import bb.l_2
import d6.s1_2
import kotlinx.coroutines.Dispatchers

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Unconfined runs subscriptions on the thread that emits: the main thread here.
        l_2.T0 = s1_2(Dispatchers.Unconfined)
    }
}
