package quickpay.di

import account.payment.MinimumRepaymentPresenter
import account.payment.MinimumRepaymentPresenterImpl
import analytics.AnalyticsTracker
import app.payments.PaymentModel
import au.com.valrevan.repository.statement.model.AccountStatementList
import p00.u_2

class MinDuePresenterFactory(
    private val accountStatementList: AccountStatementList,
    private val accountNumber: String?
) {
  /**
   * Builds a new presenter on every call. The account number may be null and is passed on
   * unchecked.
   */
  fun createPresenter(
      paymentModel: PaymentModel,
      schedulersUi: u_2,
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
