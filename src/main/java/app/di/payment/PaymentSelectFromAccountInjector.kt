/*
 * Injection entry point that supplies PaymentSelectFromAccountActivity with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.activity.PaymentSelectFromAccountActivity

interface PaymentSelectFromAccountInjector {

    fun inject(paymentSearchAccountActivity: PaymentSelectFromAccountActivity)
}
