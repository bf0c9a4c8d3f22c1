/*
 * Turns a Payee and its display options into a list row. The constructor bundles tag, payee, icon
 * size, elevation, color, initials style and divider flag into an AddressBookPayeeData handed to
 * BaseItem. Binding passes that data with the adapter listener to the holder. Icon options default
 * to 0 and the divider to shown.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.AddressBookPayeeViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.Payee
import java.io.Serializable

class AddressBookPayeeItem(
  val tag: String,
  private val payee: Payee,
  iconSize: Int = 0,
  iconElevation: Int = 0,
  iconColor: Int = 0,
  initialsStyleAttr: Int = 0,
  showDivider: Boolean = true
  ) : BaseItem<AddressBookPayeeItem.AddressBookPayeeData, AddressBookPayeeViewHolder>(
    AddressBookPayeeData(
      tag = tag,
      payee = payee,
      iconSize = iconSize,
      iconElevation = iconElevation,
      iconColor = iconColor,
      initialsStyleAttr = initialsStyleAttr,
      showDivider = showDivider
    )
) {
  /**
   * The id hashes class name, tag and the payee's own hash code. For example, tag "recent" with
   * payee hash 42 hashes "AddressBookPayeeItemrecent42", so the same payee under another tag gets
   * a different id.
   */
  override fun getId(): Long = "${AddressBookPayeeItem::class.java.simpleName}$tag${payee.hashCode()}".hashCode().toLong()

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = AddressBookPayeeViewHolder(layoutInflater, parent)

  override fun onBindViewHolder(holder: AddressBookPayeeViewHolder, itemAdapterListener: ItemAdapterListener) {
    holder.setContent(item, itemAdapterListener)
  }

  data class AddressBookPayeeData constructor(
    val tag: String,
    val payee: Payee,
    val iconSize: Int,
    val iconElevation: Int,
    val iconColor: Int,
    val initialsStyleAttr: Int,
    val showDivider: Boolean
  ) : Serializable
}
