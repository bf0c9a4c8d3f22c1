package app.location.permission

import au.com.valrevan.mvp.Presenter
import recover.view.AccountFlowView

/**
 * What the MAC login screen asks of its presenter: entry changes, the login and help actions and
 * the session-state watch.
 */
abstract class SecurityPresenter : Presenter<AccountFlowView>() {
    abstract fun subscribeToSessionState()

    abstract fun subscribeToSessionState2()

    abstract fun onLoginClicked()

    abstract fun onForgotPasswordClicked()

    abstract fun onLoginHintClicked()

    abstract fun togglePasswordVisibility()

    abstract fun onMacTextChanged(mac: String)

    abstract fun onPasswordTextChanged(password: String)

    abstract fun onMacPasted(pastedMac: String)
}
