/*
 * Binds an Account directly into a selectable-account row showing its label and formatted BSB with
 * account number, with a divider below every row except the last.
 */
package au.com.valrevan.savingsaccountclosure.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import app.accounts.AccountFormatter
import app.databinding.AccountItemBinding
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem

class SelectAccountRowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DdAccountRowItem>(inflater, R.layout.item_account_closure_select_account, parent) {

    private val binding: AccountItemBinding by lazy {
        AccountItemBinding.bind(itemView)
    }

    fun setContent(item: Account, itemAdapterListener: ItemAdapterListener, isLast: Boolean) {
        // The label comes from AccountFormatter.truncateLabel, given the nickname and the product
        // name.
        val accountName = AccountFormatter.truncateLabel(item.nickname, item.product.productName)
        val bsbWithAccountNumber = item.formatBsbAccountNumber()

        binding.accountNameText.text = accountName
        binding.accountNumberTxt.text = bsbWithAccountNumber
        // Pass isLast as true only for the final row, so the list ends without a trailing divider.
        binding.viewDivider.visibility = if (isLast) View.GONE else View.VISIBLE

        // Consumes row clicks without any action
        itemView.setOnClickListener {
        }
    }
}
