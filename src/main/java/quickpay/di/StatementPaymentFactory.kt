/*
 * Builds the statement payment presenter for one account's statements, with the nullable account
 * number and statement list fixed at construction. Everything else comes from the caller.
 * createPresenter needs a StatementPaymentMethodModel, which createPaymentMethodModel can build
 * from preferences, so that call comes first when both are used.
 */
package quickpay.di

import account.payment.StatementPaymentPresenter
import account.payment.StatementPaymentPresenterImpl
import analytics.AnalyticsTracker
import app.common.ObservablePreferences
import app.error.ActionErrorHandler
import app.payments.PaymentModel
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel
import io.reactivex.Scheduler

class StatementPaymentFactory(
    private val accountNumber: String?,
    private val accountStatementList: AccountStatementList
) {
  /**
   * The parameter order differs from the constructor's: analytics comes first here but sixth in
   * the constructor call. Match arguments by role when editing.
   */
  fun createPresenter(
      analytics: AnalyticsTracker,
      paymentModel: PaymentModel,
      scheduler: Scheduler,
      paymentChannelServiceErrorHandler: ActionErrorHandler,
      statementPaymentMethodModel: StatementPaymentMethodModel,
      scheduledExecutor: ScheduledExecutor
  ): StatementPaymentPresenter {
    return StatementPaymentPresenterImpl(
        accountNumber,
        accountStatementList,
        paymentModel,
        scheduler,
        paymentChannelServiceErrorHandler,
        analytics,
        statementPaymentMethodModel,
        scheduledExecutor
    )
  }

  /**
   * Each call wraps the given preferences in a new model, so callers should hand the same instance
   * to createPresenter.
   */
  fun createPaymentMethodModel(repository: ObservablePreferences): StatementPaymentMethodModel {
    return StatementPaymentMethodModel(repository)
  }

}
