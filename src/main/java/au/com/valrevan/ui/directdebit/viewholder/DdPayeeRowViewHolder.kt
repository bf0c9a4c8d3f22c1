/*
 * Fills one payee row with a payee button, the payee's effective account name, and the payable
 * details formatted by AccountFormatter. The button's size, background, elevation and initials
 * style are set on it as part of each bind. Taps go to onPayeeSelected on the listener's
 * callbacks.
 */
package au.com.valrevan.ui.directdebit.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accounts.AccountFormatter
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem
import app.accounts.confirm.AccountSelectionCallbacks
import app.databinding.DirectDebitAccountItemBinding
import app.recycler.BaseViewHolder

class DdPayeeRowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DdAccountRowItem>(inflater, R.layout.item_dd_payee_item, parent) {
    private val binding: DirectDebitAccountItemBinding by lazy {
        DirectDebitAccountItemBinding.bind(itemView)
    }

    fun setContent(payee: Payee, itemAdapterListener: ItemAdapterListener, isLastItem: Boolean) {
        // These calls run on every bind with fixed resources, so the button looks the same on
        // every payee row.
        with(binding.payeeButton) {
            setContent(payee)
            setSize(R.dimen.payee_item_icon_size)
            setBgColor(R.color.bg_2)
            setElevation(R.dimen.payee_item_icon_elevation)
            setInitialsStyleAttr(R.attr.textTitleSmall)
        }
        binding.accountNameText.text = payee.effectiveAccountName
        binding.accountNumberText.text = AccountFormatter.formatPayable(payee)
        // The divider is hidden only on the last row.
        binding.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE
        // The cast gives null when the listener's value is not AccountSelectionCallbacks, and the
        // tap is then ignored.
        itemView.setOnClickListener {
            ((itemAdapterListener.get() as? AccountSelectionCallbacks))?.onPayeeSelected(payee)
        }
    }

    companion object {
        const val AVAILABLE = " available"
    }
}
