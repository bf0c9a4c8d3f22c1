/*
 * Wraps a list of Node values and its WidgetDto as a dashboard widget item shown by
 * SuggestedBudgetsViewHolder. Binding passes both this item and the adapter listener to the
 * holder.
 */
package au.com.valrevan.budget.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.SuggestedBudgetsViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.WidgetItem
import au.com.valrevan.repository.stats.model.Node

import com.valrevan.service.api.preference.model.dashboard.WidgetDto

class SuggestedBudgetsItem(
    item: ArrayList<Node>,
    widget: WidgetDto
) : WidgetItem<ArrayList<Node>, SuggestedBudgetsViewHolder>(item, widget) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SuggestedBudgetsViewHolder =
        SuggestedBudgetsViewHolder(layoutInflater, parent)

    /**
     * Every instance returns this same fixed constant whatever nodes it holds, so ids never tell
     * two of these items apart.
     */
    override fun getId(): Long = PROPOSED_BUDGETS_ID

    override fun onBindViewHolder(
        holder: SuggestedBudgetsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        private const val PROPOSED_BUDGETS_ID = 932847293874L
    }
}
