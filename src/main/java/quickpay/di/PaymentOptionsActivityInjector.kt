/*
 * Declares the inject method that receives a PaymentOptionsActivity to fill its dependencies.
 */
package quickpay.di

import au.com.valrevan.quickpay.view.activity.PaymentOptionsActivity

interface PaymentOptionsActivityInjector {
  fun inject(paymentOptionsActivity: PaymentOptionsActivity)
}
