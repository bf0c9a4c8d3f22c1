/*
 * Wraps one edited transaction's result details as a list row; binding hands the whole item to an
 * EditTransactionsResultInfoViewHolder, which reads the ItemData. ItemData carries the styled
 * description, the transaction, the amount text, per-update outcomes and display flags.
 */
package au.com.valrevan.transaction.view.item

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.view.holder.EditTransactionsResultInfoViewHolder
import java.io.Serializable

class EditTransactionsResultInfoItem(val info: ItemData) : BaseItem<EditTransactionsResultInfoItem.ItemData, EditTransactionsResultInfoViewHolder>(info) {

    /**
     * Only the item is passed on; the adapter listener is not, so the holder gets no listener from
     * this call.
     */
    override fun onBindViewHolder(holder: EditTransactionsResultInfoViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setItem(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EditTransactionsResultInfoViewHolder {
        return EditTransactionsResultInfoViewHolder(layoutInflater, parent)
    }

    /**
     * One update outcome, a text paired with whether it succeeded; ItemData holds a list of these,
     * which may be empty.
     */
    data class UpdateInfo(
        val data: String,
        val isSuccessful: Boolean
    ) : Serializable

    data class ItemData(
        val transactionDescription: Spanned,
        val transaction: Transaction,
        val amount: String,
        val updateInfoList: List<UpdateInfo>,
        val environmentName: String,
        val showMerchantLogo: Boolean
    ) : Serializable
}
