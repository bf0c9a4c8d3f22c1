/*
 * A view contract for a statement screen. It shows the account, the statements or an empty state,
 * a payment summary, a reference, the paging position and count, and a message or a retry option.
 */
package app.statement

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import java.math.BigDecimal

interface StatementView : MvpView {
	fun showAccount(account: Account)
	fun showStatements(statements: AccountStatementList)
	fun showEmptyState()
	fun showMessage(message: String)
	fun hideLoading()
	fun showPaymentSummary(amount: BigDecimal, statementList: AccountStatementList, accountPaymentDetails: PaymentRequest?)
	fun showPosition(position: Int)
	fun showCount(count: Int)
	fun showReference(reference: String)
	fun showRetry()
}
