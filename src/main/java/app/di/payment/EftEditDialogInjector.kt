/*
 * Injection entry point that supplies EftEditDialogFragment with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.fragment.EftEditDialogFragment

interface EftEditDialogInjector {

    fun inject(eftEditDialogFragment: EftEditDialogFragment)
}
