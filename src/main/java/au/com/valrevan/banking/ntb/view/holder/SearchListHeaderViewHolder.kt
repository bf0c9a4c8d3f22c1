/*
 * Binds a list header row by putting the item's text into the header view. The row has no click
 * handling.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListHeaderBinding
import au.com.valrevan.banking.ntb.view.item.SearchListHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SearchListHeaderViewHolder private constructor(
    private val binding: ListHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : this(ListHeaderBinding.inflate(layoutInflater, parent, false))

    /**
     * The listener parameter is unused here; it keeps the same setContent signature as the other
     * holders.
     */
    fun setContent(item: SearchListHeaderItem, itemAdapterListener: ItemAdapterListener) {
        with(item.item) {
            binding.headerText.setText(text)
        }
    }
}
