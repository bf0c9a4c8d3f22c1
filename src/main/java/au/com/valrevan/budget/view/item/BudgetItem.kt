/*
 * List item that wraps a Budget, creates a BudgetViewHolder, and binds itself and the adapter
 * listener into it.
 */
package au.com.valrevan.budget.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.BudgetViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.budget.model.Budget

class BudgetItem(item: Budget) : BaseItem<Budget, BudgetViewHolder>(item) {

    /**
     * The id is the Budget's hashCode widened to Long. Budgets with equal hashes get equal ids,
     * and the id changes whenever the hash does.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: BudgetViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override
    fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BudgetViewHolder {
        return BudgetViewHolder(layoutInflater, parent)
    }
}
