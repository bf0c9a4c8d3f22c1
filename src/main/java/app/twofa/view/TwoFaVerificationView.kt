/*
 * MVP view contract for verifying a two-factor code. A presenter shows a countdown in seconds,
 * toggles the resend option, reports results or failures, and can log the user out with a message.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.twoFa.model.TwoFaResponse

interface TwoFaVerificationView : MvpView {
    fun hideResendOption()
    fun showVerifyError(message: String)
    fun showCountdown(seconds: Int)
    fun showVerifyResult(response: TwoFaResponse)
    fun clearCode()
    fun closeVerification()
    fun showResendOption()
    fun logoutUser(message: String)
    fun showVerifyFailure(throwable: Throwable)
    fun showVerifyResponse(response: TwoFaResponse)
    fun showPromptText(text: String)
    fun onVerifyStart()
    fun close()
    fun resetTimer()
}
