/*
 * Builds a PaymentTemplatePresenter2, typed as PaymentViewPresenter, from the template id fixed at
 * construction plus the UI scheduler, payment model and analytics given on each call.
 */
package app.di.payment

import analytics.AnalyticsTracker
import app.payments.PaymentModel
import app.payment.template.PaymentTemplatePresenter2
import app.payment.template.PaymentViewPresenter
import io.reactivex.Scheduler

class ConfirmPresenterFactory(private val mPaymentTemplateId: String) {

    fun createPresenter(schedulerUi: Scheduler,
                        paymentModel: PaymentModel,
                        analytics: AnalyticsTracker) : PaymentViewPresenter
            = PaymentTemplatePresenter2(schedulerUi,
            paymentModel,
            mPaymentTemplateId,
            analytics)

}
