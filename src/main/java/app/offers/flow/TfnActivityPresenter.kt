/*
 * Declares the presenter contract for the product offer screen: skip, continue, exemption choice
 * by position and back press, plus the ActivityCallbacks.
 */
package app.offers.flow

import app.offers.ProductOfferView
import au.com.valrevan.banking.offers.view.activity.ActivityCallbacks
import au.com.valrevan.mvp.Presenter

abstract class TfnActivityPresenter : Presenter<ProductOfferView>(),
        ActivityCallbacks {
    abstract fun onSkipClick()

    abstract fun onContinueClick()

    abstract fun onExemptionSelected(position: Int)
    abstract fun onBackPressed()
}
