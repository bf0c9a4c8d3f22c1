/*
 * A ConstraintLayout that inflates its binding in init and offers setters that show, hide or fill
 * in the account name, number, balance, divider, transfer-to link and card indicators. Child views
 * are taken from the binding lazily, on first use. Showing or hiding the credit card also rewires
 * the product name's bottom constraint by cloning the current constraints and applying them again.
 * Each card status area shows a container plus either the locked or the inactive icon.
 */
package au.com.valrevan.ui.Accounts.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.CardStatus
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountViewHolder
import app.accounts.AccountHelper
import app.common.AccountLabelBuilder
import app.databinding.AccountSummaryBinding2

class AccountSummaryView constructor(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {

    /**
     * The lazy views below read this on first access, so touching one before inflateBinding runs
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountSummaryBinding2

    val txtProductName: TextView by lazy { binding.txtProductName }
    val txtAccountNumber: TextView by lazy { binding.txtAccountNumber }
    val txtAvailableBalance: TextView by lazy { binding.txtAvailableBalance }
    val creditCardIcon: ImageView by lazy { binding.imgIcon }
    private val viewDivider: View by lazy { binding.viewDivider }
    private val txtTransferTo: View by lazy { binding.txtTransferTo }
    val txtInfo: TextView by lazy { binding.txtAccountInfo }
    private val debitCardGroup: Group by lazy { binding.cardGroup }
    val debitCardText: TextView by lazy { binding.txtCard }
    val creditCardIconContainer by lazy { binding.iconWrapperView }

    private val debitCardImageStatusContainer by lazy { binding.imageDebitCardStatusContainer }
    private val debitCardImageLockedStatus: ImageView by lazy { binding.imageDebitCardLocked }
    private val debitCardImageInactiveStatus: ImageView by lazy { binding.imageDebitCardInactive }

    private val creditCardStatusContainer by lazy { binding.imageCreditCardStatusContainer }
    private val creditCardImageLockedStatus: ImageView by lazy { binding.imageCreditCardLocked }
    private val creditCardImageInactiveStatus: ImageView by lazy { binding.imageCreditCardInactive }
    private val imgDebitCard: ImageView by lazy { binding.imgCard }

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        // Passing true attaches the inflated layout to this view as its parent.
        binding = AccountSummaryBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Uses the same derived account values as QuickAccountItem, so a row and a summary show the
     * same text.
     */
    fun setAccountData(account: Account) {
        setProductName(account.effectiveAccountName)
        setAccountNumber(account.formatBsbAccountNumber())
        setBalance(AccountHelper.getDisplayValue(account))
    }

    fun setProductName(productName: String?) {
        txtProductName.text = productName
    }

    fun setAccountNumber(bsbAccountNumber: String) {
        txtAccountNumber.text = bsbAccountNumber
    }

    fun hideAccountNumber() {
        // INVISIBLE keeps the space reserved, so the layout does not shift, unlike the GONE used
        // elsewhere.
        txtAccountNumber.visibility = View.INVISIBLE
    }

    fun showAccountNumber() {
        txtAccountNumber.visibility = View.VISIBLE
    }

    fun setBalance(balance: String?) {
        // The balance is formatted into a Spannable by AccountLabelBuilder using the text view's
        // own context.
        val label: Spannable = AccountLabelBuilder.buildLabel(txtAvailableBalance.context, balance)
        txtAvailableBalance.text = label
    }

    fun hideDivider() {
        viewDivider.visibility = View.GONE
    }

    fun showDivider() {
        viewDivider.visibility = View.VISIBLE
    }

    fun hideBottomSection() {
        binding.secondContainer.visibility = View.GONE
    }

    fun showBottomSection() {
        binding.topSpace.visibility = View.VISIBLE
    }

    /**
     * Alpha runs from 0 (invisible) to 1 (opaque).
     */
    fun setAmountAlpha(alpha: Float) {
        txtAvailableBalance.alpha = alpha
    }

    fun setTransferToOption(isTransferTo: Boolean, listener: AccountViewHolder.AccountActionListener?, account: Account) {
        txtTransferTo.visibility = if (isTransferTo) View.VISIBLE else View.GONE
        // When the option is off the listener is set to null, so the hidden view keeps no click
        // handler for an old account; a null listener makes the tap do nothing.
        txtTransferTo.setOnClickListener(if (isTransferTo) View.OnClickListener { view -> listener?.onClickTransferTo(account) } else null)
    }

    /**
     * cardIcon is a drawable resource id; when it is null the previous icon stays. Only
     * CREDIT_CARD_LOCKED or CREDIT_CARD_INACTIVE show a status, and null or any other status hides
     * it.
     */
    fun updateCreditCard(showCard: Boolean, cardIcon: Int? = null, status: CardStatus? = null) {
        if (showCard) {
            cardIcon?.let { creditCardIcon.setImageDrawable(context.resources.getDrawable(cardIcon)) }
            setCreditCardVisibility(true)
            // This must run after setCreditCardVisibility(true), which has just made the status
            // container visible, so this line decides its final state.
            creditCardStatusContainer.visibility = if (status == CardStatus.CREDIT_CARD_LOCKED || status == CardStatus.CREDIT_CARD_INACTIVE) View.VISIBLE else View.GONE
            creditCardImageLockedStatus.visibility = if (status == CardStatus.CREDIT_CARD_LOCKED) View.VISIBLE else View.GONE
            creditCardImageInactiveStatus.visibility = if (status == CardStatus.CREDIT_CARD_INACTIVE) View.VISIBLE else View.GONE
        } else {
            setCreditCardVisibility(false)
        }
    }

    fun updateDebitCard(
            isDebitCardPresent: Boolean,
            cardLogo: Int? = null,
            formattedCardNumber: String? = null,
            status: CardStatus? = null
    ) {

        // The container and the group are both toggled; when there is no card, the old logo and
        // text stay in place and are only hidden.
        binding.transactionCardContainer.visibility = if (isDebitCardPresent) View.VISIBLE else View.GONE

        debitCardGroup.visibility = if(isDebitCardPresent) View.VISIBLE else GONE
        if(isDebitCardPresent) {

            cardLogo?.let { imgDebitCard.setImageResource(it) }
            debitCardText.text = formattedCardNumber
            // For example, DEBIT_CARD_LOCKED shows the container and the locked icon and hides the
            // inactive one, while a credit card status passed here hides all three.
            debitCardImageStatusContainer.visibility =
                    if (status == CardStatus.DEBIT_CARD_LOCKED || status == CardStatus.DEBIT_CARD_INACTIVE) View.VISIBLE else View.GONE
            debitCardImageLockedStatus.visibility =
                    if (status == CardStatus.DEBIT_CARD_LOCKED) View.VISIBLE else View.GONE
            debitCardImageInactiveStatus.visibility =
                    if (status == CardStatus.DEBIT_CARD_INACTIVE) View.VISIBLE else View.GONE
        }
    }

    private fun setCreditCardVisibility(visible: Boolean) {
        creditCardIconContainer.visibility = if (visible) VISIBLE else GONE
        creditCardStatusContainer.visibility = if (visible) VISIBLE else GONE

        // Cloning from root keeps all existing constraints, and applyTo writes back only the
        // changed bottom link of the product name.
        if (visible) {
            val set = ConstraintSet()
            val root = binding.root
            set.apply {
                clone(root)
                connect(
                        R.id.txt_product_name,
                        ConstraintSet.BOTTOM,
                        R.id.icon_wrapper_view,
                        ConstraintSet.BOTTOM
                )
                applyTo(root)
            }
        } else {
            // Clearing the bottom link keeps the product name from being tied to the hidden icon
            // wrapper.
            val set = ConstraintSet()
            val root = binding.root
            set.apply {
                clone(root)
                clear(R.id.txt_product_name, ConstraintSet.BOTTOM)
                applyTo(root)
            }
        }
    }
}
