/*
 * Wraps a payee's PayID details as a list item. Binding hands the whole item and the adapter
 * listener to the holder's setContent, which decides what to show and how clicks are reported.
 */
package au.com.valrevan.payeev2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payeev2.view.holder.SelectPayIdViewHolder
import au.com.valrevan.repository.payment.model.Payee
import java.io.Serializable

class SelectPayIdItem(payee: SelectPayIdItem.PayIdPayee) : BaseItem<SelectPayIdItem.PayIdPayee, SelectPayIdViewHolder>(payee) {

    /**
     * The PayID fields may be null but payIdPrintType may not. Java serialization of this class
     * succeeds only if Payee is itself Serializable, because originalData is written with the
     * other fields.
     */
    data class PayIdPayee(
        val payId: String?,
        val payIdName: String?,
        val payIdPrintType: String,
        val originalData: Payee
    ) : Serializable

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = SelectPayIdViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: SelectPayIdViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(this, itemAdapterListener)
}
