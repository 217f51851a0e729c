/*
 * Exercises the payment screens against the test server through the ScreenTest helpers: saved
 * cards in AddCardActivity, the payment mode list in PaymentPage and its promo code dialog. Each
 * test opens a screen and clicks views with click, which idles the main looper before the
 * assertions run. Results are read from the message dialog, toasts, the started intent or values
 * stored through SessionManager.
 */
package app.screens

import android.net.ConnectivityManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.sidebar.payment.PaymentPage
import com.drivmiiz.userapp.taxi.views.addCardDetails.AddCardActivity
import com.stripe.android.view.PaymentMethodsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.AppFlags
import utils.SessionManager

class PaymentScreensTest : ScreenTest() {

    @Test
    fun savedCardsAreFetchedAndPicked() {
        val screen = open(AddCardActivity::class.java)
        click(screen.findViewById(R.id.view_cards))
        // The card list arrives from the server later, so awaitMessage polls until the screen's
        // dialog shows; the text counts two cards.
        assertEquals("2 saved cards", awaitMessage(screen))
        val list = screen.findViewById<RecyclerView>(R.id.cards)
        // Clicking row 1 marks it selected and prefixes it with a bullet; clicking row 2
        // afterwards leaves no row selected (-1).
        click(list.getChildAt(1))
        assertEquals(1, (list.adapter as PaymentMethodsAdapter).selected)
        assertTrue((list.getChildAt(1) as TextView).text.startsWith("●"))
        click(list.getChildAt(2))
        assertEquals(-1, (list.adapter as PaymentMethodsAdapter).selected)
        click(screen.dialog.findViewById(R.id.close))
        assertFalse(screen.dialog.isShowing)
    }

    @Test
    fun cardsNeedPaymentsSetUpAndAConnection() {
        // With stripe set to null on the screen's commonMethods, view_cards shows the
        // stripe_error_1 toast instead of loading cards.
        val unset = open(AddCardActivity::class.java).apply { commonMethods.stripe = null }
        click(unset.findViewById(R.id.view_cards))
        assertEquals(app.getString(R.string.stripe_error_1), ShadowToast.getTextOfLatestToast())
        // A null active network makes the next screen report no_connection; message reads the
        // dialog right after the click, with no polling.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = open(AddCardActivity::class.java)
        click(offline.findViewById(R.id.view_cards))
        assertEquals(app.getString(R.string.no_connection), message(offline))
    }

    @Test
    fun paymentModeIsPickedOrCardAsked() {
        // tap clicks open_payment on main and opens the activity that click started.
        val page = tap<PaymentPage>(main, R.id.open_payment)
        val modes = page.findViewById<RecyclerView>(R.id.payment_modes)
        click(modes.getChildAt(0))
        // The first mode stores the key cash and the label Cash in the session and raises the
        // changed flag.
        assertEquals("cash", SessionManager(app).paymentMethodKey)
        assertEquals("Cash", SessionManager(app).currentPaymentMethod)
        assertTrue(AppFlags.isPaymentMethodChanged)
        assertTrue((modes.getChildAt(0) as TextView).text.startsWith("●"))
        // The third row starts AddCardActivity instead of being chosen, so the stored key stays
        // cash.
        click(modes.getChildAt(2))
        assertEquals(AddCardActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals("cash", SessionManager(app).paymentMethodKey)
    }

    @Test
    fun promoCodeIsAppliedAndAnEmptyOneAsked() {
        val page = open(PaymentPage::class.java)
        click(page.findViewById(R.id.add_promo))
        page.input_promo_code.setText("ride10")
        // Applying a code closes the promo dialog at once; the server's answer then shows in the
        // page's message dialog.
        click(page.promoDialog.findViewById(R.id.apply_promo))
        assertFalse(page.promoDialog.isShowing)
        assertEquals("Promo code applied: 10 off your next ride", awaitMessage(page))
        // The second child of promo_field empties the input; applying with it empty shows
        // please_enter_promo, read without waiting.
        click(page.promoDialog.findViewById<LinearLayout>(R.id.promo_field).getChildAt(1))
        assertEquals("", page.input_promo_code.text.toString())
        click(page.promoDialog.findViewById(R.id.apply_promo))
        assertEquals(app.getString(R.string.please_enter_promo), message(page))
    }
}
