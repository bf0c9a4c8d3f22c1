package app.payment.confirm

import accountselector.PaymentRequestView
import android.view.View
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.PaymentRequest

/**
 * Presenter for the confirm step of a payment (PaymentConfirmFragment). The fragment sees only
 * these actions; the state it renders comes through PaymentRequestView.
 */
abstract class BasePresenter : Presenter<PaymentRequestView>() {
    abstract fun onAttachmentClick(attachmentId: String, view: View)
    abstract fun onAdditionalDetailsClick()
    abstract fun submitPayment()
    abstract fun onBackPressed()
    abstract fun confirmPayment()
    abstract fun cancelPayment()
    abstract fun handleAuthRequired()
    abstract fun handleAuthError(throwable: Throwable)
    abstract fun handleAuthComplete(paymentRequest: PaymentRequest)
}
