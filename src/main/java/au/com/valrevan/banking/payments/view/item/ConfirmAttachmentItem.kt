/*
 * The confirmation-screen attachment row. Its content holds id, name and optional account id, the
 * TransactionService2 reference is kept on the item, and the holder is bound with the item itself
 * plus the listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.ConfirmAttachmentViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable
import app.transaction3.TransactionService2

class ConfirmAttachmentItem constructor(
  content: ConfirmAttachmentContent,
  val transactionRepo: TransactionService2
) : BaseItem<ConfirmAttachmentItem.ConfirmAttachmentContent, ConfirmAttachmentViewHolder>(content) {

  /**
   * The id depends only on the attachment id's hash. Unlike AttachmentItem, this class leaves
   * getChangePayload to BaseItem.
   */
  override fun getId(): Long = item.id.hashCode().toLong()

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ConfirmAttachmentViewHolder(layoutInflater, parent)

  override fun onBindViewHolder(holder: ConfirmAttachmentViewHolder, itemAdapterListener: ItemAdapterListener) {
    holder.setContent(this, itemAdapterListener)
  }

  data class ConfirmAttachmentContent constructor(
    val id: String,
    val name: String,
    val accountId: String?
  ) : Serializable
}
