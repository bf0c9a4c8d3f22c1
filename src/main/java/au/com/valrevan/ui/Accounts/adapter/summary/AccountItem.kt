/*
 * One account row in the accounts summary list. The constructor copies display values out of the
 * Account once (name, formatted number, balance text, type and card status), so assigning a new
 * account later does not refresh them. Binding passes the item to the view holder, sets a click
 * handler that forwards to the adapter listener when it implements AccountActionListener, and
 * applies the grey-out flag as the amount's alpha. equals and hashCode cover the derived values
 * and flags, but not the account object itself.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import app.accounts.AccountHelper.getDisplayValue
import app.accounts.AccountHelper.getGroupNameOrDefault
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.GroupTagProvider
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.CardStatus
import au.com.valrevan.repository.accounts.model.getCardStatus
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountViewHolder

class AccountItem(
    account: Account,
    val isShowDivider: Boolean,
    var isLastItem: Boolean = false,
    val isDebitCardHidden: Boolean = false
) : BaseItem<String, AccountViewHolder>(account.id), GroupTagProvider {

    /**
     * Mutable, but the derived fields below are not recomputed when it changes. The click handler
     * and getGroupTag read it at call time.
     */
    var account: Account
    val productName: String?
    val accountNumber: String
    val balance: String?
    val accountType: AccountType
    /**
     * Changed only through setGreyOutItem and applied at the next bind.
     */
    private var mGreyOutItem = false
    var isDisplayTransferToButton: kotlin.Boolean = false
    var cardStatus: CardStatus?

    init {
        this.account = account
        productName = account.effectiveAccountName
        accountNumber = account.formatBsbAccountNumber()
        balance = getDisplayValue(account)
        accountType = account.accountTypeEnum

        val card = account.card
        // Null when the account has no card. Otherwise it depends on both the card and the account
        // type.
        cardStatus = if(card == null) {
            null
        } else {
            card.getCardStatus(account.accountTypeEnum)
        }
    }

    fun setGreyOutItem(greyOutItem: Boolean) {
        mGreyOutItem = greyOutItem
    }

    /**
     * Hashes BaseItem's item. This class passes account.id to BaseItem's constructor.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: AccountViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
        // A new listener is installed on every bind, replacing whatever a recycled view held.
        // itemAdapterListener.get() is evaluated at click time, and clicks do nothing unless the
        // result implements AccountActionListener.
        holder.itemView.setOnClickListener {
            val accountActionListener = itemAdapterListener.get()

            if (accountActionListener is AccountViewHolder.AccountActionListener) {
                accountActionListener.onClickAccount(
                    account,
                    holder.itemView,
                    holder.mSummaryView.txtProductName
                )
            }
        }
        // The value 0f hides the amount completely rather than dimming it. For example,
        // setGreyOutItem(true) followed by a rebind gives alpha 0.
        holder.setAmountAlpha(if (mGreyOutItem) 0f else 1f)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AccountViewHolder {
        return AccountViewHolder(layoutInflater, parent)
    }

    /**
     * Same tag format as AccountGroupTotalItem, so this row shares a tag with the group total
     * whose name matches.
     */
    override fun getGroupTag(): String {
        return "accounts_group_tag_" + getGroupNameOrDefault(account)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is AccountItem) return false
        if (!super.equals(obj)) return false
        if (if (cardStatus != null) cardStatus != obj.cardStatus else obj.cardStatus != null) return false
        if (isShowDivider != obj.isShowDivider) return false
        if (if (productName != null) productName != obj.productName else obj.productName != null) return false
        if (accountNumber != obj.accountNumber) return false
        if (if (balance != null) balance != obj.balance else obj.balance != null) return false
        // Enum constants are single instances, so comparing references gives the same result as
        // equals here.
        if (accountType !== obj.accountType) return false
        if (mGreyOutItem != obj.mGreyOutItem) return false
        if (isDisplayTransferToButton != obj.isDisplayTransferToButton) return false

        return if (isLastItem != obj.isLastItem) false else isDebitCardHidden == obj.isDebitCardHidden
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isShowDivider.hashCode()
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + accountType.hashCode()
        result = 31 * result + mGreyOutItem.hashCode()
        result = 31 * result + isDisplayTransferToButton.hashCode()
        result = 31 * result + isLastItem.hashCode()
        result = 31 * result + (cardStatus?.hashCode() ?: 0)
        result = 31 * result + isDebitCardHidden.hashCode()
        return result
    }
}
