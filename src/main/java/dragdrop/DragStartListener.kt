package dragdrop

import androidx.recyclerview.widget.RecyclerView

/**
 * Told when the list recycles a row's holder, so the screen can drop what it holds for that row.
 */
interface DragStartListener {
    fun onViewHolderRecycled(viewHolder: RecyclerView.ViewHolder)
}
