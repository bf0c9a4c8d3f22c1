/*
 * Shows one facility account as a toggleable header row in a list, holding an account name, an
 * mBsbAccountNumber string, an online flag, a list of associated facility accounts and a mutable
 * apply state. The adapter builds the holder through onCreateViewHolder, and each onBindViewHolder
 * pushes the texts, the listener and the current apply state into it.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileFacilityHeaderToggleViewHolder

class ProfileFacilityHeaderToggleItem(
        private val mId: String,
        private val mAccountName: String?,
        private val mBsbAccountNumber: String?,
        private val mIsOnLineAccount: Boolean,
        associatedFacilityAccounts: List<String> = ArrayList()
) : BaseItem<String, ProfileFacilityHeaderToggleViewHolder>(mId) {

    val accountId: String
        get() = mId

    /**
     * Read-only property. When the caller omits it, it defaults to a new empty ArrayList, and it
     * takes part in equals and hashCode.
     */
    val associatedFacilityAccounts = associatedFacilityAccounts

    /**
     * Mutable toggle state set from outside and read again on every bind. Because equals and
     * hashCode include it, flipping it makes the item unequal to a copy taken before the flip.
     */
    var mApply: Boolean = false

    /**
     * Hashes the class simple name joined with the base item's text into an Int widened to Long.
     * Two items with the same item text share an id whatever their name, number or apply state.
     */
    override fun getId(): Long = (ProfileFacilityHeaderToggleItem::class.java.simpleName + this.item).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ProfileFacilityHeaderToggleViewHolder {
        return ProfileFacilityHeaderToggleViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileFacilityHeaderToggleViewHolder, itemAdapterListener: ItemAdapterListener) {
        // A null name or number reaches the holder as an empty string.
        holder.setContent(mAccountName ?: "", mBsbAccountNumber ?: "", itemAdapterListener)
        holder.setApply(mApply)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFacilityHeaderToggleItem) return false
        if (!super.equals(other)) return false

        if (mId != other.mId) return false
        if (mAccountName != other.mAccountName) return false
        if (mBsbAccountNumber != other.mBsbAccountNumber) return false
        if (mIsOnLineAccount != other.mIsOnLineAccount) return false
        if (associatedFacilityAccounts != other.associatedFacilityAccounts) return false
        if (mApply != other.mApply) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mId.hashCode()
        result = 31 * result + (mAccountName?.hashCode() ?: 0)
        result = 31 * result + (mBsbAccountNumber?.hashCode() ?: 0)
        result = 31 * result + mIsOnLineAccount.hashCode()
        result = 31 * result + associatedFacilityAccounts.hashCode()
        result = 31 * result + mApply.hashCode()
        return result
    }
}
