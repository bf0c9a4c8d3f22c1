/*
 * Declares the statement payment presenter contract for a view with multi-factor authentication.
 * It covers choosing a full-balance or minimum payment, paying by one of two methods with an
 * optional stored request, and reacting to dismissal, errors, confirmation and back presses. It
 * also exposes the account id and the statement list it works on.
 */
package account.payment

import app.statement.StatementMfaView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import java.math.BigDecimal

abstract class StatementPaymentPresenter : Presenter<StatementMfaView>() {

    abstract fun onPayFullBalance(statements: AccountStatementList)
    abstract fun onPayMinimumRepayment(statements: AccountStatementList)
    abstract fun payViaMethodTwo(amount: BigDecimal, statements: AccountStatementList, paymentRequest: PaymentRequest?)
    abstract fun payViaMethodOne(amount: BigDecimal, statements: AccountStatementList, paymentRequest: PaymentRequest?)

    abstract fun onPaymentDismissed()
    abstract fun onPaymentError(throwable: Throwable)
    abstract fun onConfirmPayment(paymentRequest: PaymentRequest)

    abstract fun onBackPressed()

    abstract val accountId: String?
    abstract val statementList: AccountStatementList
}
