package twofa

import analytics.AnalyticsTracker
import app.error.ActionErrorHandler
import app.payments.PaymentModel
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import p00.u_2
import p00.v_2

class PaymentPresenter(
    scheduler: u_2,
    private val mPaymentModel: PaymentModel,
    paymentRequest: PaymentRequest,
    private val mRsaToken: String,
    errorHandler: ActionErrorHandler,
    scheduledExecutor: ScheduledExecutor,
    analytics: AnalyticsTracker
) : BaseTwoFaPresenter<PaymentRequest>(scheduler, paymentRequest, errorHandler, scheduledExecutor, analytics) {

    /**
     * Sends the whole request, so the answers set on its authorization go with the token.
     */
    override fun createTwoFaObservable(): v_2<out TwoFaResponse> = mPaymentModel.makePayment(mRsaToken, getTwoFaResponse())
}
