/*
 * Packs five group-payment display strings into an ItemData record held by BaseItem. The adapter
 * builds an MfaGroupPaymentTransactionViewHolder through onCreateViewHolder, and onBindViewHolder
 * gives that holder the whole item plus the adapter listener.
 */
package au.com.valrevan.mfa.view

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.MfaGroupPaymentTransactionViewHolder
import java.io.Serializable

class MfaGroupPaymentTransactionItem constructor(
    transactionDirection: String,
    accountName: String,
    accountDescription: String,
    bsbAccountNo: String,
    transactionAmount: String
) : BaseItem<MfaGroupPaymentTransactionItem.ItemData, MfaGroupPaymentTransactionViewHolder>(
    ItemData(
        transactionDirection,
        accountName,
        accountDescription,
        bsbAccountNo,
        transactionAmount
    )
) {

    override fun onBindViewHolder(
        holder: MfaGroupPaymentTransactionViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MfaGroupPaymentTransactionViewHolder {
        return MfaGroupPaymentTransactionViewHolder(layoutInflater, parent)
    }

    /**
     * Immutable data class, so two items built from the same five strings hold equal data.
     * Arguments are copied in constructor order, and because all five are Strings, swapped
     * arguments compile without error.
     */
    data class ItemData(
        val transactionDirection: String,
        val accountName: String,
        val accountDescription: String,
        val bsbAccountNo: String,
        val transactionAmount: String
    ) : Serializable
}
