/*
 * Declares the lock-dialog presenter contract: a Presenter bound to a CardLockView, with four
 * user-action callbacks for subclasses to implement.
 */
package androidpay.card

import au.com.valrevan.mvp.Presenter
import app.cards.view.CardLockView

abstract class AndroidPayPresenter : Presenter<CardLockView>() {
    abstract fun onConfirm()

    abstract fun onCancel()

    abstract fun onDismiss()

    abstract fun onBackPressed()
}
