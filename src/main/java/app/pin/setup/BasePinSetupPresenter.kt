/*
 * Abstract CardsView presenter whose subclasses must supply PIN validation.
 */
package app.pin.setup

import au.com.valrevan.mvp.Presenter
import cards.view.CardsView

abstract class BasePinSetupPresenter : Presenter<CardsView>() {
    abstract fun validatePin(pin: String)
}
