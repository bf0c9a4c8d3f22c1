/*
 * MVP view contract for a code-entry field covering text get and set, clearing, hint, input error
 * and hiding the loading state.
 */
package mfa

import au.com.valrevan.mvp.MvpView

interface MfaCodeInputView : MvpView {
    fun showInputError()
    fun clearInput()
    fun showHint(hint: String)
    fun hideLoading()

    fun setInputText(text: String)
    fun getInputText(): String
}
