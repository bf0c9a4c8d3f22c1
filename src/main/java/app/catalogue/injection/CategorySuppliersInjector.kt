/*
 * Declares the single injection entry point for a CategorySuppliersActivity.
 */
package app.catalogue.injection

import au.com.valrevan.marketplace.catalogue.view.activity.CategorySuppliersActivity

interface CategorySuppliersInjector {
    fun inject(activity: CategorySuppliersActivity)
}
