/*
 * Turns five transaction display values into an ItemData record held by BaseItem.
 * onCreateViewHolder builds an MFAFileTransactionViewHolder, and onBindViewHolder gives it the
 * whole item together with the adapter listener.
 */
package au.com.valrevan.mfa.view

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.MFAFileTransactionViewHolder
import java.io.Serializable

class MFAFileTransactionItem constructor(
    transactionDirection: String,
    accountNameIconResId: Int?,
    accountName: String,
    bsbAcctNo: String,
    amount: String
) : BaseItem<MFAFileTransactionItem.ItemData, MFAFileTransactionViewHolder>(
    ItemData(
        transactionDirection,
        accountNameIconResId,
        accountName,
        bsbAcctNo,
        amount
    )
) {

    /**
     * Holds the same value as ItemData.accountNameIconResId, kept on the item too so it can be
     * read without going through the data record; null passes through unchanged.
     */
    val accountNameIconResId: Int? = accountNameIconResId

    override fun onBindViewHolder(
        holder: MFAFileTransactionViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MFAFileTransactionViewHolder {
        return MFAFileTransactionViewHolder(layoutInflater, parent)
    }

    /**
     * Every value arrives as a preformatted string except the icon id. The generated equals
     * compares all five fields.
     */
    data class ItemData(
        val transactionDirection: String,
        val accountNameIconResId: Int?,
        val accountName: String,
        val bsbAcctNo: String,
        val amount: String
    ) : Serializable
}
