/*
 * MVP view contract for a two-factor login flow. A presenter reports responses, errors, remaining
 * attempts and lockout seconds, and can navigate onward, close the screen or log the user out with
 * a message.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.twoFa.model.TwoFaResponse

interface TwoFaLoginView : MvpView {
    fun showLoginResponse(response: TwoFaResponse)
    fun showLoginError(error: Throwable)
    fun logoutUser(message: String)
    fun showVerificationResult(response: TwoFaResponse)
    fun showStatusMessage(message: String)
    fun resetLoginForm()
    fun showAttemptsRemaining(attempts: Int)
    fun clearPendingState()
    fun navigateAfterLogin()
    fun close()
    fun showLockoutTime(seconds: Int)
    fun setLockoutSeconds(seconds: Int)
    fun showPrompt()
    fun onLoginSuccess()
}
