/*
 * Injection entry point that supplies PaymentActivity with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.activity.PaymentActivity

interface PaymentActivityInjector {

    fun inject(paymentActivity: PaymentActivity)
}
