/*
 * Drives a statement view for paying off the remaining closing balance from the statement's source
 * account. It gets the remaining and full closing balances from AccountStatementListHelper, and on
 * attach it decides which amounts, messages and button labels the view shows. The pay action and
 * the attach setup use the same affordability rule. The payment summary is offered only when the
 * remaining balance fits within the source account's effective available balance.
 */
package account.payment

import analytics.AnalyticsTracker
import app.payments.PaymentModel
import app.statement.StatementView
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import app.statement.AccountStatementListHelper
import app.util.FormatUtils
import java.math.BigDecimal
import io.reactivex.Scheduler

class ClosingBalancePresenterImpl(private val clientId: String?,
                                  private val statementList: AccountStatementList,
                                  private val paymentModel: PaymentModel,
                                  private val schedulerUi: Scheduler,
                                  private val analytics: AnalyticsTracker) : ClosingBalancePresenter() {

    /**
     * Built once from the constructor's statement list and supplies the closing balance figures
     * read by onPayClicked and onAttach.
     */
    private val statementCalculator = AccountStatementListHelper(statementList)

    private var paymentRequest: PaymentRequest? = null

    override fun showStatement() {
        view?.showStatements(statementList)
    }

    /**
     * When the payment is not affordable, the statements are shown again instead of the summary.
     */
    override fun onPayClicked() {
        val closingBalanceLeft = statementCalculator.closingBalanceLeft
        if (statementList.accountFrom.let { canAffordPayment(closingBalanceLeft, it) })
            view?.showPaymentSummary(closingBalanceLeft, statementList, paymentRequest)
        else
            view?.showStatements(statementList)
    }

    /**
     * True when part of the closing balance is already covered: 40 left of 100 gives true, while
     * equal amounts give false.
     */
    fun isBelowBalance(closingBalanceLeft: BigDecimal, closingBalance: BigDecimal) =
     closingBalanceLeft < closingBalance


    /**
     * The comparison is inclusive: 100 left against exactly 100 available is affordable, and
     * 100.01 left is not.
     */
    fun canAffordPayment(closingBalanceLeft: BigDecimal, accountFrom: Account) =
            closingBalanceLeft <= accountFrom.effectiveAvailableBalance

    override fun onAttach(view: StatementView) {
        super.onAttach(view)
        val closingBalanceLeft = statementCalculator.closingBalanceLeft
        val closingBalance = statementCalculator.closingBalance
        var accountFrom = statementList.accountFrom

        view.showAccount(accountFrom)
        view.showReference(FormatUtils.formatCurrency(closingBalanceLeft))
        // A part-paid balance also shows the full closing balance as a message; otherwise the view
        // is offered a retry.
        if (isBelowBalance(closingBalanceLeft, closingBalance)) {
            view.hideLoading()
            view.showMessage(FormatUtils.formatCurrency(closingBalance))
        } else {
            view.showRetry()
        }
        // The pay-now label and empty state need an affordable balance; otherwise the view shows
        // the not-enough-funds notice and the modify-payment label.
        if (canAffordPayment(closingBalanceLeft, accountFrom)) {
            view.showCount(R.string.statement_popup_btn_pay_now)
            view.showEmptyState()
        } else {
            view.showPosition(R.string.pay_statement_not_enough_fund)
            view.showCount(R.string.statement_popup_btn_modify_payment)
        }
    }

    companion object
}
