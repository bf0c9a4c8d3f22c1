/*
 * Holds an inflated placeholder layout for an empty address search result; it has no bind method,
 * so the row shows only what the layout itself defines.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemEmptySearchAddressBinding

class EmptySearchAddressViewHolder private constructor(private val binding: ItemEmptySearchAddressBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(ItemEmptySearchAddressBinding.inflate(layoutInflater, parent, false))
}
