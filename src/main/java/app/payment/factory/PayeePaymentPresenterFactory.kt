/*
 * Builds the presenter for a payee screen from the payee given at construction and the
 * collaborators supplied on each call. Each call returns a new PayeeEditorPresenter, typed as
 * AbstractPayeePresenter.
 */
package app.payment.factory

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.payment.confirm.AbstractPayeePresenter
import app.payment.confirm.PayeeEditorPresenter
import app.payments.PayeeRepository
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Scheduler

class PayeePaymentPresenterFactory(private val payee: Payee?) {

    fun createPayeePresenter(schedulerUi: Scheduler,
                             analytics: AnalyticsTracker,
                             paymentModel: PaymentModel,
                             permissionsRepository: PaymentPermissionGate,
                             userRepository: UserRepository,
                             payeeRepository: PayeeRepository): AbstractPayeePresenter {

        // The payee may be null and is passed on unchanged; the presenter takes it first, ahead of
        // the per-call arguments.
        return PayeeEditorPresenter(payee,
                schedulerUi,
                analytics,
                paymentModel,
                permissionsRepository,
                userRepository,
                payeeRepository)
    }
}
