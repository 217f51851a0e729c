/*
 * Base of the screens: onCreate builds the session, the common helpers and the message dialog and
 * checks the network once, and the start, stop and destroy callbacks move the lifecycle state.
 * Server answers arrive in onSuccessResult or onFailureResult, which show the message in that
 * dialog unless a subclass overrides them.
 */
package com.drivmiiz.userapp.taxi.views

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drivmiiz.userapp.App
import org.json.JSONObject
import utils.ApiService
import utils.CommonMethods
import utils.ConnectionUtils
import utils.SessionManager

/** What the screens share: session, server, connectivity, the message dialog and the lifecycle. */
open class CommonActivity : Activity(), LifecycleOwner {
    /**
     * Set in onCreate, so subclasses call super.onCreate before using them, as each screen here
     * does.
     */
    lateinit var commonMethods: CommonMethods
    lateinit var sessionManager: SessionManager
    /**
     * Casts the application to App, so every screen shares its one lazily made client.
     */
    val apiService: ApiService get() = (application as App).apiService
    lateinit var dialog: AlertDialog
    var isInternetAvailable = false
    override val lifecycle = Lifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonMethods = CommonMethods()
        sessionManager = SessionManager(this)
        dialog = commonMethods.getAlertDialog(this)
        isInternetAvailable = ConnectionUtils.isOnline(this)
    }

    override fun onStart() {
        super.onStart()
        lifecycle.state = Lifecycle.State.STARTED
    }

    override fun onStop() {
        super.onStop()
        lifecycle.state = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.state = Lifecycle.State.DESTROYED
    }

    // The server's answer: its message is shown.
    open fun onSuccessResult(json: JSONObject, requestCode: Int) {
        // A missing status_message gives an empty text, and the dialog still opens.
        ConnectionUtils.showMessage(this, dialog, json.optString("status_message"))
    }

    open fun onFailureResult(message: String) {
        ConnectionUtils.showMessage(this, dialog, message)
    }
}
