/*
 * Builds a payment detail presenter for the one payment id fixed at construction. The caller's
 * model, scheduler, analytics and error handler pass through unchanged, and each create call
 * constructs a new presenter.
 */
package app.payment.factory2

import app.error.DefaultErrorHandler
import app.notes.PaymentDetailPresenter
import app.notes.ReferencePresenter
import app.payments.PaymentModel
import analytics.AnalyticsTracker
import io.reactivex.Scheduler

internal class PaymentIdFactory(private val paymentId: String) {
    fun create(
        paymentModel: PaymentModel,
        scheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler
    ): ReferencePresenter {
        return PaymentDetailPresenter(
            paymentModel,
            scheduler,
            analytics,
            errorHandler,
            paymentId
        )
    }
}
