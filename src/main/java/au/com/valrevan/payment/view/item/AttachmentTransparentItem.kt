/*
 * An attachment row whose payload is the attachment id; on bind it hands itself and the listener
 * to AttachmentTransparentViewHolder.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.AttachmentTransparentViewHolder
import app.transaction2.TransactionRepository

/**
 * showDivider is the only mutable field; changing it alters equals and hashCode but not getId.
 */
class AttachmentTransparentItem(
    val attachmentId: String,
    val attachmentName: String,
    val accountId: String,
    val transactionModel: TransactionRepository,
    val isAllowEditOptions: Boolean = false,
    var showDivider: Boolean = false
) : BaseItem<String, AttachmentTransparentViewHolder>(attachmentId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentTransparentItem) return false
        if (!super.equals(other)) return false

        // The attachment id is compared here directly as well as through super.equals, and every
        // constructor value counts, showDivider included.
        if (attachmentId != other.attachmentId) return false
        if (attachmentName != other.attachmentName) return false
        if (accountId != other.accountId) return false
        if (transactionModel != other.transactionModel) return false
        if (isAllowEditOptions != other.isAllowEditOptions) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    /**
     * Only the attachment id is hashed, so two items for the same attachment share an id even when
     * their names or flags differ.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + attachmentId.hashCode()
        result = 31 * result + attachmentName.hashCode()
        result = 31 * result + accountId.hashCode()
        // Unlike in AttachmentItem, transactionModel is non-null here, so its hash is taken
        // without a null check.
        result = 31 * result + transactionModel.hashCode()
        result = 31 * result + isAllowEditOptions.hashCode()
        result = 31 * result + showDivider.hashCode()
        return result
    }

    override fun onBindViewHolder(
        holder: AttachmentTransparentViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AttachmentTransparentViewHolder {
        return AttachmentTransparentViewHolder(layoutInflater, parent)
    }
}
