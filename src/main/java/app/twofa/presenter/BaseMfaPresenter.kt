/*
 * Abstract presenter for MFA dialog views; subclasses decide what cancel does.
 */
package app.twofa.presenter

import app.twofa.view.MfaDialogView
import au.com.valrevan.mvp.Presenter

abstract class BaseMfaPresenter : Presenter<MfaDialogView>() {

    abstract fun onCancelClicked()
}
