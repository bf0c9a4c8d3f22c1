/*
 * Keeps a statement list and an optional account number fixed, and builds a new minimum repayment
 * presenter per call. The caller supplies the payment model, UI scheduler and analytics tracker,
 * and a null account number is passed through as is.
 */
package quickpay.di

import account.payment.MinimumRepaymentPresenter
import account.payment.MinimumRepaymentPresenterImpl
import analytics.AnalyticsTracker
import app.payments.PaymentModel
import au.com.valrevan.repository.statement.model.AccountStatementList
import io.reactivex.Scheduler

class MinDuePresenterFactory(
    private val accountStatementList: AccountStatementList,
    private val accountNumber: String?
) {
  fun createPresenter(
      paymentModel: PaymentModel,
      schedulersUi: Scheduler,
      analytics: AnalyticsTracker
  ): MinimumRepaymentPresenter {
    return MinimumRepaymentPresenterImpl(
        this.accountNumber,
        this.accountStatementList,
        paymentModel,
        schedulersUi,
        analytics
    )
  }
}
