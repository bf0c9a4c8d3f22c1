/*
 * Builds an adapter row for a payment account from an icon, name, number, optional balance and a
 * title Int. The constructor fixes that data, and showBalance, showIcon and showEditButton then
 * set display flags. onBindViewHolder reads those flags only while binding, so they must be set
 * before the adapter binds the row.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentAccountViewHolder

class PaymentAccountItem(private val mTag: String, private val mAccountId: String?, private val mAccountName: String?, private val mAccountNumber: String?, private val mBalance: String?, private val mAccountIcon: Int, private val mTitle: Int, private val showDivider: Boolean = false) : BaseItem<String, PaymentAccountViewHolder>(PaymentAccountItem::class.java.simpleName) {

    /**
     * Every display flag starts false; showBalance and showIcon can only turn theirs on, while
     * showEditButton can set either value.
     */
    private var mShowEditButton: Boolean = false
    private var mShowBalance: Boolean = false
    private var mShowIcon: Boolean = false

    override fun getId(): Long {
        // The id comes from the class name joined with mTag, so items with the same tag share an
        // id whatever their other fields hold; for example, tag "from" hashes the string
        // "PaymentAccountItemfrom".
        return (PaymentAccountItem::class.java.simpleName + mTag).hashCode().toLong()
    }

    fun showBalance() {
        this.mShowBalance = true
    }

    fun showEditButton(showEditButton: Boolean) {
        mShowEditButton = showEditButton
    }

    fun showIcon() {
        mShowIcon = true
    }

    override fun onBindViewHolder(holder: PaymentAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        // setContent runs first on the holder, then showBalance and showAccountIcon apply the two
        // flags to that same holder.
        holder.setContent(mAccountIcon, mAccountName, mAccountNumber, mBalance, mShowEditButton, itemAdapterListener, mTitle, showDivider)
        holder.showBalance(mShowBalance)
        holder.showAccountIcon(mShowIcon)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentAccountViewHolder {
        return PaymentAccountViewHolder(layoutInflater, parent)
    }

    /**
     * Compares every constructor field and all three display flags, so after a flag changes the
     * item no longer equals a copy made before the change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAccountItem) return false
        if (!super.equals(other)) return false

        if (mTag != other.mTag) return false
        if (mAccountId != other.mAccountId) return false
        if (mAccountName != other.mAccountName) return false
        if (mAccountNumber != other.mAccountNumber) return false
        if (mBalance != other.mBalance) return false
        if (mAccountIcon != other.mAccountIcon) return false
        if (mTitle != other.mTitle) return false
        if (showDivider != other.showDivider) return false
        if (mShowIcon != other.mShowIcon) return false
        if (mShowEditButton != other.mShowEditButton) return false
        if (mShowBalance != other.mShowBalance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        result = 31 * result + (mAccountId?.hashCode() ?: 0)
        result = 31 * result + (mAccountName?.hashCode() ?: 0)
        result = 31 * result + (mAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (mBalance?.hashCode() ?: 0)
        // Int fields go in as their own values, while Boolean fields use Boolean.hashCode, which
        // gives 1231 for true and 1237 for false.
        result = 31 * result + mAccountIcon
        result = 31 * result + mTitle
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + mShowIcon.hashCode()
        result = 31 * result + mShowEditButton.hashCode()
        result = 31 * result + mShowBalance.hashCode()
        return result
    }

}
