package app.ntb.presenter

import app.bindings.LayoutTitleBinding
import au.com.valrevan.mvp.Presenter

/**
 * Subclasses handle the view resuming and the next action for a terms step.
 */
abstract class TermsStepPresenter : Presenter<LayoutTitleBinding>() {
    abstract fun onViewResumed()
    abstract fun onNextClicked()
}
