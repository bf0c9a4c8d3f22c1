/*
 * Declares the single injection entry point for a PurchaseActivity.
 */
package app.catalogue.injection

import au.com.valrevan.marketplace.catalogue.view.activity.PurchaseActivity

interface PurchaseInjector {
    fun inject(activity: PurchaseActivity)
}
