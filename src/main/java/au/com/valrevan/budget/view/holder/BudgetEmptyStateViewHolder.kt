/*
 * Renders the empty-budget row of a RecyclerView: it inflates its own binding unless one is passed
 * in, shows a title and routes add-button taps to the caller's listener.
 */
package au.com.valrevan.budget.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.databinding.BudgetEmptyStateBinding

class BudgetEmptyStateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val binding: BudgetEmptyStateBinding = BudgetEmptyStateBinding.inflate(inflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun setContent(title: String, itemAdapterListener: ItemAdapterListener) {
        binding.txtTitle.text = title

        // The listener is fetched on every tap, and the tap is ignored when it is absent or does
        // not implement AddBudgetListener.
        binding.btnAddBudget.setOnClickListener {
            (itemAdapterListener.get() as? AddBudgetListener)?.onClickAddBudget()
        }
    }

    interface AddBudgetListener {
        fun onClickAddBudget()
    }
}
