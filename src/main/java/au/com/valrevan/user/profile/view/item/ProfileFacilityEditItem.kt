/*
 * Binds an editable facility row. The holder gets the account name, number and listener, then
 * setImage is driven by canEdit. Name and number are non-null, so no fallback is applied at bind.
 * source and address take part only in equals and hashCode.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.user.profile.view.holder.ProfileFacilityEditViewHolder

class ProfileFacilityEditItem(
    val mId: String,
    val mAccountName: String,
    val mBsbAccountNumber: String,
    val source: String?,
    val address: Address?,
    private val canEdit: Boolean
) : BaseItem<String, ProfileFacilityEditViewHolder>(mId) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ProfileFacilityEditViewHolder =
        ProfileFacilityEditViewHolder(layoutInflater, parent)

    /**
     * Row id comes from the class simple name plus item, hashed to Int and widened to Long.
     */
    override fun getId(): Long = "${this::class.java.simpleName}${item}".hashCode().toLong()

    override fun onBindViewHolder(holder: ProfileFacilityEditViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(mAccountName, mBsbAccountNumber, itemAdapterListener)
        holder.setImage(canEdit)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFacilityEditItem) return false
        if (!super.equals(other)) return false

        if (mId != other.mId) return false
        if (mAccountName != other.mAccountName) return false
        if (mBsbAccountNumber != other.mBsbAccountNumber) return false
        if (source != other.source) return false
        if (address != other.address) return false
        return canEdit == other.canEdit
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mId.hashCode()
        // Name and number are hashed directly because their types are non-null, while source and
        // address below use 0 when null.
        result = 31 * result + mAccountName.hashCode()
        result = 31 * result + mBsbAccountNumber.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + canEdit.hashCode()
        return result
    }
}
