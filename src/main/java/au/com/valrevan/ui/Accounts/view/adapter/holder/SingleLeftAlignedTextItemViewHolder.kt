/*
 * Shows one plain text row, writing the item's data string into the left-aligned text view of its
 * own inflated binding.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemLeftAlignedRowBinding
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.model.transaction.SingleLeftAlignedTextRowItem

/**
 * The default binding is inflated without attaching to parent, leaving the RecyclerView to add the
 * row itself.
 */
class SingleLeftAlignedTextItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, var binding: ListItemLeftAlignedRowBinding = ListItemLeftAlignedRowBinding.inflate(inflater, parent, false)) : RecyclerView.ViewHolder(binding.root) {

    fun setContent(item: SingleLeftAlignedTextRowItem, itemAdapterListener: ItemAdapterListener) {
        binding.textView.text = item.data
    }
}
