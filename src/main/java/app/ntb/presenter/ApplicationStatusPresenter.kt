/*
 * Declares abstract start, step-selection, nullable-message and next handlers for a
 * CountrySearchView presenter. The empty companion adds nothing.
 */
package app.ntb.presenter

import app.tax.CountrySearchView
import au.com.valrevan.mvp.Presenter

abstract class ApplicationStatusPresenter : Presenter<CountrySearchView>() {

    companion object;

    abstract fun onStart()
    abstract fun onStepSelected(step: Int)
    abstract fun onMessageChanged(message: String?)
    abstract fun onNextClicked()
}
