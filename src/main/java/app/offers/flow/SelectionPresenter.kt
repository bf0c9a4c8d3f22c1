package app.offers.flow

import app.offers.OfferConfirmationView
import au.com.valrevan.mvp.Presenter

/**
 * Presenter of a one-of-several choice: an item is picked, then confirmed with continue.
 */
abstract class SelectionPresenter : Presenter<OfferConfirmationView>() {
    abstract fun onItemSelected(index: Int)
    abstract fun onContinueClicked()
}
