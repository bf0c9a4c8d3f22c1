/*
 * Lists the calls an offer confirmation step accepts, from error text and confirm-button state to
 * the step number.
 */
package app.offers

import au.com.valrevan.mvp.MvpView

/**
 * Interface for presenting Offer Confirmation actions
 */
interface OfferConfirmationView : MvpView {
    fun showConfirmationError(errorMessage: String)
    fun setConfirmEnabled(isEnabled: Boolean)
    fun showCancelDialog()
    fun hideConfirmation()
    fun showStep(step: Int)
}
