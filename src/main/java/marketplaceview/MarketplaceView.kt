/*
 * Declares a view that shows a marketplace transaction and updates favourite and enabled flags by
 * id.
 */
package marketplaceview

import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction

interface MarketplaceView {
    fun showTransaction(transaction :MarketplaceTransaction)
    fun setFavouriteState(id :String, favourite :Boolean)
    fun setEnabledState(id :String, enabled :Boolean)
}
