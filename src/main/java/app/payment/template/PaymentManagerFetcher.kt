package app.payment.template

import p00.r_2

object PaymentManagerFetcher : (BasePaymentPresenter) -> r_2<out PaymentState> {
    /**
     * Stateless singleton that returns whatever the given presenter's observeUpdates yields.
     */
    override fun invoke(paymentManager: BasePaymentPresenter): r_2<out PaymentState> {
        return paymentManager.observeUpdates()
    }
}
