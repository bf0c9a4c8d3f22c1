/*
 * Assembles a payee selector presenter, returned as PayeeEditorContract, from injected
 * collaborators plus a search pipeline it builds itself. Each call creates a ContainsStringMatcher
 * and wraps it in a PayableSearchFilter. It then gives that filter and the context's Resources to
 * a PayeeSelectorItemBuilder. The presenter receives that builder alongside the repositories,
 * error handler and preferences that were passed in.
 */
package app.payment.factory

import android.content.Context
import android.content.res.Resources
import account.search.ContainsStringMatcher
import account.search.PayableSearchFilter
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.common.ObservablePreferences
import app.error.PayIdErrorHandler
import app.payee2.PayeeSelectorItemBuilder
import app.payment.confirm.PayeeEditorContract
import app.payment.confirm.PayeeSelectorPresenter
import app.payments.PayeeRepository
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import io.reactivex.Scheduler

class PaymentPresenterModule {

    fun providePaymentPresenter(context: Context,
                                schedulerUi: Scheduler,
                                payeeModel: PayeeRepository,
                                paymentModel: PaymentModel,
                                accountsRepository: AccountRepository,
                                analytics: AnalyticsTracker,
                                payeeChannelServiceErrorHandler: PayIdErrorHandler,
                                repository: ObservablePreferences,
                                userRepository: UserRepository,
                                permissionsRepository: PaymentPermissionGate): PayeeEditorContract {

        // Only Resources is taken from the context; the Context itself is not passed to the
        // presenter.
        val resources: Resources = context.resources

        // The matcher, filter and item builder are created fresh for every call, so no two
        // presenters receive the same instances.
        val matcher = ContainsStringMatcher()
        val filter = PayableSearchFilter(matcher)
        val payeeSelectorItemBuilder = PayeeSelectorItemBuilder(resources, filter)

        // The builder is inserted between the error handler and the preferences in the presenter's
        // argument order, which differs from this method's parameter order.
        return PayeeSelectorPresenter(schedulerUi,
                payeeModel,
                paymentModel,
                accountsRepository,
                analytics,
                payeeChannelServiceErrorHandler,
                payeeSelectorItemBuilder,
                repository,
                userRepository,
                permissionsRepository)
    }
}
