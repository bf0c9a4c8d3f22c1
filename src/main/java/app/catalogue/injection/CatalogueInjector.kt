/*
 * Declares the single injection entry point for a CatalogueActivity.
 */
package app.catalogue.injection

import au.com.valrevan.marketplace.catalogue.view.activity.CatalogueActivity

interface CatalogueInjector {
    fun inject(activity: CatalogueActivity)
}
