/*
 * Contract for an ErrorStateView presenter handling view resume and next clicks.
 */
package app.ntb.presenter

import app.bindings.ErrorStateView
import au.com.valrevan.mvp.Presenter

abstract class TermsStepPresenter : Presenter<ErrorStateView>() {
    abstract fun onViewResumed()
    abstract fun onNextClicked()
}
