/*
 * Wraps a list of account actions as one list row. The base item value is always the fixed TAG
 * string. The view holder is created per row and bound by passing this whole item and the adapter
 * listener to it. Equality adds the actions list to the base comparison.
 */
package au.com.valrevan.accountv2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.accountv2.model.AccountAction
import au.com.valrevan.accountv2.view.viewholder.AccountActionsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * TelraRio [BaseItem] to render a row of account actions
 */
class AccountActionsItem(
    val actions: List<AccountAction>
) : BaseItem<String, AccountActionsViewHolder>(TAG) {


    /**
     * The id is the hash of the base item value, which is always TAG here, so every instance has
     * the same id whatever actions it holds.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }


    /**
     * Called when instantiating the ViewHolder
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AccountActionsViewHolder {
        return AccountActionsViewHolder(layoutInflater, parent)
    }


    /**
     * Called to bind the ViewHolder with our data
     */
    override fun onBindViewHolder(holder: AccountActionsViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }


    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is AccountActionsItem) return false
        if (!super.equals(other)) return false

        // List equality checks each element in order, so the same actions in a different order
        // make the items unequal.
        if (actions != other.actions) return false

        return true
    }


    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds the actions list hash into the base hash with the usual 31 multiplier, so items
        // with equal actions also hash alike.
        result = 31 * result + (actions.hashCode())
        return result
    }


    companion object {
        const val TAG = "AccountActionsITemTag"
    }
}
