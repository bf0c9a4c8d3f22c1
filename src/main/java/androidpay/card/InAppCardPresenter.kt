/*
 * Abstract presenter contract bound to a CardProgressView: start and stop, plus card selection,
 * lock, unlock and contact requests that subclasses implement.
 */
package androidpay.card

import app.cards.view.CardProgressView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.cards.model.InAppCard

abstract class InAppCardPresenter: Presenter<CardProgressView>() {
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onCardSelected(card: InAppCard)
    abstract fun onLockRequested()
    abstract fun onUnlockRequested()
    abstract fun onContactRequested()

    companion object
}
