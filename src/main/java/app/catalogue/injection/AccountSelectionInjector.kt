/*
 * Declares the single injection entry point for an AccountSelectionActivity.
 */
package app.catalogue.injection

import au.com.valrevan.marketplace.catalogue.view.activity.AccountSelectionActivity

interface AccountSelectionInjector {
    fun inject(activity: AccountSelectionActivity)
}
