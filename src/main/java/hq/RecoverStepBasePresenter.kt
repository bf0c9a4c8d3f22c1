/*
 * Declares the close, back and show-current-step actions for a presenter driving a
 * RecoverStepsView.
 */
package hq

import au.com.valrevan.mvp.Presenter
import recover.RecoverStepsView

abstract class RecoverStepBasePresenter : Presenter<RecoverStepsView>() {

  abstract fun onCloseClicked()

  abstract fun showCurrentStep()

  abstract fun onBackPressed()
}
