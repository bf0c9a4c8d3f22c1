/*
 * Injection entry point that supplies EnterAmountDescriptionActivity with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity

interface EnterAmountDescriptionInjector {

    fun inject(enterAmountDescriptionActivity: EnterAmountDescriptionActivity)
}
