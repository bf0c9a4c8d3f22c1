/*
 * A view contract for the multi-factor step of a statement payment. It prompts for the code and
 * clears it, and shows attempts, notices, success, failure and two-factor results. It can also
 * display payment or statement details. The presenter reads MFA outcomes from the BehaviorSubject
 * that getMfaResult returns.
 */
package app.statement

import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

interface StatementMfaView : MvpView {
	fun getMfaResult(): BehaviorSubject<PaymentMfaRequestResult>
	fun showMfaPrompt()
	fun showMfaAttempts(count: Int)
	fun clearMfaInput()
	fun hideProgressDialog()
	fun showMfaNotice(notice: String)
	fun showProgressDialog(message: String?, vararg pendingTasks: Disposable)
	fun close()
	fun showPaymentDetails(accountStatementList: AccountStatementList, paymentDetails: StatementPaymentDetails)
	fun showStatementDetails(accountStatementList: AccountStatementList)
	fun showMfaSuccess()
	fun showMfaFailure()
	fun showMfaMessage(title: String, message: String)
	fun showTwoFaResult(twoFaResult: TwoFaResponse)
	fun resendMfaCode()

}
