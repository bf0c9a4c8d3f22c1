package app.payment.flow

import android.os.Bundle
import io.reactivex.Single

/**
 * Decides the steps of the payment flow from the default payment template and keeps the steps
 * taken, so back navigation and a recreated screen return to them.
 */
interface PaymentFlowNavigator {

    fun getCurrentStep(): PaymentStep

    fun moveToNextStep(): Single<List<PaymentStep>>

    fun moveToPreviousStep(): Single<PaymentStep>

    fun moveToStep(newStep: PaymentStep): Single<List<PaymentStep>>

    fun restoreInstanceState(savedInstanceState: Bundle?)

    fun saveInstanceState(outState: Bundle)
}
