/*
 * Holds a facility's contact details for a list row. Binding passes the listener, the warning with
 * the full address, and the email to the holder, then calls setEditable with no argument.
 * mEditable and mShowEdit can change after construction through their setters or directly. Binding
 * never passes either flag, so they only reach callers through isEditable and the equality and
 * hash checks.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileFacilityContactDetailsViewHolder

class ProfileFacilityContactDetailsItem(
    private val mId: String,
    private val mWarningMessage: String?,
    private val mFullAddress: String? = null,
    val email: String? = null,
    var mEditable: Boolean = false,
    var mShowEdit: Boolean = false
) : BaseItem<String, ProfileFacilityContactDetailsViewHolder>(mId) {

    val accountId: String
        get() = mId

    val isEditable: Boolean
        get() = mEditable

    /**
     * Writes mEditable, which onBindViewHolder does not read, so rebinding does not forward this
     * value.
     */
    fun setEditable(editable: Boolean) {
        mEditable = editable
    }

    /**
     * Writes mShowEdit, which nothing in this class reads except equals and hashCode.
     */
    fun setShowEdit(showEdit: Boolean) {
        mShowEdit = showEdit
    }

    /**
     * Row id comes from the class simple name plus item, hashed and widened to Long.
     */
    override fun getId(): Long = "${this::class.java.simpleName}${item}".hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ProfileFacilityContactDetailsViewHolder =
        ProfileFacilityContactDetailsViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: ProfileFacilityContactDetailsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(itemAdapterListener)
        holder.setAddressDetails(mWarningMessage, mFullAddress)
        holder.setEmail(email)
        // Called without an argument, so neither mEditable nor mShowEdit reaches the holder here.
        holder.setEditable()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFacilityContactDetailsItem) return false
        if (!super.equals(other)) return false

        if (mId != other.mId) return false
        if (mWarningMessage != other.mWarningMessage) return false
        if (mFullAddress != other.mFullAddress) return false
        if (email != other.email) return false
        // Both mutable flags count, so toggling either one after construction makes the item
        // unequal to a copy taken earlier.
        if (mEditable != other.mEditable) return false
        return mShowEdit == other.mShowEdit
    }

    override fun hashCode(): Int {
        // Combines super's hash with each field by multiplier 31, with nullable strings giving 0
        // when null and the two flags included last.
        var result = super.hashCode()
        result = 31 * result + mId.hashCode()
        result = 31 * result + (mWarningMessage?.hashCode() ?: 0)
        result = 31 * result + (mFullAddress?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + mEditable.hashCode()
        result = 31 * result + mShowEdit.hashCode()
        return result
    }
}
