/*
 * Routes one click to one of five handlers chosen by the integer action, casting target and
 * target1 to the pair of objects that handler expects. The handlers act on objects owned
 * elsewhere: the settings screen's logout dialog, a payment-mode row and its adapter, the SOS
 * confirmation dialog, a main-screen bottom sheet, or a row of a payment-methods adapter. The pair
 * given at construction must match the action, because nothing checks the types until the first
 * click, when a mismatch throws ClassCastException. Network requests are only enqueued here, and
 * their results arrive through ApiCallback.
 */
package app.ui.click

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.datamodels.PaymentMethodsModel
import com.drivmiiz.userapp.taxi.sidebar.Setting
import com.drivmiiz.userapp.taxi.views.emergency.SosActivity
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.stripe.android.view.PaymentMethodsAdapter
import adapters.PaymentModesAdapter
import utils.AppFlags
import utils.ApiCallback
import utils.ConnectionUtils

/**
 * target and target1 are held as Any, so the meaning of each depends entirely on action, and their
 * order differs by branch: branch 0 and 1 put the dialog or model first, while branch 2 and 3 put
 * the activity first.
 */
class ActionDialogClickListener(val action: Int, val target: Any, val target1: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
       when(action){
           0->{
               val m= target as Dialog
               val mActivity= target1 as Setting
               mActivity.let {
                   // The dialog is dismissed before the connectivity check, so it closes whether
                   // or not logout is attempted.
                   m.dismiss()
                   // isInternetAvailable is force-unwrapped, so the Setting screen must have set
                   // it before this click or it throws NullPointerException.
                   if (!mActivity.isInternetAvailable!!) {
                       ConnectionUtils.showMessage(
                           mActivity, mActivity.dialog,
                           mActivity.resources.getString(R.string.no_connection)
                       )
                   } else {
                       // The progress dialog is shown before the request, and the Setting screen,
                       // tagged 112, receives the response through ApiCallback.
                       mActivity.commonMethods.showProgressDialog(mActivity)
                       mActivity.apiService!!.logOut(
                           mActivity.sessionManager!!.accessToken!!,
                           mActivity.sessionManager!!.deviceId!!
                       )
                           .enqueue(ApiCallback(112, mActivity))
                   }
               }
           }
           1->{
               val m= target as PaymentMethodsModel.PaymentMethods
               val mAdapter= target1 as PaymentModesAdapter
               mAdapter.let {
               // Only a key that contains the stripe resource text but is not equal to it (case
               // ignored both times) goes to onStripeSelected. A key exactly equal to that text,
               // or not containing it at all, is stored in the session below.
               if (m.paymenMethodKey.contains(
                       mAdapter.context.resources.getString(
                           R.string.stripe
                       ),
                       true
                   )
                   && (!m.paymenMethodKey.equals(
                       mAdapter.context.resources.getString(
                           R.string.stripe
                       ),
                       true
                   ))
               ) {


                   mAdapter.listener.onStripeSelected()
               } else {
                   // The selected value and key fill both the payment and current-payment fields,
                   // and the icon is stored too, so every session field points at this same row.
                   mAdapter.sessionManager.paymentMethod = m.paymenMethodvalue
                   mAdapter.sessionManager.currentPaymentMethod = m.paymenMethodvalue
                   mAdapter.sessionManager.paymentMethodKey = m.paymenMethodKey
                   mAdapter.sessionManager.currentPaymentMethodKey = m.paymenMethodKey
                   mAdapter.sessionManager.paymentMethodImage = m.paymenMethodIcon
                   // Sets a process-wide flag; nothing here clears it.
                   AppFlags.isPaymentMethodChanged=true
                   // Redraws every row after the session values change, not just the clicked one.
                   mAdapter.notifyDataSetChanged()
               }
               }
           }
           2->{
               val mActivity= target as SosActivity
               val dialog= target1 as AlertDialog
               mActivity.let {
                   dialog.let{
                   mActivity.commonMethods.showProgressDialog(mActivity)
                   // Coordinates are sent as their toString() text, and the activity itself is the
                   // ApiCallback receiver.
                   mActivity.apiService!!.sosalert(
                       mActivity.sessionManager!!.accessToken!!, mActivity.latitude.toString(),
                       mActivity.longitude.toString()
                   ).enqueue(ApiCallback(mActivity))
                   // The dialog closes right after the request is enqueued, without waiting for
                   // the response.
                   dialog.dismiss()
                   }
               }
           }
           3->{
               val m= target as MainActivity
               val sheet= target1 as BottomSheetDialog
               // This branch only casts and forwards, together with the clicked view, to
               // MainActivity's static handler.
               MainActivity.onBottomSheetButtonClick(m, sheet, view)


           }
           else->{
               // Every action other than 0 to 3 lands here, so an unknown code casts target to
               // PaymentMethodsAdapter.
               val m= target as PaymentMethodsAdapter
               val holder= target1 as RecyclerView.ViewHolder
               m.let {
                   PaymentMethodsAdapter.c(m,holder,view)
               }
           }
       }
    }


}
