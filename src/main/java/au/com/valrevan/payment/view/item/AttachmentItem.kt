/*
 * A list row for one attachment, keyed by its id and carrying the name, the account id, an
 * optional transaction object, a first-row flag and an optional thumbnail. Two mutable flags, edit
 * and share, are set through showEditMode and showShareMode. The item passes itself to the holder
 * in setContent, so the flags must be set before binding to take effect.
 */
package au.com.valrevan.payment.view.item

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.AttachmentViewHolder
import app.transaction3.TransactionService2

class AttachmentItem(attachmentId: String,
                     val attachmentName: String,
                     val accountId: String,
                     val transactionModel: TransactionService2?,
                     val isFirstItem: Boolean = false,
                     val thumbnail: Bitmap? = null) :
    BaseItem<String, AttachmentViewHolder>(attachmentId) {

    /**
     * Starts off; only showEditMode changes it, and it takes part in equals and hashCode.
     */
    private var _isAllowEditOptions: Boolean = false
    val isAllowEditOptions: Boolean get() = _isAllowEditOptions

    val attachmentId: String
        get() = item


    /**
     * Starts on; only showShareMode changes it, and equals and hashCode ignore it, as they also
     * ignore isFirstItem and thumbnail.
     */
    private var _isShareAllowed = true
    val isShareAllowed: Boolean get() = _isShareAllowed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentItem) return false
        if (!super.equals(other)) return false

        if (_isAllowEditOptions != other._isAllowEditOptions) return false
        if (accountId != other.accountId) return false
        if (attachmentName != other.attachmentName) return false
        if (transactionModel != other.transactionModel) return false

        return true
    }

    /**
     * The id comes from the attachment id alone, so toggling edit mode keeps the id while changing
     * equality.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + attachmentName.hashCode()
        result = 31 * result + (transactionModel?.hashCode() ?: 0)
        result = 31 * result + (if (_isAllowEditOptions) 1 else 0)
        return result
    }


    /**
     * This changes hashCode, so call it before the item is stored as a key in a hashed set or map,
     * not while it is held there.
     */
    fun showEditMode(isAllowEditOptions: Boolean) {
        this._isAllowEditOptions = isAllowEditOptions
    }

    fun showShareMode(isShareAllowed: Boolean) {
        this._isShareAllowed = isShareAllowed
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): AttachmentViewHolder {
        return AttachmentViewHolder(layoutInflater, parent)
    }
}
