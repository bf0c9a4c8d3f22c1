/*
 * Describes one account's mailing-address row in a list that groups rows under sticky headers. The
 * base item value is the account id string, and getId builds the row id from it. getHeaderId
 * builds the header id from the group name, and the header is bound by casting the given holder to
 * StickHeaderViewHolder. Binding hands the name, account number, address text and the editable and
 * showAddress flags to the view holder in three calls. Equality and hashing cover every
 * constructor field, including the two mutable flags.
 */
package au.com.valrevan.accountv2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.accountv2.view.viewholder.AccountMailingAddressViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.repository.user.model.Address

open class AccountMailingAddressItem(
    private val id: String,
    val accountName: String?,
    val bsbAccountNumber: String?,
    val warningMessage: String?,
    val fullAddress: String?,
    val source: String?,
    val address: Address?,
    private val isOnLineAccount: Boolean,
    var editable: Boolean = false,
    var showAddress: Boolean = true,
    val groupName: String? = null
) : BaseItem<String, AccountMailingAddressViewHolder>(id), StickyItem {

    override fun getId(): Long {
        // The class name is put in front of the id so this row id stays apart from other item
        // types built from the same string. For example, id "42" hashes
        // "AccountMailingAddressItem42", or a subclass's simple name, since this class is open.
        return (javaClass.simpleName + item).hashCode().toLong()
    }


    override fun getHeaderId(): Long {
        // Rows with no group name all fall under header id 0.
        return groupName?.hashCode()?.toLong() ?: 0
    }


    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // The cast fails at runtime if the holder is null or is any other type.
        val headerHolder = holder as StickHeaderViewHolder
        headerHolder.render(groupName)
    }


    /**
     * Called when instantiating the ViewHolder
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AccountMailingAddressViewHolder {
        return AccountMailingAddressViewHolder(layoutInflater, parent)
    }


    /**
     * Called to bind the ViewHolder with our data
     */
    override fun onBindViewHolder(holder: AccountMailingAddressViewHolder, itemAdapterListener: ItemAdapterListener) {
        // A null account number is shown as an empty string, while a null account name is passed
        // on as null.
        holder.setContent(
            accountName,
            bsbAccountNumber.orEmpty(),
            itemAdapterListener
        )
        holder.setAddressDetails(warningMessage, fullAddress, showAddress)
        holder.setEditable(editable)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountMailingAddressItem) return false
        if (!super.equals(other)) return false

        if (id != other.id) return false
        if (accountName != other.accountName) return false
        if (bsbAccountNumber != other.bsbAccountNumber) return false
        if (warningMessage != other.warningMessage) return false
        if (fullAddress != other.fullAddress) return false
        if (source != other.source) return false
        if (address != other.address) return false
        if (isOnLineAccount != other.isOnLineAccount) return false
        // The mutable flags are part of equality and hashing, so changing them alters both. An
        // item must not be changed while it is a key in a hash-based collection.
        if (editable != other.editable) return false
        if (showAddress != other.showAddress) return false
        if (groupName != other.groupName) return false

        return true
    }


    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (bsbAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (warningMessage?.hashCode() ?: 0)
        result = 31 * result + (fullAddress?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + isOnLineAccount.hashCode()
        result = 31 * result + editable.hashCode()
        result = 31 * result + showAddress.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }

    /**
     * accountId and idValue both return the private id unchanged.
     */
    val accountId: String
        get() = id

    val idValue: String
        get() = id

    companion object {
        const val EMPTY = ""
    }
}
