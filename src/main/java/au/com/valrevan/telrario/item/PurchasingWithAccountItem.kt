package au.com.valrevan.telrario.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.holder.PurchasingWithAccountViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * The account row of the purchase screen: its heading, the account's label and BSB/number, and an
 * optional label and value (the balance or the reward points). A tap hands cashbackAccount (true
 * for the account that a cashback is transferred to) to the listener's FlagStore.
 */
class PurchasingWithAccountItem(
    val title: String,
    val accountName: String,
    val formattedBsbAccountNumber: String,
    val textValue: String? = null,
    val textLabel: String? = null,
    val cashbackAccount: Boolean = false,
    val showCanEdit: Boolean = true
) : BaseItem<String, PurchasingWithAccountViewHolder>(title) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PurchasingWithAccountViewHolder =
        PurchasingWithAccountViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: PurchasingWithAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long = (title + accountName + formattedBsbAccountNumber).hashCode().toLong()
}
