/*
 * Custom ConstraintLayout showing one account row: product name, BSB and account label, and
 * optional debit card details. The binding is inflated in init, so every setter can use it right
 * after construction. setAccountData fills the name and label, while updateCardVisibility
 * separately toggles the card area and its locked or inactive badges.
 */
package au.com.valrevan.account.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import app.common.AccountLabelBuilder
import app.databinding.AccountGroupingAccountItemBinding
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.CardStatus

class AccountGroupingAccountView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    lateinit var binding: AccountGroupingAccountItemBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = AccountGroupingAccountItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBsbAccountText(bsbAccountNumber: String, accountDisplayName: String?) {
        val context = binding.accountNumberBalanceText.context
        val text: Spannable = AccountLabelBuilder.buildAccountLabel(context, bsbAccountNumber, accountDisplayName)
        binding.accountNumberBalanceText.text = text
    }

    /**
     * When showAddCard is false, the container and group are hidden but the image, text and badges
     * keep their earlier values. When true, a null cardImage leaves the previous image, and the
     * status container shows only for locked or inactive cards, with just the matching badge
     * visible.
     */
    fun updateCardVisibility(showAddCard: Boolean, cardImage: Int? = null, cardType: String? = null, cardStatus: CardStatus? = null) {
        binding.transactionCardContainer.visibility = if (showAddCard) View.VISIBLE else View.GONE
        binding.cardGroup.visibility = if (showAddCard) View.VISIBLE else View.GONE

        if (showAddCard) {
            cardImage?.let { binding.debitCardImage.setImageResource(it) }
            binding.debitCardText.text = cardType

            binding.debitCardStatusContainer.visibility = when {
                cardStatus == CardStatus.DEBIT_CARD_LOCKED -> View.VISIBLE
                cardStatus == CardStatus.DEBIT_CARD_INACTIVE -> View.VISIBLE
                else -> View.GONE
            }

            binding.debitCardLockedImage.visibility = when {
                cardStatus == CardStatus.DEBIT_CARD_LOCKED -> View.VISIBLE
                else -> View.GONE
            }

            binding.debitCardInactiveImage.visibility = when {
                cardStatus == CardStatus.DEBIT_CARD_INACTIVE -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    fun setAccountData(account: Account) {
        // The label text is chosen by AccountFormatter from the nickname and the product name.
        binding.productNameText.text = AccountFormatter.truncateLabel(account.nickname, account.product.productName)
        setBsbAccountText(account.formatBsbAccountNumber(), AccountHelper.getDisplayValue(account))
    }
}
