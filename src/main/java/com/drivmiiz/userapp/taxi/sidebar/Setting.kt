package com.drivmiiz.userapp.taxi.sidebar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.click.ActionDialogClickListener
import app.ui.click.ListClickListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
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
        // A successful logout ends the local session.
        if (requestCode == 112) sessionManager.clearAll()
        super.onSuccessResult(json, requestCode)
    }
}
