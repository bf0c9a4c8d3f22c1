/*
 * Wraps a WealthStatement with a flag for whether it is up to date, builds a
 * WealthStatementViewHolder, and on bind hands the holder this item and the adapter listener.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wealth.view.holder.WealthStatementViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.wealth.model.statements.WealthStatement

class WealthStatementItem(
    wealthStatement: WealthStatement,
    val isUpToDate: Boolean
) : BaseItem<WealthStatement, WealthStatementViewHolder>(wealthStatement) {

    /**
     * The id comes only from the statement's id hash, so the up-to-date flag does not change it,
     * though it does change equality below.
     */
    override fun getId(): Long {
        return item.id.hashCode().toLong()
    }

    /**
     * Adds isUpToDate to the base comparison, keeping hashCode in step with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WealthStatementItem) return false
        if (!super.equals(other)) return false

        if (isUpToDate != other.isUpToDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isUpToDate.hashCode()
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): WealthStatementViewHolder {
        return WealthStatementViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: WealthStatementViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }
}
