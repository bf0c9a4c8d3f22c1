/*
 * Confirms a payment behind the two-factor step. The entered password is copied onto the payment
 * request's own authorization, and the request is confirmed for sourceId, then stored and
 * submitted. The emitted request gets the original id back before handleSuccess runs on the UI
 * scheduler.
 */
package app.twofa.presenter2

import analytics.AnalyticsTracker
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import app.error.ActionErrorHandler
import io.reactivex.Scheduler
import app.payments.PaymentModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PaymentAuthorizationPresenter(private val mPaymentModel: PaymentModel,
                                    private val mUiScheduler: Scheduler,
                                    private val mPaymentRequest: PaymentRequest,
                                    private val sourceId: String?,
                                    mErrorHandler: ActionErrorHandler, mAnalytics: AnalyticsTracker) : BaseTwoFaPresenter<PaymentRequest>(mPaymentRequest, mAnalytics, mErrorHandler) {

    // Keeps the id of the original request on the submitted one
    private val requestUpdater: Consumer<PaymentRequest>
        get() = Consumer { request ->
            if (mPaymentRequest.id != request.id) {
                // The emitted request is changed in place, so the object handed to handleSuccess
                // carries mPaymentRequest's id.
                request.id = mPaymentRequest.id
            }
        }

    override fun createSubmitSingle(twoFaResponse: TwoFaResponse): Disposable {
        // If authorization is null the password is not copied; !! throws when twofaAuthorization
        // is null.
        mPaymentRequest.authorization?.password = twoFaResponse.twofaAuthorization!!.answer1

        // Storing and submitting start only after confirmation succeeds, and an error from either
        // stage reaches handleError.
        return mPaymentModel.postConfirmPaymentRequest(sourceId, mPaymentRequest)
                .flatMap { r: PaymentRequest -> mPaymentModel.storeAndSubmitRequest(r) }
                .doOnSuccess(requestUpdater)
                .observeOn(mUiScheduler)
                .subscribe(::handleSuccess) { handleError(it) }
    }
}
