/*
 * Builds a PaymentTemplatePresenter3, typed as TemplateBasePresenter, from the template id fixed
 * at construction plus the UI scheduler, payment model and analytics.
 */
package app.di.payment

import analytics.AnalyticsTracker
import app.payments.PaymentModel
import app.payment.template.PaymentTemplatePresenter3
import app.payment.template.TemplateBasePresenter
import io.reactivex.Scheduler

class ReviewPresenterFactory(private val mPaymentTemplateId: String) {

    fun createPresenter(schedulerUi: Scheduler,
                        paymentModel: PaymentModel,
                        analytics: AnalyticsTracker) : TemplateBasePresenter
            = PaymentTemplatePresenter3(schedulerUi,
            paymentModel,
            mPaymentTemplateId,
            analytics)

}
