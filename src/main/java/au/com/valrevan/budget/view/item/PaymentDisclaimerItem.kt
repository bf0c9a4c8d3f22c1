/*
 * List item that wraps a disclaimer string, creates a PaymentDisclaimerViewHolder, and binds only
 * itself into it. The adapter listener is ignored.
 */
package au.com.valrevan.budget.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.PaymentDisclaimerViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class PaymentDisclaimerItem(disclaimer: String) :
    BaseItem<String, PaymentDisclaimerViewHolder>(disclaimer) {

    override fun getId(): Long {
        // Hashes the text, appends " PaymentDisclaimerItem" to that number, and hashes the result.
        // The same disclaimer text always maps to the same id.
        return (item.hashCode().toString() + " PaymentDisclaimerItem").hashCode().toLong()
    }

    override fun onBindViewHolder(holder: PaymentDisclaimerViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override
    fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentDisclaimerViewHolder {
        return PaymentDisclaimerViewHolder(layoutInflater, parent)
    }
}
