/*
 * Wraps an Account as a list row with a checkbox that shows whether the account appears on quick
 * balance. Binding pushes the account's name, formatted number, display value and both flags into
 * the holder, then reports checkbox changes to the adapter listener by adapter position. Equality
 * adds only the quick-balance flag to the base comparison, so toggling it marks the item as
 * changed while the divider flag does not.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.transformer

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.Accounts.adapter.summary.holder.QuickAccountSelectViewHolder
import app.accounts.AccountHelper

class QuickAccountSelectableItem(account: Account,
                                 private var mShowOnQuickBalance: Boolean,
                                 private val mShowBottomDivider: Boolean)
    : BaseItem<Account, QuickAccountSelectViewHolder>(account) {

    /**
     * This flag can change through the setter and is read during binding, so a new value appears
     * on the next bind.
     */
    fun showOnQuickBalance() = mShowOnQuickBalance

    fun setShowOnQuickBalance(mShowOnQuickBalance: Boolean) {
        this.mShowOnQuickBalance = mShowOnQuickBalance
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): QuickAccountSelectViewHolder {
        return QuickAccountSelectViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
            holder: QuickAccountSelectViewHolder,
            itemAdapterListener: ItemAdapterListener
    ) {
        //Remove checkbox listener to avoid call onCheckedChangeListener while item binding
        holder.mSummaryView.checkBox.setOnCheckedChangeListener(null)
        holder.setContent(
                item.effectiveAccountName,
                item.formatBsbAccountNumber(),
                AccountHelper.getDisplayValue(item),
                mShowOnQuickBalance,
                mShowBottomDivider
        )
        // The callback ignores the checked value and reports only the position; adapterPosition
        // can be RecyclerView.NO_POSITION while a layout is pending.
        holder.mSummaryView.checkBox.setOnCheckedChangeListener { _, _ ->
            itemAdapterListener.get()?.onClick(holder.adapterPosition)
        }
    }

    /**
     * Items for the same account share an id because it is derived from the account id's hash.
     */
    override fun getId(): Long = item.id.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickAccountSelectableItem) return false
        if (!super.equals(other)) return false
        return mShowOnQuickBalance == other.mShowOnQuickBalance
    }

    /**
     * The flag maps to 1 or 0, and the divider flag is left out, which matches equals.
     */
    override fun hashCode(): Int {
        return super.hashCode() * 31 + (if (mShowOnQuickBalance) 1 else 0)
    }
}
