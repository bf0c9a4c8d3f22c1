/*
 * Wraps one account as a list row. The constructor copies the icon, name, number and optional
 * balance into an AccountRowData and passes it up to BaseItem. Binding hands that Serializable
 * data, not the item, to a freshly created holder along with the adapter listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.AccountRowViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class AccountRowItem(
  val accountId: String,
  val accountIcon: Int,
  val accountName: String,
  val accountNumber: String,
  val accountBalance: String?
) : BaseItem<AccountRowItem.AccountRowData, AccountRowViewHolder>(
    AccountRowData(
        accountId = accountId,
        accountIcon = accountIcon,
        accountName = accountName,
        accountNumber = accountNumber,
        accountBalance = accountBalance)
) {
  /**
   * The id is the hash of the class name, account name and number joined, e.g. "AccountRowItem" +
   * "Savings" + "123". accountId and balance are left out, so a balance change keeps the same id.
   */
  override fun getId(): Long = "${AccountRowItem::class.java.simpleName}${item.accountName}${item.accountNumber}".hashCode().toLong()

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = AccountRowViewHolder(layoutInflater, parent)

  override fun onBindViewHolder(holder: AccountRowViewHolder, itemAdapterListener: ItemAdapterListener) {
    holder.setContent(item, itemAdapterListener)
  }

  data class AccountRowData(
    val accountId: String,
    val accountIcon: Int,
    val accountName: String,
    val accountNumber: String,
    val accountBalance: String?
  ) : Serializable
}
