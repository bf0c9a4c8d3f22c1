/*
 * Declares what a recover-code presenter can drive: messages, hints, errors, loading, button
 * state, title and keyboard.
 */
package recover

import au.com.valrevan.mvp.MvpView

interface RecoverCodeView: MvpView {

    fun showMessage(message: String)
    fun setLoading(isLoading: Boolean)
    fun showErrorResource(resId: Int)
    fun showHint(hint: String)
    fun hideKeyboard()
    fun setButtonEnabled(isEnabled: Boolean)
    fun setTitle(title: Int)
    fun showText(text: String)
}
