/*
 * Routes clicks by action to one of seven branches. These cover the settings language picker,
 * promo code submission on the payment page, a ConfirmDialog's deny handler, a MainActivity action
 * button, a text field's clear icon, and forwards to ChallengeFragment and PaymentMethodsAdapter.
 * Branches keep their state on the objects they receive, such as the language list, last click
 * time and promo dialog, so the listener itself holds only action and target. A target of the
 * wrong type fails at the cast when the click happens.
 */
package app.ui.click

import android.os.SystemClock
import android.view.View
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.sidebar.Setting
import com.drivmiiz.userapp.taxi.sidebar.payment.PaymentPage
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.stripe.android.stripe3ds2.views.ChallengeFragment
import com.stripe.android.view.PaymentMethodsAdapter
import models.LanguageItem
import dialogs.ConfirmDialog
import utils.ApiCallback
import utils.ConnectionUtils

class ListClickListener(val action: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {

        when(action){
            0->{
                val mSetting= target as Setting
                   mSetting.let {
                       // The list is replaced on every click, so repeated clicks rebuild it
                       // instead of appending duplicates.
                       mSetting.languagelist = ArrayList()
                       /* Building the language list from the name and code arrays */
                       val languagearray =
                           mSetting.resources.getStringArray(R.array.language)
                       val languageCodearray =
                           mSetting.resources.getStringArray(R.array.languageCode)
                       // Names and codes pair by index, so the languageCode array must be at least
                       // as long as the language array or this throws.
                       for (i in languagearray.indices) {
                           val languageItem = LanguageItem()
                           languageItem.
                               name = languagearray[i]
                           languageItem.code = languageCodearray[i]
                           mSetting.languagelist.add(languageItem)
                       }
                       // elapsedRealtime is in milliseconds, so clicks less than a second apart
                       // are ignored. With lastClickTime 5000, a click at 5600 gives 600 and shows
                       // nothing, while a click at 6100 shows the dialog and stores 6100. The list
                       // above is rebuilt even for ignored clicks.
                       if (SystemClock.elapsedRealtime() - mSetting.lastClickTime >= 1000)
                       { //prevent double click event

                           mSetting.lastClickTime = SystemClock.elapsedRealtime()
                           val userChoice = mSetting.userChoice
                           val list = mSetting.languagelist
                           // userChoice is fully reconfigured before each showDialog, with Setting
                           // as the listener that receives the pick.
                           userChoice.context = mSetting
                           userChoice.items = list
                           userChoice.type = "language"
                           userChoice.listener = mSetting
                           userChoice.showDialog()
                       }
                   }
            }
            1->{
                val m= target as PaymentPage
                m.let {
                    // Any non-empty text counts here, including text made only of spaces.
                    if (m.input_promo_code.text.length > 0) {
                        val promocode = m.input_promo_code.text.toString()
                        // Connectivity is re-read right before sending, so a stale value on the
                        // page does not decide.
                        m.isInternetAvailable =
                            ConnectionUtils.isOnline(
                                m.applicationContext
                            )
                        if (m.isInternetAvailable) {
                            m.commonMethods.showProgressDialog(m)
                            // The result goes to ApiCallback, tagged 117, with the page as
                            // receiver.
                            m.apiService!!.addPromoDetails(m.sessionManager.accessToken!!, promocode)
                                .enqueue(ApiCallback(117, m))
                        } else {
                            ConnectionUtils.showMessage(m, m.messageDialog, m.getString(R.string.no_connection))
                        }
                        // The promo dialog closes both after the request is enqueued and after the
                        // no-connection message.
                        m.promoDialog.dismiss()
                    } else {
                        // On empty input the promo dialog is dismissed first, then the
                        // please-enter message is shown.
                        m.promoDialog.dismiss()
                        ConnectionUtils.showMessage(
                            m, m.messageDialog, m.getString(R.string.please_enter_promo)
                        )
                    }
                }
            }
            2->{
                val m= target as ConfirmDialog
                m.let {
                    // Deny handling is left entirely to ConfirmDialog's own denyClickListener.
                    m.denyClickListener()
                }
            }

            3->{
                val mActivity= target as MainActivity
                // This branch only casts and forwards, together with the clicked view, to
                // MainActivity's static handler.
                MainActivity.onActionButtonClick(mActivity, view)
            }
            4->{
                val m= target as ClearTextEndIconDelegate
                val editText=m.editText
                // Nothing happens when m.editText is null; m.refreshIconState() runs only when it
                // exists, whether or not its text was cleared.
                if (editText != null) {
                    if(editText.text!=null)
                        editText.text.clear()
                    m.refreshIconState()
                }

            }
            5->{
                val m= target as ChallengeFragment

                m.let {
                   ChallengeFragment.k(m, view)
                }
            }
            else->{

                // Every action other than 0 to 5 lands here, so an unknown code casts target to
                // PaymentMethodsAdapter.
                val m= target as PaymentMethodsAdapter
                m.let {
                    PaymentMethodsAdapter.f(m, view)

                }
            }
        }


    }

}
