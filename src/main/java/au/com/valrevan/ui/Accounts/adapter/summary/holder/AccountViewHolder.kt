/*
 * Binds one account row of the summary list from either an AccountItem or a QuickAccountItem. The
 * AccountItem path fills the AccountSummaryView with name, number and balance. It then uses the
 * attached card and the account type to choose between a debit-card badge and a credit-card label.
 * Next it sets the divider, the container mode and the bottom spacer for the last row, and offers
 * a transfer-to option when the adapter listener yields an AccountActionListener. The quick path
 * shows only name and balance. Both paths reset the amount alpha to fully visible, undoing any
 * earlier setAmountAlpha on a reused holder.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cards.types.CardTypeMapper
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.CardStatus
import au.com.valrevan.repository.accounts.model.getCardStatus
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountItem
import au.com.valrevan.ui.Accounts.view.AccountSummaryView
import au.com.valrevan.widget.CustomRoundCardView
import butterknife.BindView
import butterknife.ButterKnife

class AccountViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AccountItem>(inflater, R.layout.summary_row_account, parent) {

    @BindView(R.id.account_summary_view) lateinit var mSummaryView: AccountSummaryView
    @BindView(R.id.account_view_container) lateinit var accountContainer: CustomRoundCardView
    @BindView(R.id.space) lateinit var space: View

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Lets callers fade the amount; the next setContent call resets it to ALPHA_VISIBLE.
     */
    fun setAmountAlpha(f: Float) {
        mSummaryView.setAmountAlpha(f)
    }

    fun setContent(accountItem: AccountItem) {
        // With no listener, the transfer-to option is not touched.
        setContent(accountItem, null)
    }

    fun setContent(accountItem: AccountItem, listener: ItemAdapterListener?) {

        mSummaryView.setAmountAlpha(ALPHA_VISIBLE)
        mSummaryView.setProductName(accountItem.account.effectiveAccountName)
        mSummaryView.showAccountNumber()
        mSummaryView.setBalance(accountItem.balance)

        val card: Card? = accountItem.account.card

        // A card counts as a debit card for every account type except CREDIT_CARD, and both flags
        // are false when no card is attached.
        val isDebitCard = card != null && accountItem.accountType != AccountType.CREDIT_CARD
        val isCreditCard = card != null && accountItem.accountType == AccountType.CREDIT_CARD
        // takeLast keeps at most the final four characters, so "1234567812345678" gives "5678" and
        // a shorter number is kept whole.
        val trimmedCardNumber = if (card != null) card.cardNumber.takeLast(CARD_NUMBER_LIMIT) else null
        val cardName = if (trimmedCardNumber != null) "Card ending in $trimmedCardNumber" else null

        // DebitCard
        val status: CardStatus?
        if (card != null) {
            // The status is computed for any attached card so the credit-card branch below can
            // reuse it.
            status = card.getCardStatus(accountItem.accountType)
            // The badge is shown only for non-credit accounts that are not marked debit-card
            // hidden, yet it still receives the type, name and status.
            mSummaryView.updateDebitCard(isDebitCard && !accountItem.isDebitCardHidden, CardTypeMapper.getCardType(card), cardName, status)
        } else {
            mSummaryView.updateDebitCard(false)
            status = null
        }

        // CreditCard
        if (isCreditCard && card != null && cardName != null) {
            mSummaryView.setAccountNumber(cardName)
            mSummaryView.updateCreditCard(true, CardTypeMapper.getCardType(card), status)
        } else {
            mSummaryView.setAccountNumber(accountItem.accountNumber)
            mSummaryView.updateCreditCard(false)
        }

        if (accountItem.isShowDivider) {
            mSummaryView.showDivider()
        } else {
            mSummaryView.hideDivider()
        }

        if (accountItem.isLastItem) {
            accountContainer.setMode(3)
        } else {
            accountContainer.setMode(4)
        }

        // The spacer below the row is visible only on the last row, alongside mode 3.
        space.setVisibleIf(accountItem.isLastItem)

        // A null listener gives a null action, so no transfer option is set.
        val mAction = listener?.get()

        // Only an AccountActionListener can take transfer-to clicks. For other targets this step
        // is skipped, and the view keeps whatever option it had from an earlier bind.
        if (mAction is AccountActionListener) {
            mSummaryView.setTransferToOption(accountItem.isDisplayTransferToButton, mAction, accountItem.account)
        }
    }

    fun setContent(quickAccountItem: QuickAccountItem) {
        mSummaryView.setAmountAlpha(ALPHA_VISIBLE)
        mSummaryView.setProductName(quickAccountItem.productName)
        mSummaryView.showBottomSection()
        mSummaryView.hideAccountNumber()
        // The bottom section ends hidden for quick items.
        mSummaryView.hideBottomSection()
        mSummaryView.setBalance(quickAccountItem.balance)

        // Unlike AccountItem, which uses its own divider flag, quick items show a divider on every
        // row but the last.
        if (!quickAccountItem.isLastItem) {
            mSummaryView.showDivider()
        } else {
            mSummaryView.hideDivider()
        }

        if (quickAccountItem.isLastItem) {
            accountContainer.setMode(3)
        } else {
            accountContainer.setMode(4)
        }
        space.setVisibleIf(quickAccountItem.isLastItem)
    }

    /**
     * Row action callbacks. setContent hands the implementation found through the
     * ItemAdapterListener to the summary view for the transfer-to option.
     */
    interface AccountActionListener {
        fun onClickAccount(account: Account, view: View, accountTitle: TextView)

        fun onClickTransferTo(account: Account)
    }

    companion object {
        const val ALPHA_VISIBLE = 1.0F
        /**
         * Number of trailing card characters kept for the "Card ending in" label.
         */
        const val CARD_NUMBER_LIMIT = 4
    }
}
