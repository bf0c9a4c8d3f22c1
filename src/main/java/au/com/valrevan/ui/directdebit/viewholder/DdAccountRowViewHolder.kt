/*
 * Fills one account row with the account's icon, a label built from the nickname and product name,
 * its BSB and account number, and a balance subtitle. Tapping the row passes the account to
 * whatever AccountSelectionCallbacks the adapter listener holds.
 */
package au.com.valrevan.ui.directdebit.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import au.com.afg.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem
import app.accounts.confirm.AccountSelectionCallbacks
import app.databinding.DashboardAccountItemBinding
import app.recycler.BaseViewHolder

class DdAccountRowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DdAccountRowItem>(inflater, R.layout.item_dd_account_item, parent) {
    /**
     * Bound lazily on first use, so the row's views are looked up once per holder and reused on
     * every rebind.
     */
    private val binding: DashboardAccountItemBinding by lazy {
        DashboardAccountItemBinding.bind(itemView)
    }

    fun setContent(item: Account, itemAdapterListener: ItemAdapterListener, isLastItem: Boolean) {
        val iconId = item.accountTypeEnum.iconId
        val name = AccountFormatter.truncateLabel(item.nickname, item.product.productName)
        val accountNumber = item.formatBsbAccountNumber()
        // A null subtitle becomes an empty string, which leaves the balance text blank.
        val balance = AccountHelper.getDisplaySubtitle(item, AVAILABLE).orEmpty()

        binding.imgDdAccountIcon.setImageResource(iconId)
        binding.ddAccountNameText.text = name
        binding.ddAccountNumberTxt.text = accountNumber
        binding.ddAccountBalanceTxt.text = balance
        // The last row hides its divider so no line trails the list.
        binding.viewDivider.visibility = if (isLastItem) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so a recycled row reports the account bound to it
        // most recently; if the listener holds no AccountSelectionCallbacks, the tap does nothing.
        itemView.setOnClickListener {
            ((itemAdapterListener.get() as? AccountSelectionCallbacks))?.onAccountSelected(item)
        }
    }

    companion object {
        /**
         * Passed to getDisplaySubtitle as its second argument; the string begins with a space.
         */
        const val AVAILABLE = " available"
    }
}
