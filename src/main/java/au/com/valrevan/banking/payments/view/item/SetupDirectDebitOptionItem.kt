/*
 * Offers direct debit setup for one account as a list item. The two click callbacks are stored on
 * the item and handed to the holder on every bind. The adapter listener is not passed on.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.SetupDirectDebitViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account

/**
 * Both callbacks default to null, so the holder receives null for any callback the caller leaves
 * out.
 */
class SetupDirectDebitOptionItem(
    private val account: Account,
    private val setupDdButtonClick: ((Account) -> Unit)? = null,
    private val noThanksButtonClick: (() -> Unit)? = null
) :
    BaseItem<Account, SetupDirectDebitViewHolder>(account) {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SetupDirectDebitViewHolder =
        SetupDirectDebitViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: SetupDirectDebitViewHolder, itemAdapterListener: ItemAdapterListener) =
        holder.setContent(account, setupDdButtonClick, noThanksButtonClick)
}
