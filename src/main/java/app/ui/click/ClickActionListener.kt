/*
 * Dispatches clicks by an integer action to one of six branches, treating target as the Dialog,
 * activity or view that branch needs. The branches dismiss a dialog, request saved cards, build
 * the SOS confirmation dialog, hand off to MainActivity, check a pickup and drop search and open
 * MainActivity with the route, or forward to InformationZoneView. The SOS branch wires its buttons
 * to ActionDialogClickListener action 2 and DialogDismissListener. As a result, pressing continue
 * there is what finally enqueues the SOS alert. target is typed only as KeyEvent.Callback, so a
 * wrong concrete type fails at the cast when clicked.
 */
package app.ui.click

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.addCardDetails.AddCardActivity
import com.drivmiiz.userapp.taxi.views.emergency.SosActivity
import com.drivmiiz.userapp.taxi.views.main.MainActivity
import com.drivmiiz.userapp.taxi.views.search.PlaceSearchActivity
import com.google.android.gms.maps.model.LatLng
import com.stripe.android.stripe3ds2.views.InformationZoneView
import listeners.DialogDismissListener
import utils.ApiCallback
import utils.ConnectionUtils

/**
 * Arguments come as target then action, the reverse order of ActionDialogClickListener and
 * ListClickListener.
 */
class ClickActionListener(val target: KeyEvent.Callback, val action: Int) :
View.OnClickListener {

    override fun onClick(v: View) {
       when(action){
           0->{
               val m= target as Dialog
               m.dismiss()
           }
           1->{
               val m= target as AddCardActivity

               m.let {
                   // Without a Stripe instance on commonMethods nothing is requested or hidden;
                   // only a long toast is shown.
                   if (m.commonMethods.stripe != null) {

                       // isInternetAvailable is read as the activity last set it and is not
                       // refreshed here, unlike branch 4.
                       if (m.isInternetAvailable) {
                           m.commonMethods.showProgressDialog(m)
                           m.apiService.viewCard(m.sessionManager.accessToken!!)
                               .enqueue(ApiCallback(m))
                       } else
                       {
                           ConnectionUtils.showMessage(
                               m, m.dialog,
                               m.resources.getString(R.string.no_connection)
                           )
                       }
                       // The keyboard is hidden whether the request was sent or the no-connection
                       // message was shown.
                       val view1 = m.currentFocus
                       val imm = m.getSystemService(
                           Context.INPUT_METHOD_SERVICE
                       ) as InputMethodManager
                       imm.hideSoftInputFromWindow(
                           (view1 ?: View(m)).windowToken,
                           0
                       )

                   } else {
                       Toast.makeText(
                           m,
                           m.resources.getString(R.string.stripe_error_1),
                           Toast.LENGTH_LONG
                       ).show()
                   }
               }
           }
           2->{
               val mActivity= target as SosActivity
               mActivity.let {
               val alert = AlertDialog.Builder(mActivity)
               val inflater = mActivity.layoutInflater
               // Inflating with a null parent means the layout root's own layout params are not
               // applied.
               val customView = inflater.inflate(R.layout.custom_emergency_dialog, null)
               alert.setView(customView)

               // The dialog is created before the button listeners are attached because both
               // listeners need this dialog instance to dismiss it.
               val dialog=alert.create()
               val continueBtn = customView.findViewById<TextView>(R.id.continuebutton)
               val continuecancelbtn = customView.findViewById<TextView>(R.id.cancel)
               // Continue goes to ActionDialogClickListener action 2. It shows progress, enqueues
               // the SOS alert with the activity's latitude and longitude, and dismisses this
               // dialog.
               continueBtn.setOnClickListener(
                   ActionDialogClickListener(
                       2,
                       mActivity,
                       dialog
                   )
               )
               // Cancel is given to DialogDismissListener with code 3 and the same dialog.
               continuecancelbtn.setOnClickListener(
                   DialogDismissListener(3,
                       dialog
                   )
               )
               dialog.show()
               }
           }
           3->{
               val m= target as MainActivity
               MainActivity.home(m, v)

           }
           4->{
               val mActivity= target as PlaceSearchActivity

               mActivity.let {
                   mActivity.isInternetAvailable =
                       ConnectionUtils.isOnline(mActivity.applicationContext)
                   if (!mActivity.isInternetAvailable) {
                       ConnectionUtils.showMessage(
                           mActivity,
                           mActivity.dialog,
                           mActivity.getString(R.string.no_connection)
                       )
                   }
                   val name = mActivity.pickupLocation.text.toString()
                   val address = mActivity.dropLocation.text.toString()
                   if (!Regex("").matches(name) && !Regex("").matches(address)) {
                       // Equal pickup and drop text does not reject the trip by itself; the
                       // distance between the two marker points decides.
                       if (mActivity.pickupLocation.text.toString() ==
                           mActivity.dropLocation.text.toString()) {
                           // markerPoints needs at least two entries castable to LatLng, index 0
                           // used as the start and index 1 as the end; fewer entries or another
                           // type throws here.
                           val fromLatlang = mActivity.markerPoints[0] as LatLng
                           val toLatlang = mActivity.markerPoints[1] as LatLng
                           val distance = PlaceSearchActivity.distance(
                               fromLatlang.latitude,
                               fromLatlang.longitude,
                               toLatlang.latitude,
                               toLatlang.longitude
                           )
                           // The result of PlaceSearchActivity.distance decides, in its own units.
                           // For example, 0.05 shows the same-location message and does not
                           // navigate, while 0.3, or exactly 0.1, goes on to MainActivity.
                           if (distance < 0.1) {
                               ConnectionUtils.showMessage(
                                   mActivity, mActivity.dialog,
                                   mActivity.resources.getString(R.string.pickup_and_drop_location_is_same)
                               )
                           } else {
                               // The route flag is set on the session before MainActivity starts,
                               // in both this path and the one below.
                               mActivity.sessionManager!!.isRouteSelected = true
                               val i = Intent(
                                   mActivity,
                                   MainActivity::class.java
                               )
                               i.putExtra("PickupDrop", mActivity.markerPoints)
                               i.putExtra(
                                   "PickupAddress",
                                   mActivity.pickupLocation.text.toString()
                               )
                               i.putExtra("DropAddre//ioss", mActivity.dropLocation.text.toString())
                               i.putExtra("Schedule", "")
                               // The Schedule extra is always present. It is overwritten with
                               // Schedule, and date is added, only when the launching intent's own
                               // Schedule extra equals Schedule.
                               if (mActivity.intent.getStringExtra("Schedule") == "Schedule") {
                                   i.putExtra("Schedule", "Schedule")
                                   i.putExtra("date", mActivity.scheduleDate)
                               }
                               mActivity.startActivity(i)
                            }
                       } else {
                           // Different text navigates at once, with no distance check.
                           mActivity.sessionManager!!.isRouteSelected = true
                           val i = Intent(
                               mActivity,
                               MainActivity::class.java
                           )
                           i.putExtra("PickupDrop", mActivity.markerPoints)
                           i.putExtra(
                               "PickupAddress",
                               mActivity.pickupLocation.text.toString()
                           )
                           i.putExtra("DropAddre//ioss", mActivity.dropLocation.text.toString())
                           i.putExtra("Schedule", "")
                           if (mActivity.intent.getStringExtra("Schedule") == "Schedule") {
                               i.putExtra("Schedule", "Schedule")
                               i.putExtra("date", mActivity.scheduleDate)
                           }
                           mActivity.startActivity(i)

                       }
                   } else {
                       // Otherwise the search list is shown and the map and both location rows are
                       // hidden; mapFragment.view is force-unwrapped, so the map fragment must
                       // already have its view.
                       mActivity.address_search.visibility = View.VISIBLE
                       mActivity.mapFragment.view!!.visibility = View.GONE
                       mActivity.pickupView.visibility = View.GONE
                       mActivity.dropView.visibility = View.GONE
                       if (Regex("").matches(name)) {
                           mActivity.pickupLocation.requestFocus()
                       }
                       // When both fields fail the check, dropLocation requests focus last and so
                       // ends up holding it.
                       if (Regex("").matches(address)) {
                           mActivity.dropLocation.requestFocus()
                       }

                   }
               }

           }
           else->{
               // Every action other than 0 to 4 lands here.
               InformationZoneView.c(target as InformationZoneView, v)
           }

       }
    }





}
