/*
 * Declares a presenter contract for a TransferView with one launch hook.
 */
package dashboard4

import app.views.TransferView

import au.com.valrevan.mvp.Presenter

abstract class ConfirmationPresenter : Presenter<TransferView>() {
    abstract fun onLaunch()
}
