/*
 * Presents a list of mortgage accounts as a single list item bound to a pager view holder. Its
 * payload is an empty string, so the account list drives equality and hashing.
 */
package au.com.valrevan.ui.directdebit.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.viewholder.DirectDebitViewHolder

class DirectDebitItem(val mortgageAccounts: List<Account>) :
    BaseItem<String, DirectDebitViewHolder>("") {
    /**
     * The id follows hashCode below, so it changes whenever the accounts change.
     */
    override fun getId(): Long = hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DirectDebitViewHolder {
        return DirectDebitViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DirectDebitViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(mortgageAccounts)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectDebitItem) return false
        if (!super.equals(other)) return false

        // Compares the lists element by element and in order.
        if (mortgageAccounts != other.mortgageAccounts) return false

        return super.equals(other)
    }

    /**
     * Adds each account's hash to the base hash. The sum ignores order: [A, B] and [B, A] hash
     * alike, even though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        mortgageAccounts.map { result += it.hashCode() }
        return result
    }
}
