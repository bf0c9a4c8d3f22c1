/*
 * A dashboard widget row for a credit card statement list, built on WidgetItem together with the
 * widget's configuration. status holds VIEW or LOADING and starts at VIEW. Along with
 * isStatementAvailable, it takes part in equals and hashCode, so changing status makes the item
 * unequal to its earlier state. hasAnimated is mutable and left out of equality. The view holder
 * receives the whole item and the adapter listener at bind time.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.WidgetItem
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.ui.Accounts.adapter.summary.holder.CreditCardStatementViewHolder
import com.valrevan.service.api.preference.model.dashboard.WidgetDto
import app.statement.AccountStatementListHelper

class CreditCardStatementItem(
    accountStatementList: AccountStatementList,
    val isStatementAvailable: Boolean,
    widget: WidgetDto,
    var hasAnimated: Boolean = false
) : WidgetItem<AccountStatementList, CreditCardStatementViewHolder>(accountStatementList, widget) {

    var status: Long

    init {
        status = VIEW
    }

    /**
     * The id comes from the statement key computed by AccountStatementListHelper. The !! throws
     * NullPointerException if that key is null.
     */
    override fun getId(): Long {
        val accountStatementList = item
        return AccountStatementListHelper(accountStatementList).getStatementKey()!!.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: CreditCardStatementViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CreditCardStatementViewHolder {
        return CreditCardStatementViewHolder(layoutInflater, parent)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is CreditCardStatementItem) return false
        if (!super.equals(obj)) return false
        if (isStatementAvailable != obj.isStatementAvailable) return false

        return if (status != obj.status) false else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isStatementAvailable.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    companion object {
        /**
         * These are the only two status values defined here. status is a plain Long var, so other
         * values can still be assigned.
         */
        const val VIEW = 0L
        const val LOADING = 1L
    }
}
