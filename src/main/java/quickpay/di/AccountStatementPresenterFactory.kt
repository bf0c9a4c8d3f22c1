/*
 * Holds a statement list and a nullable account number, and builds a fresh closing balance
 * presenter from them plus the caller's payment model, UI scheduler and analytics tracker. The
 * account number is forwarded unchanged, null included.
 */
package quickpay.di

import account.payment.ClosingBalancePresenter
import account.payment.ClosingBalancePresenterImpl
import analytics.AnalyticsTracker
import app.payments.PaymentModel
import au.com.valrevan.repository.statement.model.AccountStatementList
import io.reactivex.Scheduler

class AccountStatementPresenterFactory(
    private val accountStatementList: AccountStatementList,
    private val accountNumber: String?
) {
  fun createPresenter(
      paymentModel: PaymentModel,
      schedulersUi: Scheduler,
      analytics: AnalyticsTracker
  ): ClosingBalancePresenter {
    return ClosingBalancePresenterImpl(
        this.accountNumber,
        this.accountStatementList,
        paymentModel,
        schedulersUi,
        analytics
    )
  }
}
