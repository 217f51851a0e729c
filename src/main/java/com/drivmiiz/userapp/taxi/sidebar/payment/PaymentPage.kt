/*
 * Lists the payment modes built from three parallel resource arrays, and PaymentModesAdapter marks
 * the one whose key the session holds. The promo dialog is built once in onCreate and shown on
 * each add-promo click, so typed text stays between showings; its apply button reports through
 * ListClickListener. onStripeSelected opens AddCardActivity.
 */
package com.drivmiiz.userapp.taxi.sidebar.payment

import adapters.PaymentModesAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ListClickListener
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.datamodels.PaymentMethodsModel
import com.drivmiiz.userapp.taxi.views.CommonActivity
import com.drivmiiz.userapp.taxi.views.addCardDetails.AddCardActivity
import com.google.android.material.textfield.ClearTextEndIconDelegate

/** Payment modes to pick from, and a promo code to apply. */
class PaymentPage : CommonActivity(), PaymentModesAdapter.Listener {
    /**
     * Both are set in onCreate; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var promoDialog: Dialog
    lateinit var input_promo_code: EditText
    /**
     * CommonActivity's message dialog under another name.
     */
    val messageDialog get() = dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        val keys = resources.getStringArray(R.array.payment_mode_keys)
        val names = resources.getStringArray(R.array.payment_mode_names)
        val icons = resources.getStringArray(R.array.payment_mode_icons)
        // Entry i takes key, name and icon i; names or icons shorter than keys throw, and entries
        // past the key count are ignored.
        val modes = keys.indices.map { PaymentMethodsModel.PaymentMethods(keys[it], names[it], icons[it]) }
        findViewById<RecyclerView>(R.id.payment_modes).adapter = PaymentModesAdapter(this, sessionManager, modes, this)
        promoDialog = Dialog(this)
        promoDialog.setContentView(R.layout.promo_dialog)
        input_promo_code = promoDialog.findViewById(R.id.input_promo_code)
        // The clear-text icon is added as a child of the promo_field group.
        promoDialog.findViewById<ViewGroup>(R.id.promo_field).addView(ClearTextEndIconDelegate(input_promo_code).icon)
        promoDialog.findViewById<View>(R.id.apply_promo).setOnClickListener(ListClickListener(1, this))
        findViewById<View>(R.id.add_promo).setOnClickListener { promoDialog.show() }
    }

    // A card is chosen on the card screen.
    override fun onStripeSelected() {
        startActivity(Intent(this, AddCardActivity::class.java))
    }
}
