/*
 * Base presenter for an offer list view, with hooks to advance and to show a page by index.
 */
package app.offers.flow

import au.com.valrevan.mvp.Presenter
import app.offers.OfferListView

internal abstract class PagePresenter: Presenter<OfferListView>() {
    abstract fun onNextPressed()
    abstract fun showPage(index: Int)
}
