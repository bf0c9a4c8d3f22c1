/*
 * Declares the hook that fills a CreditCardAccountClosureActivity's dependencies.
 */
package closure

import au.com.valrevan.creditcardaccountclosure.view.activity.CreditCardAccountClosureActivity

interface ClosureInjector {
    fun inject(activity: CreditCardAccountClosureActivity)
}
