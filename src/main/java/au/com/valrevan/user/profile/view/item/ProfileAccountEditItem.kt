/*
 * Adapts one account's display data into a list row: onCreateViewHolder builds a
 * ProfileAccountEditViewHolder, and onBindViewHolder pushes the name, number, address warning,
 * email and edit flag into it. The id handed to BaseItem is also exposed as both accountId and
 * identifier. equals and hashCode compare every constructor value, including source, address and
 * accountType, which binding never reads. Two items with the same id therefore still differ if any
 * of those change.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.user.profile.view.holder.ProfileAccountEditViewHolder

open class ProfileAccountEditItem(
    private val id: String,
    val accountName: String?,
    val bsbAccountNumber: String?,
    val warningMessage: String?,
    val fullAddress: String?,
    val source: String?,
    val address: Address?,
    val email: String? = null,
    val accountType: AccountType? = null,
    val canEdit: Boolean
) : BaseItem<String, ProfileAccountEditViewHolder>(id) {

    companion object {
        /**
         * Substituted for a null bsbAccountNumber at bind, so the holder always receives a
         * non-null number string.
         */
        private const val EMPTY = ""
    }

    val accountId: String
        get() = id

    val identifier: String
        get() = id

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ProfileAccountEditViewHolder = ProfileAccountEditViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: ProfileAccountEditViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(accountName, bsbAccountNumber ?: EMPTY, itemAdapterListener)
        holder.setAddressDetails(warningMessage, fullAddress)
        holder.setEmail(email)
        holder.setEditable(canEdit)
    }

    /**
     * Concatenates the runtime class simple name with item, then widens that String hash to Long.
     * A subclass therefore gets a different row id than this class for the same item.
     */
    override fun getId(): Long = "${this::class.java.simpleName}${item}".hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileAccountEditItem) return false
        // Checked before the local fields, so any state BaseItem compares must match as well.
        if (!super.equals(other)) return false

        if (id != other.id) return false
        if (accountName != other.accountName) return false
        if (bsbAccountNumber != other.bsbAccountNumber) return false
        if (warningMessage != other.warningMessage) return false
        if (fullAddress != other.fullAddress) return false
        if (source != other.source) return false
        if (address != other.address) return false
        if (email != other.email) return false
        if (accountType != other.accountType) return false
        return canEdit == other.canEdit
    }

    override fun hashCode(): Int {
        // Starts from BaseItem's hash and folds in each field with multiplier 31, with nulls
        // counting as 0. It covers the same fields equals checks, so equal items hash alike.
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (bsbAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (warningMessage?.hashCode() ?: 0)
        result = 31 * result + (fullAddress?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + canEdit.hashCode()
        return result
    }
}
