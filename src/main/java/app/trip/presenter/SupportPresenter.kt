package app.trip.presenter

import au.com.valrevan.mvp.Presenter
import app.trip.ui.TripMessageView

/**
 * Presents support contact details on a [TripMessageView].
 */
abstract class SupportPresenter : Presenter<TripMessageView>() {

    /**
     * Contact us click handler. The view may be detached, so implementations must check for null.
     */
    abstract fun onContactUsClicked()

}
