/*
 * Wraps one Account as a list row bound to an AccountViewHolder. The display strings are worked
 * out once when the item is built, and the holder reads them through setContent. A tap on the row
 * goes to the adapter's listener, but only when that listener implements
 * AccountViewHolder.AccountActionListener. Equality and hashing cover the derived display fields
 * and the grey-out flag, so a changed balance or flag makes two items for the same account
 * unequal.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.transformer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.GroupTagProvider
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountViewHolder
import app.accounts.AccountHelper

class QuickAccountItem(account: Account, val isLastItem: Boolean = false) :
        BaseItem<Account, AccountViewHolder>(account), GroupTagProvider {

    /**
     * These values are computed once at construction, so the row shows the account as it was when
     * the item was created.
     */
    val productName: String? = account.effectiveAccountName
    val accountNumber: String = account.formatBsbAccountNumber()
    val balance: String? = AccountHelper.getDisplayValue(account)
    val accountType: AccountType = account.accountTypeEnum

    /**
     * The id comes from the hash of the account id, so items rebuilt for the same account keep the
     * same id, while two different ids can in rare cases share a hash.
     */
    override fun getId(): Long = item.id.hashCode().toLong()

    /**
     * Accounts whose group names match get the same tag, because the prefix is fixed and only the
     * group name varies.
     */
    override fun getGroupTag(): String = "accounts_group_tag_" + AccountHelper.getGroupNameOrDefault(item)

    /**
     * This flag is not a constructor parameter, so set it before binding; it also takes part in
     * equals and hashCode.
     */
    private var mGreyOutItem = false

    fun setGreyOutItem(mGreyOutItem: Boolean) {
        this.mGreyOutItem = mGreyOutItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AccountViewHolder {
        return AccountViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
        // The listener is looked up when the row is tapped, not when it is bound, so the current
        // listener is used; a null listener or one of another type makes the tap do nothing.
        holder.itemView.setOnClickListener(View.OnClickListener { view ->

            itemAdapterListener.get()?.let {
                val adapterListener = it as? AccountViewHolder.AccountActionListener
                adapterListener?.onClickAccount(item, holder.itemView, holder.mSummaryView.txtProductName)
            }

        })
        // A greyed-out item gets alpha 0, which hides the balance completely instead of dimming
        // it.
        holder.setAmountAlpha(if (mGreyOutItem) 0.0f else 1.0f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickAccountItem) return false
        // After the base comparison, every derived field and the grey-out flag must also match.
        if (!super.equals(other)) return false
        if (isLastItem != other.isLastItem) return false
        if (productName != other.productName) return false
        if (accountNumber != other.accountNumber) return false
        if (balance != other.balance) return false
        if (accountType != other.accountType) return false
        return mGreyOutItem == other.mGreyOutItem
    }

    /**
     * Uses the same fields as equals, combined with the factor 31, so equal items hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isLastItem.hashCode()
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + accountType.hashCode()
        result = 31 * result + mGreyOutItem.hashCode()
        return result
    }
}
