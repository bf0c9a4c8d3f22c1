/*
 * Declares the single injection entry point for a SearchSupplierActivity.
 */
package app.catalogue.injection

import au.com.valrevan.marketplace.catalogue.view.activity.SearchSupplierActivity

interface SearchSupplierInjector {
    fun inject(activity: SearchSupplierActivity)
}
