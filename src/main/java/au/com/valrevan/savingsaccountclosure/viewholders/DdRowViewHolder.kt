/*
 * Fills one direct-debit account row from its DirectDebitRow. It shows or hides each text by
 * whether its value is null or empty, picks which nomination pills appear, and decides whether the
 * manage button shows. Views come from a binding created on first use. Each setContent call sets
 * the visibility of every view it touches, so a recycled holder keeps nothing from the account
 * bound before it.
 */
package au.com.valrevan.savingsaccountclosure.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import au.com.afg.R
import app.databinding.AccountDetailsBinding
import app.directdebit3.DirectDebitRow
import app.recycler.BaseViewHolder
import app.view.TransactionHandler
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.savingsaccountclosure.item.DdRowItem
import com.valrevan.service.api.account.model.NominationType

class DdRowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DdRowItem>(inflater, R.layout.item_hl_account_item, parent) {

    /**
     * Labels written into the shared pill for each nomination type.
     */
    companion object {
        const val REPAYMENTS = "Repayments"
        const val FEE = "Fees and charges"
    }

    private val binding: AccountDetailsBinding by lazy {
        AccountDetailsBinding.bind(itemView)
    }

    /**
     * Sets the label and a light background colour on repaymentPill only; types other than
     * REPAYMENTS and FEES leave the pill as it was.
     */
    private fun setUpTvPillRepayment(type: NominationType) {
        when (type) {
            NominationType.REPAYMENTS -> {
                binding.repaymentPill.setText(REPAYMENTS)
                binding.repaymentPill.setPillTextViewBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.one_ui_blue_10
                    )
                )
            }
            NominationType.FEES -> {
                binding.repaymentPill.setText(FEE)
                binding.repaymentPill.setPillTextViewBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.one_ui_orange_10
                    )
                )
            }
            else -> {}
        }
    }

    fun setContent(item: DirectDebitRow, itemAdapterListener: ItemAdapterListener) {
        // Text is assigned even when hidden, so an empty value also clears what an earlier account
        // left in the view.
        binding.accountDescriptionText.visibility = if (item.directDebitDisplayAccount.description.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.accountDescriptionText.text = item.directDebitDisplayAccount.description

        binding.accountNameText.visibility = if (item.directDebitDisplayAccount.accountName.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.accountNameText.text = item.directDebitDisplayAccount.accountName

        // Branches are checked in order, so an account with both flags takes the first:
        // repaymentPill shows the repayment label and feePill is shown beside it. Each branch sets
        // both pills' visibility.
        when {
            item.directDebitDisplayAccount.hasRepayments() && item.directDebitDisplayAccount.hasFees() -> {
                setUpTvPillRepayment(NominationType.REPAYMENTS)
                binding.feePill.visibility = View.VISIBLE
                binding.repaymentPill.visibility = View.VISIBLE
            }
            item.directDebitDisplayAccount.hasRepayments() -> {
                setUpTvPillRepayment(NominationType.REPAYMENTS)
                binding.feePill.visibility = View.GONE
                binding.repaymentPill.visibility = View.VISIBLE
            }
            // With fees only, the repayment pill is reused to show the fee label
            item.directDebitDisplayAccount.hasFees() -> {
                binding.feePill.visibility = View.GONE
                binding.repaymentPill.visibility = View.VISIBLE
                setUpTvPillRepayment(NominationType.FEES)
            }
            else -> {
                binding.repaymentPill.visibility = View.GONE
                binding.feePill.visibility = View.GONE
            }
        }

        binding.accountNumberText.visibility = if (item.directDebitDisplayAccount.bsbWithAccountNumber.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.accountNumberText.text = item.directDebitDisplayAccount.bsbWithAccountNumber

        // The button shows only when both flags are exactly true; a null on either side counts as
        // false. For example, btnVisible true with isValidToManageDirectDebit null hides it.
        val isBtnVisible = if (item.btnVisible == true) {
            item.directDebitDisplayAccount.isValidToManageDirectDebit == true
        } else {
            false
        }

        binding.setupManageDirectDebitButton.visibility = if (isBtnVisible) View.VISIBLE else View.GONE
        binding.viewDivider.visibility = if (isBtnVisible) View.VISIBLE else View.GONE
        // The space takes the place of the button and divider, showing exactly when they are
        // hidden.
        binding.space.visibility = if (isBtnVisible) View.GONE else View.VISIBLE

        // The listener is replaced on each bind and uses the account from that bind; the host from
        // itemAdapterListener.get() must be a TransactionHandler, otherwise the click does
        // nothing.
        binding.setupManageDirectDebitButton.setOnClickListener {
            (itemAdapterListener.get() as? TransactionHandler)?.bind(item.directDebitDisplayAccount)
        }
    }
}
