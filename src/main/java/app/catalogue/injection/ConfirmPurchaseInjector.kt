/*
 * Declares the single injection entry point for a ConfirmPurchaseActivity.
 */
package app.catalogue.injection

import au.com.valrevan.marketplace.catalogue.view.activity.ConfirmPurchaseActivity

interface ConfirmPurchaseInjector {
    fun inject(activity: ConfirmPurchaseActivity)
}
