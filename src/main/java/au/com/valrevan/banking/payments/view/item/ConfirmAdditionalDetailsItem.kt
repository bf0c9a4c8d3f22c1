/*
 * Carries the extra payment details shown for confirmation: crn, category and notes, plus the tax,
 * internal transfer and attachment flags. The whole item is handed to its view holder together
 * with the adapter listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.ConfirmAdditionalDetailsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class ConfirmAdditionalDetailsItem(content: ConfirmAdditionalDetailsContent) : BaseItem<ConfirmAdditionalDetailsItem.ConfirmAdditionalDetailsContent, ConfirmAdditionalDetailsViewHolder>(content) {

  /**
   * The id comes from itemType instead of the content, so editing any detail leaves the id
   * unchanged.
   */
  override fun getId(): Long = itemType.toLong()

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ConfirmAdditionalDetailsViewHolder(layoutInflater, parent)

  override fun onBindViewHolder(holder: ConfirmAdditionalDetailsViewHolder, itemAdapterListener: ItemAdapterListener) {
    holder.setContent(this, itemAdapterListener)
  }

  /**
   * Returns a fresh object on each call, so no two change payloads are equal.
   */
  override fun getChangePayload(newItem: BaseItem<*, *>): Any = Any()

  data class ConfirmAdditionalDetailsContent(
    val crn: String?,
    val category: String?,
    val notes: String?,
    val taxRelated: Boolean,
    val internalTransfer: Boolean,
    val hasAttachments: Boolean
  ) : Serializable
}
