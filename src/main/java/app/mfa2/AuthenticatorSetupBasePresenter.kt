/*
 * Abstract presenter for an MfaProgressView that declares the submit and showSetupKey actions for
 * authenticator setup.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import mfa.MfaProgressView

abstract class AuthenticatorSetupBasePresenter : Presenter<MfaProgressView>() {
    abstract fun submit()

    abstract fun showSetupKey()
}
