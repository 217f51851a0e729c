/*
 * Lets the rider change the language and log out. A picked language arrives in onUserChoice, which
 * saves its code to the session and shows its name on the language row. Logging out first asks
 * through a ConfirmDialog whose yes button this screen wires. A server answer with request code
 * 112 ends the session, and every other code goes to CommonActivity's handling.
 */
package com.drivmiiz.userapp.taxi.sidebar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.ui.click.ActionDialogClickListener
import app.ui.click.ListClickListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import dialogs.ConfirmDialog
import models.LanguageItem
import org.json.JSONObject
import utils.UserChoice

/** Settings: the app's language and logging out. */
class Setting : CommonActivity(), UserChoice.Listener {
    var languagelist = ArrayList<LanguageItem>()
    var lastClickTime = 0L
    val userChoice = UserChoice()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.language).setOnClickListener(ListClickListener(0, this))
        findViewById<View>(R.id.logout).setOnClickListener {
            val confirm = ConfirmDialog(this, getString(R.string.logout_question))
            confirm.yesButton.setOnClickListener(ActionDialogClickListener(0, confirm, this))
            confirm.show()
        }
    }

    override fun onUserChoice(type: String, item: LanguageItem) {
        sessionManager.language = item.code
        findViewById<TextView>(R.id.language).text = item.name
    }

    override fun onSuccessResult(json: JSONObject, requestCode: Int) {
        if (requestCode != 112) return super.onSuccessResult(json, requestCode)
        // A successful logout ends the local session and goes back to the start, as to sign-in.
        sessionManager.clearAll()
        // The application context keeps the toast off this finishing activity.
        Toast.makeText(applicationContext, json.optString("status_message"), Toast.LENGTH_LONG).show()
        // NEW_TASK with CLEAR_TASK removes every screen of the ended session; with the token
        // cleared, MainActivity signs in again.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
