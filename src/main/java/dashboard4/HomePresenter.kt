/*
 * Declares the complete set of callbacks that a presenter for a DashboardView must implement.
 * These cover payments, statements, accounts and account applications, cards, two-factor
 * responses, bottom sheets, tabs, paging, search and session handling. No behaviour lives here, so
 * subclasses decide what each hook does. The signatures fix what the view passes in: every payment
 * callback takes a PaymentRequest, statement callbacks take an AccountStatementList or
 * StatementPaymentDetails, and many click hooks also receive the clicked View. A few methods are
 * queries that return Boolean rather than event handlers.
 */
package dashboard4

import android.content.Intent
import android.view.View

import app.sheet.mapping.BottomSheetItemModel
import app.views.DashboardView

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.twoFa.model.TwoFaResponse

abstract class HomePresenter : Presenter<DashboardView>() {
    abstract fun onEmptyState()
    abstract fun onAccountsLoaded()
    abstract fun onBannerDismissed()
    abstract fun onStatementPaid(statementPaymentDetails: StatementPaymentDetails)
    abstract fun onPaymentStarted(paymentRequest: PaymentRequest)
    abstract fun onPaymentSubmitted(paymentRequest: PaymentRequest)
    abstract fun onPaymentConfirmed(paymentRequest: PaymentRequest)
    abstract fun onPaymentCancelled(paymentRequest: PaymentRequest)
    abstract fun onPaymentRetry(paymentRequest: PaymentRequest)
    abstract fun onSubmit()
    abstract fun onScrollEnd()
    /**
     * The range arrives as two Int bounds. The signature does not say whether end is inclusive.
     */
    abstract fun onRangeChanged(start: Int, end: Int)
    abstract fun onCheckedChanged(tab: Int, checked: Boolean)
    abstract fun onStatementOpened(accountStatementList: AccountStatementList)
    abstract fun onMenuItemClicked(tag: String, view: View)
    abstract fun onItemActionClicked(position: Int, view: View)
    abstract fun onPageSelected(position: Int)
    /**
     * This is a query, not an event, so implementations must return whether navigation is allowed.
     */
    abstract fun canNavigate(): Boolean
    abstract fun onReload()
    abstract fun onDone()
    abstract fun onTabChanged(tab: Tab)
    abstract fun onRetry()
    abstract fun onPositionChanged(position: Int)
    abstract fun onStatementClicked(button: View, accountStatementList: AccountStatementList)
    abstract fun onAccountSelected(account: Account, first: View, sp: View)
    abstract fun onStatementLoaded(accounts: AccountStatementList)
    abstract fun onCancel()
    /**
     * The fully qualified type names the same Payable that is already imported.
     */
    abstract fun onPayableSelected(payable: au.com.valrevan.repository.payment.model.Payable)
    abstract fun onCloseClicked()
    abstract fun onSearchQueryChanged(query: String)
    abstract fun onLaunch()
    abstract fun onPause2()
    abstract fun onResume6()
    abstract fun onHelpRequested()
    abstract fun onCardClicked(view: View, position: Int)
    abstract fun onCardSelected(card: Card)
    abstract fun onLogoutClicked()
    abstract fun onInfoClicked()
    abstract fun onIndexChanged(position: Int)
    abstract fun onToggle(checked: Boolean)
    /**
     * This returns a Boolean decision for the given checked state, unlike onToggle, which only
     * reports the state.
     */
    abstract fun shouldIntercept(checked: Boolean): Boolean
    abstract fun onMessage(message: String)
    abstract fun onBackClicked()
    abstract fun onConfirmClicked()
    abstract fun onError3(throwable: Throwable)
    abstract fun onRefreshRequested()
    abstract fun onNodeStatsLoaded(node: Node, stats: Stats)
    /**
     * The node may be null, so implementations need a path for no selection.
     */
    abstract fun onNodeSelected(node: Node?)
    abstract fun onFilterClicked()
    abstract fun onEditClicked()
    abstract fun onDownloadClicked(view: View)
    abstract fun onStatementShare(share: View, statement: AccountStatementList)
    abstract fun onFirstClick(view: View?)
    abstract fun onSecondClick(view: View?)
    abstract fun onThirdClick(view: View?)
    abstract fun onTextChanged(text: String)
    abstract fun onNameChanged(text: String)
    /**
     * The response may be null, here and in onTwoFaVerified, and implementations must handle that
     * case.
     */
    abstract fun onTwoFaResponse(twoFaResponse: TwoFaResponse?)
    abstract fun onApplicationSubmitted(application: AccountApplication)
    abstract fun onApplicationSaved(application: AccountApplication)
    abstract fun onApplicationUpdated(application: AccountApplication)
    abstract fun onTwoFaVerified(twoFaResponse: TwoFaResponse?)
    abstract fun onSheetItemSelected(item: BottomSheetItemModel)
    abstract fun onDismissed()
    abstract fun onLoadMore()
    abstract fun onSearchAllTransactionsClicked()
    abstract fun onRefresh()
    abstract fun stopUpdates()
    abstract fun refreshSession()
    /**
     * The throwable is nullable, unlike the one passed to onError3.
     */
    abstract fun onAuthError(throwable: Throwable?)
    /**
     * Both statement selection hooks accept null input.
     */
    abstract fun onStatementPaymentSelected(statementPaymentDetails: StatementPaymentDetails?)
    abstract fun onStatementSelected(accountStatementList: AccountStatementList?)
    abstract fun onSelectCard(card: Card)
    abstract fun onUpdateAccountAction(id: Int)
    abstract fun onInterrupt(id: String)
    /**
     * The intent may be null, so implementations must cope with a position that has no intent.
     */
    abstract fun handleNavigation(intent: Intent?, position: Int)
    abstract fun onConfirmationAccepted(value: String)
    abstract fun onBottomSheetItemSelected(item: BottomSheetItemModel)
    abstract fun onOptionSelected(optionId: Int, position: Int)

    /**
     * The three tab values are passed to onTabChanged.
     */
    enum class Tab {
        NAV, NOTIFICATIONS, CARDS
    }
}
