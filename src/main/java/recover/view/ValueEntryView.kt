/*
 * Declares a value entry step: getInput reads the value, and warnings, hints and error resources
 * are shown.
 */
package recover.view

import au.com.valrevan.mvp.MvpView

interface ValueEntryView : MvpView {
    fun showWarning(warning: String)
    fun onConfirm()
    fun showHint(hint: String)
    fun getInput(): String
    fun onBack()
    fun showErrorRes(messageResId: Int)
}
