/*
 * MVP view contract for a text field covering text get and set, clearing, input error and loading
 * state.
 */
package mfa

import au.com.valrevan.mvp.MvpView

interface MfaTextInputView : MvpView {
    fun showInputError()
    fun clearInput()
    fun showLoading()
    fun hideLoading()

    fun setInputText(text: String)
    fun getInputText(): String
}
