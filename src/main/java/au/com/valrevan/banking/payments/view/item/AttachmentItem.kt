/*
 * One attachment row. Id, name and optional account id live in the Serializable AttachmentContent,
 * while the TransactionService2 reference stays on the item. Because the holder is bound with the
 * item itself, it can reach both.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.AttachmentViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable
import app.transaction3.TransactionService2

class AttachmentItem constructor(
  content: AttachmentContent,
  val transactionRepo: TransactionService2
) : BaseItem<AttachmentItem.AttachmentContent, AttachmentViewHolder>(content) {

  /**
   * Only the attachment id feeds the id: its Int hash is widened to Long, so name or account
   * changes keep it.
   */
  override fun getId(): Long = item.id.hashCode().toLong()

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = AttachmentViewHolder(layoutInflater, parent)

  override fun onBindViewHolder(holder: AttachmentViewHolder, itemAdapterListener: ItemAdapterListener) {
    holder.setContent(this, itemAdapterListener)
  }

  /**
   * A new object per call makes every change payload distinct from any earlier one.
   */
  override fun getChangePayload(newItem: BaseItem<*, *>): Any = Any()

  data class AttachmentContent constructor(
    val id: String,
    val name: String,
    val accountId: String?
  ) : Serializable
}
