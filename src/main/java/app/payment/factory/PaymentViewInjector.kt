/*
 * Declares a single injection entry point, for PayeeEditorFragment.
 */
package app.payment.factory

import accountselector.PayeeEditorFragment

interface PaymentViewInjector {
    fun inject(fragment: PayeeEditorFragment)
}
