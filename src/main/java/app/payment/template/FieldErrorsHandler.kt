/*
 * Stores a list of field errors on the presenter and returns that same presenter, so a stream can
 * go on to use it, for example through PaymentManagerFetcher.
 */
package app.payment.template

import app.payment.validation.FieldError

class FieldErrorsHandler(private val paymentManager: BasePaymentPresenter) : (MutableList<FieldError>) -> BasePaymentPresenter {
    override fun invoke(fieldErrors: MutableList<FieldError>): BasePaymentPresenter {
        paymentManager.setFieldErrors(fieldErrors)
        return paymentManager
    }
}
