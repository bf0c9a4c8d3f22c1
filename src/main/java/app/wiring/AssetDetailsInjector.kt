/*
 * Injection contract with one method accepting an AssetDetailsActivity.
 */
package app.wiring

import au.com.valrevan.banking.wealth.view.activity.AssetDetailsActivity

interface AssetDetailsInjector {
    fun inject(assetDetailsActivity: AssetDetailsActivity)
}
