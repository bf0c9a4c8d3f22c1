/*
 * Verifies a payment with two-factor authentication. The shared presenter flow fills in the SMS
 * code, and then this subclass posts the whole PaymentRequest as a confirmation through the
 * payment model.
 */
package twofa.presenter

import analytics.AnalyticsTracker
import app.error.ActionErrorHandler
import app.payments.PaymentModel
import app.resources.ScheduledExecutor
import app.twofa.repository.TwoFaRepository
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import io.reactivex.Single

class PaymentTwoFaPresenter(
        twoFaRepository: TwoFaRepository,
        scheduler: Scheduler,
        private val mPaymentModel: PaymentModel,
        paymentRequest: PaymentRequest,
        private val mRsaToken: String,
        errorHandler: ActionErrorHandler,
        scheduledExecutor: ScheduledExecutor,
        analytics: AnalyticsTracker
) : BaseTwoFaPresenter<PaymentRequest>(
        twoFaRepository,
        scheduler,
        paymentRequest,
        errorHandler,
        scheduledExecutor,
        analytics
) {
    /**
     * mRsaToken from construction is sent with every confirmation. The request object carries the
     * authorization that holds the entered code.
     */
    override fun submit(): Single<out TwoFaResponse> = mPaymentModel.postConfirmPaymentRequest(mRsaToken, mTwoFaResponse)
}
