/*
 * Represents a display-only facility account row. Binding sends the name and number to the holder,
 * then shows or hides its bottom divider according to mShowBottomDivider. Only accountId exposes
 * the id outside the class, and equals and hashCode compare all four constructor values.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileFacilityAccountViewHolder

class ProfileFacilityAccountItem(
    private val mId: String,
    private val mAccountName: String?,
    private val mBsbAccountNumber: String?,
    private val mShowBottomDivider: Boolean
) : BaseItem<String, ProfileFacilityAccountViewHolder>(mId) {

    companion object {
        const val EMPTY = ""
    }

    val accountId: String
        get() = mId

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ProfileFacilityAccountViewHolder =
        ProfileFacilityAccountViewHolder(layoutInflater, parent)

    /**
     * Row id comes from the class simple name plus item, hashed and widened to Long.
     */
    override fun getId(): Long = "${this::class.java.simpleName}${item}".hashCode().toLong()

    override fun onBindViewHolder(holder: ProfileFacilityAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        // mAccountName must be non-null here or the !! throws, whereas a null number is shown as
        // EMPTY.
        holder.setContent(mAccountName!!, mBsbAccountNumber ?: EMPTY)
        holder.setVisibilityBottomDivider(mShowBottomDivider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFacilityAccountItem) return false
        if (!super.equals(other)) return false

        if (mId != other.mId) return false
        if (mAccountName != other.mAccountName) return false
        if (mBsbAccountNumber != other.mBsbAccountNumber) return false
        return mShowBottomDivider == other.mShowBottomDivider
    }

    override fun hashCode(): Int {
        // Folds super's hash and each field together with multiplier 31, with a null name or
        // number contributing 0.
        var result = super.hashCode()
        result = 31 * result + mId.hashCode()
        result = 31 * result + (mAccountName?.hashCode() ?: 0)
        result = 31 * result + (mBsbAccountNumber?.hashCode() ?: 0)
        result = 31 * result + mShowBottomDivider.hashCode()
        return result
    }
}
