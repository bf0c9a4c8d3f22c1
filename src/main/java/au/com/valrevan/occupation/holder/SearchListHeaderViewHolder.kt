/*
 * Holds a section header row for the occupation search list, inflated through view binding, and
 * shows the header text of a SearchListHeaderItem.
 */
package au.com.valrevan.occupation.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.occupation.item.SearchListHeaderItem
import app.databinding.SearchListHeaderBinding

internal class SearchListHeaderViewHolder private constructor(
        private val binding: SearchListHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

    constructor(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ) : this(SearchListHeaderBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: SearchListHeaderItem, itemAdapterListener: ItemAdapterListener) {
        val content = item.getItem()
        binding.header.text = content.text
    }
}
