/*
 * Defines the offer list screen's calls: rendering ProductOffer items, loading, empty and error
 * states, the title and retry, plus the members inherited from OffersActivityView.
 */
package app.offers

import au.com.valrevan.banking.offers.view.activity.OffersActivityView
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.offers.model.ProductOffer

/**
 * Interface for presenting Offer List
 */
interface OfferListView : MvpView, OffersActivityView {
    fun showProductOffers(productOfferList: List<ProductOffer>)
    fun showProgressBar()
    /**
     * Reads an Int count back from the view rather than pushing data to it.
     */
    fun getOfferCount(): Int
    fun clearOffers()
    fun showNoOffers()
    fun showOfferForm()
    fun onRetryClicked()
    fun showErrorState(errorState: ErrorStateModelItem)
    fun showOfferTitle(offerTitle: String)
    fun hideOfferList()
    fun showEmptyOfferList()
}
