/*
 * Declares the display calls for a card lock flow, covering progress, details, messages, success,
 * error and dialog dismissal.
 */
package app.cards.view

import au.com.valrevan.mvp.MvpView

interface CardLockView : MvpView {
    fun showLockProgress()
    fun showLockDetails(cardNumber: String, expiryDate: String, secondaryInfo: String)
    fun showLockError()
    fun dismissLockDialog()
    fun showLockSuccess()
    fun hideLockProgress()
    fun showLockMessage(lockMessage: String)
}
