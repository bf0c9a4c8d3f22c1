/*
 * Authenticator setup presenter: submit only shows progress, and showSetupKey shows the string
 * that AuthAppProvider resolves. Both calls do nothing while no view is attached.
 */
package app.mfa2

import authenticator.AuthAppProvider

internal class AuthenticatorSetupPresenter(private val authenticatorSetupRepository: AuthAppProvider) : AuthenticatorSetupBasePresenter() {

    override fun submit() {
        view?.showProgress()
    }

    override fun showSetupKey() {
        view?.showMessage(authenticatorSetupRepository.resolveAuthPackage(true))
    }

}
