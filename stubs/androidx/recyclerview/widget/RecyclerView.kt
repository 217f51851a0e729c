// Stand-in for androidx RecyclerView: a vertical list that binds one holder per item.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var adapter: Adapter<*>? = null
        set(value) {
            field = value
            value?.recyclerView = this
            bind()
        }

    init {
        orientation = VERTICAL
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind() {
        removeAllViews()
        val adapter = adapter as Adapter<ViewHolder>? ?: return
        // Makes a fresh holder for every item on each bind; RecyclerView recycles holders and
        // binds only visible rows.
        for (position in 0 until adapter.getItemCount()) {
            val holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position))
            holder.position = position
            adapter.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal var recyclerView: RecyclerView? = null

        abstract fun getItemCount(): Int
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        open fun getItemViewType(position: Int) = 0

        fun notifyDataSetChanged() {
            recyclerView?.bind()
        }
    }

    // View holder.
    open class ViewHolder(@JvmField val itemView: View) {
        var position = -1
    }
}
