/*
 * Declares the confirm, cancel and retry actions a presenter for an OpenAccountView must handle.
 */
package app.ntb.presenter

import au.com.valrevan.mvp.Presenter
import app.bindings.OpenAccountView

abstract class ConfirmPresenter : Presenter<OpenAccountView>() {
    abstract fun onConfirmSelected()
    abstract fun onCancel()
    abstract fun onRetryConfirm()
}
