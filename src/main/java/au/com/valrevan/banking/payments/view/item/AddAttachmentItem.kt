/*
 * A list row for adding an attachment that carries no content of its own. Its item value is the
 * fixed string constant, and the holder is bound with the item itself plus the adapter listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.AddAttachmentViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class AddAttachmentItem : BaseItem<String, AddAttachmentViewHolder>(TAG) {

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = AddAttachmentViewHolder(layoutInflater, parent)

  override fun onBindViewHolder(holder: AddAttachmentViewHolder, itemAdapterListener: ItemAdapterListener) {
    holder.setContent(this, itemAdapterListener)
  }

  companion object {
    private const val TAG = "AddAttachmentItem"
  }

  /**
   * Returns a new plain object on each call, so a payload never equals one from an earlier
   * comparison.
   */
  override fun getChangePayload(newItem: BaseItem<*, *>): Any {
    return Any()
  }
}
