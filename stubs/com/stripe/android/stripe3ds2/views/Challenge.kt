// Stand-in for Stripe's 3-D Secure 2 views: the information zone and the challenge entry.
package com.stripe.android.stripe3ds2.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.click.ClickActionListener
import app.ui.click.ListClickListener

// A heading that shows or hides the text under it when clicked.
class InformationZoneView(context: Context) : LinearLayout(context) {
    val whyLabel = TextView(context).apply { text = "Why am I being asked?" }
    val whyText = TextView(context).apply {
        text = "Your bank asks you to confirm this payment."
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(whyLabel)
        addView(whyText)
        whyLabel.setOnClickListener(ClickActionListener(this, 5))
    }

    companion object {
        @JvmStatic
        fun c(view: InformationZoneView, clicked: View) {
            if (clicked === view.whyLabel) {
                view.whyText.visibility = if (view.whyText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}

// The challenge: the code the bank sent is typed in and submitted.
class ChallengeFragment(context: Context) {
    val input = EditText(context)
    val submit = Button(context).apply { text = "Submit" }
    val view = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(input)
        addView(submit)
    }
    var submitted: String? = null

    init {
        submit.setOnClickListener(ListClickListener(5, this))
    }

    companion object {
        @JvmStatic
        fun k(fragment: ChallengeFragment, clicked: View) {
            // Only stores the typed code; Stripe's challenge sends it to the issuer as a challenge
            // request.
            fragment.submitted = fragment.input.text.toString()
        }
    }
}
