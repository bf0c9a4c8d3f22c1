/*
 * Abstract presenter bound to a CardActivationView; subclasses supply message display, error
 * display and refresh.
 */
package androidpay.card

import au.com.valrevan.mvp.Presenter
import app.cards.view.CardActivationView

abstract class CardListPresenter : Presenter<CardActivationView>() {
    abstract fun showMessage(message: String?)
    abstract fun showError(error: Throwable)
    abstract fun refresh()
}
