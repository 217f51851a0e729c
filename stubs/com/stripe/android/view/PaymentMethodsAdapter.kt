// Stand-in for Stripe's saved-cards list: a row per card, the selected one marked, and a row for a new card.
package com.stripe.android.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ActionDialogClickListener
import app.ui.click.ListClickListener

class PaymentMethodsAdapter(val cards: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Index of the chosen card; -1 when a new card is to be added.
    var selected = -1

    override fun getItemCount() = cards.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerView.ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        if (position < cards.size) {
            row.text = (if (position == selected) "● " else "○ ") + cards[position]
            row.setOnClickListener(ActionDialogClickListener(6, this, holder))
        } else {
            row.text = "Add new card"
            row.setOnClickListener(ListClickListener(6, this))
        }
    }

    companion object {
        // A card row was clicked: it becomes the selected card.
        @JvmStatic
        fun c(adapter: PaymentMethodsAdapter, holder: RecyclerView.ViewHolder, view: android.view.View) {
            adapter.selected = holder.position
            adapter.notifyDataSetChanged()
        }

        // The new-card row was clicked: no saved card stays selected.
        @JvmStatic
        fun f(adapter: PaymentMethodsAdapter, view: android.view.View) {
            adapter.selected = -1
            adapter.notifyDataSetChanged()
        }
    }
}
