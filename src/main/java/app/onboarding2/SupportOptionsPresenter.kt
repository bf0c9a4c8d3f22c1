/*
 * Declares the support contact, option list and option selection actions for presenters of a
 * SearchResultsView.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.SearchResultsView

abstract class SupportOptionsPresenter : Presenter<SearchResultsView>() {
    abstract fun onContactSupport()
    abstract fun showSupportOptions()
    abstract fun onSupportOptionSelected(option: Int)
}
