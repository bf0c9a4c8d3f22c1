/*
 * Injection entry point that supplies CrnEditDialogFragment with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.fragment.CrnEditDialogFragment

interface CrnEditDialogInjector {

    fun inject(crnEditDialogFragment: CrnEditDialogFragment)
}
