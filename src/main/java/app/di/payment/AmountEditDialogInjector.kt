/*
 * Injection entry point that supplies AmountEditDialogFragment with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.fragment.AmountEditDialogFragment

interface AmountEditDialogInjector {

    fun inject(amountEditDialogFragment: AmountEditDialogFragment)
}
