/*
 * Shows each payment mode as a bare text row, with a filled dot before the mode whose key equals
 * the session's saved payment key and a hollow dot before the rest.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ActionDialogClickListener
import com.drivmiiz.userapp.taxi.datamodels.PaymentMethodsModel
import utils.SessionManager

/** The payment modes, the chosen one marked; a row click picks it. */
class PaymentModesAdapter(
    val context: Context,
    val sessionManager: SessionManager,
    val modes: List<PaymentMethodsModel.PaymentMethods>,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onStripeSelected()
    }

    override fun getItemCount() = modes.size

    /**
     * Rows are plain TextViews made in code, which is why onBindViewHolder can cast itemView to
     * TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerView.ViewHolder(TextView(context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = modes[position]
        // A null saved key matches no mode, so every row is hollow.
        val chosen = mode.paymenMethodKey == sessionManager.paymentMethodKey
        (holder.itemView as TextView).text = (if (chosen) "● " else "○ ") + mode.paymenMethodvalue
        holder.itemView.setOnClickListener(ActionDialogClickListener(1, mode, this))
    }
}
