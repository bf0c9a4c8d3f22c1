/*
 * Shows a header string in a list, using an inflated binding whose root view is the text view.
 */
package au.com.valrevan.ui.directdebit.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DirectDebitHeaderItemBinding
import app.listener.Bindable

class DirectDebitHeaderViewHolder (val binding: DirectDebitHeaderItemBinding) :
    RecyclerView.ViewHolder(binding.root), Bindable {
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) :
        this(DirectDebitHeaderItemBinding.inflate(layoutInflater, parent, false))

    internal fun setContent(headerText: String) {
        // The root itself holds the text, so no child view lookup is needed.
        binding.root.text = headerText
    }
}
