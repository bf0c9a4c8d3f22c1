/*
 * Abstract presenter for SmootherView whose subclasses handle a chosen CardSelectable action and a
 * boolean toggle.
 */
package app.trip.presenter

import app.trip.summary.CardSelectable
import app.trip.ui.SmootherView
import au.com.valrevan.mvp.Presenter

abstract class TripActionsPresenter : Presenter<SmootherView>() {

    abstract fun onAction(action: CardSelectable)

    abstract fun onToggle(value: Boolean)

}
