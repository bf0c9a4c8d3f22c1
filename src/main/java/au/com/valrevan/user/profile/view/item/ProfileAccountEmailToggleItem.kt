/*
 * Builds and binds a list row for an account with an email toggle. The holder first gets the name
 * and number with the editable flag and listener, then the switch state from mCanShow, then the
 * warning and email. Equality and hashing cover every constructor value, including source, which
 * binding never reads.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileAccountEmailToggleViewHolder

class ProfileAccountEmailToggleItem(
    val accountId: String,
    val mAccountName: String?,
    val mBsbAccountNumber: String?,
    val mWarningMessage: String?,
    val email: String?,
    val source: String?,
    val mCanShow: Boolean,
    var editable: Boolean = true
) :
    BaseItem<String, ProfileAccountEmailToggleViewHolder>(accountId) {

    companion object {
        /**
         * Stands in for a null mBsbAccountNumber when binding.
         */
        const val EMPTY = ""
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ProfileAccountEmailToggleViewHolder = ProfileAccountEmailToggleViewHolder(layoutInflater, parent)

    /**
     * Row id comes from the class simple name plus item, hashed to Int and widened to Long.
     */
    override fun getId(): Long = "${this::class.java.simpleName}${item}".hashCode().toLong()

    override fun onBindViewHolder(
        holder: ProfileAccountEmailToggleViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(
            mAccountName!!, mBsbAccountNumber ?: EMPTY,
            editable, itemAdapterListener
        )
        holder.setSwitch(mCanShow)
        holder.setEmail(mWarningMessage, email)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileAccountEmailToggleItem) return false
        if (!super.equals(other)) return false

        if (accountId != other.accountId) return false
        if (mAccountName != other.mAccountName) return false
        if (mBsbAccountNumber != other.mBsbAccountNumber) return false
        if (mWarningMessage != other.mWarningMessage) return false
        if (email != other.email) return false
        if (source != other.source) return false
        if (mCanShow != other.mCanShow) return false
        return editable == other.editable
    }

    override fun hashCode(): Int {
        // Combines super's hash with each field using multiplier 31, with null strings
        // contributing 0. It matches the fields compared in equals.
        var result = super.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + (mAccountName?.hashCode() ?: 0)
        result = 31 * result + (mBsbAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (mWarningMessage?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + mCanShow.hashCode()
        result = 31 * result + editable.hashCode()
        return result
    }
}
