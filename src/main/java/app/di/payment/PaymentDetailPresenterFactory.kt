/*
 * Builds a PaymentAmountPresenter, typed as BaseAmountPresenter, from the template id fixed at
 * construction plus the UI scheduler, payment model and analytics.
 */
package app.di.payment

import analytics.AnalyticsTracker
import app.payments.PaymentModel
import app.payment.template.BaseAmountPresenter
import app.payment.template.PaymentAmountPresenter
import io.reactivex.Scheduler

class PaymentDetailPresenterFactory(private val mPaymentTemplateId: String) {

    fun createPresenter(schedulerUi: Scheduler,
                        paymentModel: PaymentModel,
                        analytics: AnalyticsTracker) : BaseAmountPresenter
            = PaymentAmountPresenter(schedulerUi,
            paymentModel,
            mPaymentTemplateId,
            analytics)
}
