/*
 * Runs the two-factor flow for confirming a payment, reusing the base presenter's answer handling
 * and success flow.
 */
package twofa

import analytics.AnalyticsTracker
import app.error.ActionErrorHandler
import app.payments.PaymentModel
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import io.reactivex.Single

class PaymentPresenter(
    scheduler: Scheduler,
    private val mPaymentModel: PaymentModel,
    paymentRequest: PaymentRequest,
    private val mRsaToken: String,
    errorHandler: ActionErrorHandler,
    scheduledExecutor: ScheduledExecutor,
    analytics: AnalyticsTracker
) : BaseTwoFaPresenter<PaymentRequest>(scheduler, paymentRequest, errorHandler, scheduledExecutor, analytics) {

    /**
     * Sends the stored token together with the whole request, including its answered
     * authorization, to confirm the payment.
     */
    override fun createTwoFaObservable(): Single<out TwoFaResponse> = mPaymentModel.postConfirmPaymentRequest(mRsaToken, getTwoFaResponse())
}
