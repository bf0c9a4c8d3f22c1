/*
 * Lists MockSelection entries in a RecyclerView, showing each name with its delay and chosen file.
 * Edit-button taps go to the one registered listener, and update swaps the whole list.
 */
package app.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.mock.SelectionViewHolder

class SelectionAdapter : RecyclerView.Adapter<SelectionViewHolder>() {

  private var items: List<MockSelection> = mutableListOf()
  private var itemClickListener: SelectionClickListener? = null

  fun setOnItemClickListener(onItemClickListener: SelectionClickListener) {
    this.itemClickListener = onItemClickListener
  }

  override fun getItemCount(): Int = items.size

  fun update(items: List<MockSelection>) {
    this.items = items
    // The list is replaced, not diffed, so every row is redrawn.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: SelectionViewHolder,
    position: Int
  ) {

    val selection: MockSelection = items[position]
    holder.mTxtTitle.text = selection.name
    // A delay of 500 with suffix "a.json" shows "500ms | a.json".
    holder.mTxtOptions.text = "${selection.delay}ms | ${selection.suffix}"
    holder.mBtnEdit.setOnClickListener {
      // The listener is read at tap time, so one set after binding still gets taps. Without a
      // listener the tap is ignored.
      itemClickListener?.onItemClick(holder.itemView, selection)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): SelectionViewHolder {
    val inflater: LayoutInflater = LayoutInflater.from(parent.context)
    return SelectionViewHolder(inflater, parent)
  }

  interface SelectionClickListener {
    fun onItemClick(view: View, entry: MockSelection)
  }
}
