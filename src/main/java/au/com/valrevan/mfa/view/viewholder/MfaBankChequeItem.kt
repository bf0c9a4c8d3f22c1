/*
 * Wraps a label and value pair as a row. MfaBankChequeViewHolder shows first as the label and
 * second as the value, and the adapter listener is not passed on.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class MfaBankChequeItem(data: Pair<String, String>) :
    BaseItem<Pair<String, String>, MfaBankChequeViewHolder>(data) {

    override fun onBindViewHolder(
        holder: MfaBankChequeViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MfaBankChequeViewHolder {
        return MfaBankChequeViewHolder(layoutInflater, parent)
    }
}
