/*
 * RecyclerView adapter that shows each string of a replaceable list in an EditViewHolder's txt
 * view and reports a tapped row's string to an optional listener.
 */
package app.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.mock.EditViewHolder
import java.util.ArrayList

class StringListAdapter : RecyclerView.Adapter<EditViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null
    private var items: List<String> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(item: String)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun getItemCount()
            = this.items.size

    fun update(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        val item = this.items.get(position)
        holder.txt.text = item
        // Reset on every bind because holders are recycled; the lambda captures this bind's item,
        // so a tap reports the row's current string.
        holder.txt.setOnClickListener{
            dispatchItemClick(this, item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder
            = EditViewHolder(LayoutInflater.from(parent.context), parent)


    private fun dispatchItemClick(adapter: StringListAdapter, item: String, view: View) {
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, taps are ignored.
        val listener = adapter.itemClickListener
        if (listener != null) {
            listener.onItemClick(item)
        }
    }
}
