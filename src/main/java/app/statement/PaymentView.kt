/*
 * A view contract for a payment screen. It shows the account, the statements or an empty state,
 * amount and BSB errors, and payee and BPAY details. It also moves from summary through review and
 * confirmation to success, and shows the paging position and count.
 */
package app.statement

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import java.math.BigDecimal

interface PaymentView : MvpView {
	fun showAccount(account: Account)
	fun showStatements(statements: AccountStatementList)
	fun showEmptyState()
	fun showAmountError(error: String)
	fun showBsbError(error: String)
	fun showBpayReference(reference: String)
	fun hideLoading()
	fun showPayeeName(name: String)
	fun showPaymentSummary(amount: BigDecimal, statementList: AccountStatementList, accountPaymentDetails: PaymentRequest?)
	fun setSubmitEnabled(enabled: Boolean)
	fun hideKeyboard()
	fun showPosition(position: Int)
	fun showCount(count: Int)
	fun showReview()
	fun showConfirmation()
	fun showSuccess()
}
