/*
 * Dashboard widget item for the budget empty state. It holds a title and the widget settings,
 * creates a BudgetEmptyStateViewHolder, and binds it by passing on the title together with the
 * adapter listener.
 */
package au.com.valrevan.budget.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.BudgetEmptyStateViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.WidgetItem

import com.valrevan.service.api.preference.model.dashboard.WidgetDto

class BudgetEmptyStateItem(private val title: String, widgetDto: WidgetDto) :
    WidgetItem<String, BudgetEmptyStateViewHolder>(title, widgetDto) {

    companion object {
        private const val TAG = "BudgetEmptyStateItem"
    }

    /**
     * Returns a fixed constant, so every instance gets the same id and two instances in one list
     * would share it.
     */
    override fun getId(): Long {
        return 1604278076
    }

    override fun onBindViewHolder(
        holder: BudgetEmptyStateViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(title, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BudgetEmptyStateViewHolder {
        return BudgetEmptyStateViewHolder(layoutInflater, parent)
    }
}
