package app.payment.flow

import au.com.valrevan.repository.payment.model.Payee

/**
 * Moves between the steps of the payment flow. The host activity implements it, and each payment
 * fragment hands its calls on to the host.
 */
interface HasActivityLauncher {

    /**
     * Back goes to the start of the flow, as the host's back button does.
     */
    fun goBack() {
        returnToStart()
    }

    fun close()

    fun navigateToNextStep(paymentCallback: PaymentCallback? = null)

    fun startPayment(payee: Payee, callback: PaymentCallback? = null)

    fun returnToStart(paymentCallback: PaymentCallback? = null)

    fun showConfirmation(callback: PaymentCallback? = null)

    /**
     * Handed along with a step change, so the step can report back to the one that asked for it.
     */
    interface PaymentCallback
}
