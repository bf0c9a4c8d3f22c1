/*
 * Declares the continue and back-press actions that a presenter bound to TripBaseView must handle.
 */
package app.trip.presenter

import au.com.valrevan.mvp.Presenter
import app.trip.ui.TripBaseView

abstract class BackPressPresenter : Presenter<TripBaseView>() {
    abstract fun onContinueClicked()
    abstract fun onBackPressed()
}
