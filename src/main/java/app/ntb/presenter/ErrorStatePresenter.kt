/*
 * Declares the next and start actions for a PersonalDetailsView presenter, with a two-value error
 * state: none or page load failed.
 */
package app.ntb.presenter

import au.com.valrevan.mvp.Presenter
import app.bindings.PersonalDetailsView

abstract class ErrorStatePresenter : Presenter<PersonalDetailsView>() {
    abstract fun onNextClicked()
    abstract fun onStart()

    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_LOAD_PAGE_FAILED
    }
}
