/*
 * MVP view contract for handling a two-factor response. A presenter can query isLocked and report
 * success, failure, lockout or the attempts left.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.twoFa.model.TwoFaResponse

interface TwoFaResponseView : MvpView {
    fun onResponseSuccess(response: TwoFaResponse)
    fun navigateHome()
    fun showFailure(message: String)
    fun closeScreen()
    fun isLocked(): Boolean
    fun showLockedMessage(message: String)
    fun showResponse(response: TwoFaResponse)
    fun resetForm()
    fun hideKeyboard()
    fun showAttemptsLeft(attempts: Int)
}
