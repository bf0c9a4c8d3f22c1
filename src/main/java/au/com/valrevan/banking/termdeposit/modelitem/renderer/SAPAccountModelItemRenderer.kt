/*
 * Binds a SapAccountModelItem to an account balance row. One observer fills the nickname, account
 * name, BSB and number, and the formatted balance from the account LiveData; a second shows the
 * check mark on selection and an inline error when the selected account's balance is below
 * initialDepositAmount. Tapping the row toggles the model item's selection.
 */
package au.com.valrevan.banking.termdeposit.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.modelitem.SapAccountModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import app.callbacks3.EmptyCallbacks
import offers.binding.AccountBalanceBinding
import app.util.CurrencyFormatter
import app.util.setVisibleIf

class SAPAccountModelItemRenderer(modelItem : SapAccountModelItem, modelItemRendererProvider: ModelItemRendererProvider) : ModelItemRenderer<SapAccountModelItem>(modelItem, modelItemRendererProvider){
    override fun bind(v: View) {
        val binding = AccountBalanceBinding.bind(v)

        super.bind(v)

        // A null account clears all four text fields, since each safe call yields null.
        observe(modelItem.sapAccountLiveData){ account ->
            binding.txtNickName.text = account?.nickName
            binding.txtAccountName.text = account?.accountName
            binding.txtAccountNumber.text = account?.let { sapAccount ->
                context.getString(R.string.td_sap_bsb_and_account_number, sapAccount.bsb, sapAccount.accountNumber)
            }
            binding.txtAccountBalance.text = account?.let {
                // A missing balance is formatted as an empty string rather than skipped.
                context.getString(R.string.td_account_balance, CurrencyFormatter.format(it.balanceAmount.orEmpty()))
            }
        }
        observe(modelItem.isSelectedLiveData){ isSelected->
            binding.layoutCheckBoxSelected.setVisibleIf(isSelected)
            // Visibility is read back from the view, so the balance check runs only while the
            // check mark shows; with balance "3000" and the default 5000.0 the error appears. It
            // is recomputed only when selection changes, not when the account changes.
            if(binding.layoutCheckBoxSelected.isVisible) {
                // With no account or balance loaded, the inline error keeps its current
                // visibility.
                modelItem.sapAccountLiveData.value?.balanceAmount?.let { balance ->
                    binding.inlineError.setVisibleIf(balance.toDouble() < modelItem.initialDepositAmount)
                }
            } else {
                binding.inlineError.setVisibleIf(false)
            }
        }
        v.setOnClickListener{
            EmptyCallbacks.onDismissed()
            // A null selection counts as unselected, so the first tap selects the row.
            modelItem.select(!(modelItem.isSelectedLiveData.value ?: false))
            EmptyCallbacks.onShown()
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        // With a null parent, layout params from the XML root are not applied at inflation.
        return inflater.inflate(R.layout.model_item_sap_account, null)
    }
}
