/*
 * Sets up the card payment library with the publishable key and waits for the view-cards click. A
 * server answer's cards array becomes one label per card in the cards list, and then
 * CommonActivity shows the server message.
 */
package com.drivmiiz.userapp.taxi.views.addCardDetails

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickActionListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.stripe.android.Stripe
import com.stripe.android.view.PaymentMethodsAdapter
import org.json.JSONObject

/** Fetches the rider's saved cards and lists them. */
class AddCardActivity : CommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)
        commonMethods.stripe = Stripe(this, getString(R.string.publishable_key))
        findViewById<View>(R.id.view_cards).setOnClickListener(ClickActionListener(this, 1))
    }

    override fun onSuccessResult(json: JSONObject, requestCode: Int) {
        // A missing cards, brand or last4 throws JSONException before the list or the message is
        // shown.
        val cards = json.getJSONArray("cards")
        val names = (0 until cards.length()).map {
            // Brand B with last4 1234 gives B •••• 1234.
            cards.getJSONObject(it).let { card -> card.getString("brand") + " •••• " + card.getString("last4") }
        }
        findViewById<RecyclerView>(R.id.cards).adapter = PaymentMethodsAdapter(names)
        super.onSuccessResult(json, requestCode)
    }
}
