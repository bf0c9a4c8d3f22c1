/*
 * Turns a Payee into a list row whose view holder shows the payee and reports taps; the divider is
 * hidden on the last row.
 */
package au.com.valrevan.ui.directdebit.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.ui.directdebit.viewholder.DdPayeeRowViewHolder

class DdPayeeRowItem(
    payee: Payee,
    private val isLastItem: Boolean
) :
    BaseItem<Payee, DdPayeeRowViewHolder>(payee) {
    /**
     * Converts the payee id to text, joins it with the name and number, and uses the hash of the
     * joined string as the row id.
     */
    override fun getId(): Long = (item.id.toString() + item.accountName + item.accountNumber).hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DdPayeeRowViewHolder {
        return DdPayeeRowViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DdPayeeRowViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener, isLastItem)
    }
}
