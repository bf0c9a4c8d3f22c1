/*
 * Declares the card settings screen contract: showing settings, messages and errors, delete and
 * confirmation dialogs, closing, and replacing a card.
 */
package app.cards.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.cards.model.Card

interface CardSettingsView: MvpView {
    fun showCardSettings(card: Card)
    fun showSettingsMessage(message : String)
    fun showSettingsError()
    fun showDeleteDialog()
    fun hideDialog()
    fun close()
    /**
     * The caller supplies both button labels, and isLockAction marks whether the confirmation is
     * for a lock action.
     */
    fun showCardConfirmation(
        message: String,
        isLockAction: Boolean,
        positiveText: String,
        negativeText: String
    )
    fun showCardReplace(card: Card)
}
