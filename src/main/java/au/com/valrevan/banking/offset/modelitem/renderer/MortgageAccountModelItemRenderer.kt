/*
 * Binds a MortgageAccountModelItem to its inflated account row. It observes the account LiveData
 * to fill the nickname, account name and BSB-and-number text. It also observes the selection
 * LiveData to show or hide a tick layout. Tapping the row calls select with the opposite of the
 * current selection.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View

import app.util.setVisibleIf

import au.com.afg.offers.R
import au.com.valrevan.banking.offset.modelitem.MortgageAccountModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider

import offers.binding.AccountDetailsBinding

class MortgageAccountModelItemRenderer(
    modelItem: MortgageAccountModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<MortgageAccountModelItem>(modelItem, modelItemRendererProvider) {

    override fun bind(v: View) {
        val binding = AccountDetailsBinding.bind(v)
        super.bind(v)

        modelItem.mortgageAccountLiveData.observe {
            with(it) {
                binding.txtNickName.text = this?.nickName
                binding.txtAccountName.text = this?.accountName
                // A null account clears all three fields. Otherwise the number is the BSB, " | ",
                // then the account number: a BSB of 123 and a number of 4567 show as "123 | 4567".
                binding.txtAccountNumber.text = this?.let { account -> "${account.bsb} | ${account.accountNumber}" }
            }
        }

        modelItem.isSelectedLiveData
            .observe { binding.layoutCheckBoxSelected.setVisibleIf(it) }

        // A missing selection state counts as unselected
        v.setOnClickListener {
            modelItem.select(!(modelItem.isSelectedLiveData.value ?: false))
        }
    }

    override fun onCreateView(inflater: LayoutInflater) =
        inflater.inflate(R.layout.model_item_mortgage_account, null)
}
