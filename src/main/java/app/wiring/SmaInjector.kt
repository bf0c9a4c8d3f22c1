/*
 * Injection contract with one method accepting an SmaActivity.
 */
package app.wiring

import au.com.valrevan.banking.wealth.view.activity.SmaActivity

interface SmaInjector {
    fun inject(view: SmaActivity)
}
