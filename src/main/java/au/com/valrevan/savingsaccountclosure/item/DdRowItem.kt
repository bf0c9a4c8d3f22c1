/*
 * Adapts one direct-debit account into a list row. The constructor packs the account and the
 * button flag into a DirectDebitRow handed to BaseItem, onCreateViewHolder builds a
 * DdRowViewHolder, and onBindViewHolder passes that row and the adapter listener to the holder's
 * setContent.
 */
package au.com.valrevan.savingsaccountclosure.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.accounts.viewmodel.DirectDebitDisplayAccount
import app.directdebit3.DirectDebitRow
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.savingsaccountclosure.viewholders.DdRowViewHolder

class DdRowItem(
    directDebitDisplayAccount: DirectDebitDisplayAccount,
    btnVisible: Boolean,
) : BaseItem<DirectDebitRow, DdRowViewHolder>(DirectDebitRow(directDebitDisplayAccount, btnVisible)) {

    override fun onBindViewHolder(holder: DdRowViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DdRowViewHolder {
        return DdRowViewHolder(layoutInflater, parent)
    }
}
