/*
 * Dashboard widget item for one budget summary. It carries the BudgetSummary along with month
 * progress (total days and current day), an optional title and subtitle, and flags for group
 * position, expansion, buttons and menu. getId ties identity to the list slot, while equals and
 * hashCode compare content. onBindViewHolder hands the whole item to
 * BudgetSummaryViewHolder.setContent.
 */
package au.com.valrevan.budget.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.BudgetSummaryViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.WidgetItem
import au.com.valrevan.repository.budget.model.BudgetSummary

import com.valrevan.service.api.preference.model.dashboard.WidgetDto

class BudgetSummaryItem(
    val position: Int,
    budget: BudgetSummary,
    val totalDaysInMonth: Int,
    val dayOfMonth: Int,
    val title: String?,
    val subTitle: String?,
    widget: WidgetDto,
    val isFirstItem: Boolean = false,
    val isLastItem: Boolean = false,
    val isBudgetsExpanded: Boolean = false,
    val isShowButtons: Boolean = false,
    val shouldShowMenu: Boolean = true
) : WidgetItem<BudgetSummary, BudgetSummaryViewHolder>(budget, widget) {
    /**
     * The id follows the slot, not the budget. A summary moved from position 2 to position 0
     * changes from id 2 to id 0.
     */
    override fun getId(): Long {
        return position.toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetSummaryItem) return false
        // super.equals checks the state held by WidgetItem. The checks below add this class's own
        // fields.
        if (!super.equals(other)) return false

        if (position != other.position) return false
        if (totalDaysInMonth != other.totalDaysInMonth) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (isFirstItem != other.isFirstItem) return false
        if (isLastItem != other.isLastItem) return false
        if (isBudgetsExpanded != other.isBudgetsExpanded) return false
        if (isShowButtons != other.isShowButtons) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the superclass hash and folds in the same fields that equals compares, each
        // with a multiply-by-31 step, so items that are equal also hash alike. A null title or
        // subtitle adds 0, giving 31 * result + 0.
        var result = super.hashCode()
        result = 31 * result + position
        result = 31 * result + totalDaysInMonth
        result = 31 * result + dayOfMonth
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        // Boolean.hashCode returns 1231 for true and 1237 for false, so flipping any flag changes
        // the result.
        result = 31 * result + (isFirstItem.hashCode())
        result = 31 * result + (isLastItem.hashCode())
        result = 31 * result + (isBudgetsExpanded.hashCode())
        result = 31 * result + (isShowButtons.hashCode())
        return result
    }

    override fun onBindViewHolder(
        holder: BudgetSummaryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BudgetSummaryViewHolder {
        return BudgetSummaryViewHolder(layoutInflater, parent)
    }
}
