/*
 * List item for one account's postal address toggle, wrapping the account id and carrying display
 * strings, a show flag and a mutable editable flag. Binding makes three holder calls in turn:
 * first account name, BSB/account number, editability and listener; then the switch state; then
 * warning, pending and full address. Equality and hashing cover every constructor field, including
 * source, which binding does not use.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileAccountAddressToggleViewHolder

/**
 * List item containing a postal address toggle on accounts.
 *
 * @param accountId      Account UID.
 * @param mAccountName         Account name.
 */
class ProfileAccountAddressToggleItem(
    val accountId: String,
    val mAccountName: String?,
    val mBsbAccountNumber: String?,
    val mWarningMessage: String?,
    val mPendingAddress: String?,
    val mFullAddress: String?,
    val source: String?,
    val mCanShow: Boolean,
    var editable: Boolean = true
) :
    BaseItem<String, ProfileAccountAddressToggleViewHolder>(accountId) {
    /**
     * Only the account id shapes the id, so the same account keeps its id when its other fields
     * change.
     */
    override fun getId(): Long =
        (ProfileAccountAddressToggleItem::class.java.simpleName + item.toString()).hashCode()
            .toLong()

    /**
     * Creates list item view holder.
     *
     * @param layoutInflater View inflater.
     * @param parent         View group for the view.
     * @return List item view holder.
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ProfileAccountAddressToggleViewHolder {
        return ProfileAccountAddressToggleViewHolder(layoutInflater, parent)
    }

    /**
     * Applies data to the given view holder.
     *
     * @param holder              List item view holder.
     * @param itemAdapterListener Item adapter listener.
     */
    override fun onBindViewHolder(
        holder: ProfileAccountAddressToggleViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        // The account name must be non-null here, or the !! throws a NullPointerException during
        // binding; a null BSB/account number is shown as an empty string.
        holder.setContent(mAccountName!!, mBsbAccountNumber ?: EMPTY, editable, itemAdapterListener)
        holder.setSwitch(mCanShow)
        // The three address strings pass through as they are, nulls included.
        holder.setAddressDetails(mWarningMessage, mPendingAddress, mFullAddress)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileAccountAddressToggleItem) return false
        // Base state is compared before this class's fields.
        if (!super.equals(other)) return false

        if (accountId != other.accountId) return false
        if (mAccountName != other.mAccountName) return false
        if (mBsbAccountNumber != other.mBsbAccountNumber) return false
        if (mWarningMessage != other.mWarningMessage) return false
        if (mPendingAddress != other.mPendingAddress) return false
        if (mFullAddress != other.mFullAddress) return false
        if (source != other.source) return false
        if (mCanShow != other.mCanShow) return false
        // editable is a var, so changing it after construction changes both equals and hashCode.
        return editable == other.editable
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + (mAccountName?.hashCode() ?: 0)
        result = 31 * result + (mBsbAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (mWarningMessage?.hashCode() ?: 0)
        result = 31 * result + (mPendingAddress?.hashCode() ?: 0)
        result = 31 * result + (mFullAddress?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + mCanShow.hashCode()
        // Same fields as equals, each folded in with a 31 multiplier; null strings add 0.
        result = 31 * result + editable.hashCode()
        return result
    }

    companion object {
        const val EMPTY = ""
    }
}
