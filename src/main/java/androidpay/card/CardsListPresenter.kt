/*
 * Declares the screen actions that a card list presenter must handle, for a CardSettingsView.
 */
package androidpay.card

import app.cards.view.CardSettingsView
import au.com.valrevan.mvp.Presenter

abstract class CardsListPresenter : Presenter<CardSettingsView>() {
    abstract fun onRefreshRequested()
    abstract fun onRetryRequested()
    abstract fun onPrimaryAction()
    abstract fun onBackPressed()
}
