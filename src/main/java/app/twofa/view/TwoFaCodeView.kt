/*
 * MVP view contract for a two-factor code entry screen. The presenter reads typed codes from a
 * BehaviorSubject and checks them with isCodeValid.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView

interface TwoFaCodeView : MvpView {
    fun codeChanges(): reactive.subject.BehaviorSubject<String>
    fun showCodeError(message: String)
    fun clearCodeField()
    fun showEmailError(message: String?)
    fun showLoading()
    fun navigateBack()
    fun showMessage(message: String)
    fun isCodeValid(): Boolean
}
