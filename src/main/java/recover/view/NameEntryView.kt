/*
 * Declares a name entry step: getName reads the name, and the other methods show text or navigate.
 */
package recover.view

import au.com.valrevan.mvp.MvpView

interface NameEntryView : MvpView {
    fun showWarning(warning: String)
    fun navigateToStep(step: Int)
    fun onConfirm()
    fun showHint(hint: String)
    fun getName(): String
    fun onBack()
}
