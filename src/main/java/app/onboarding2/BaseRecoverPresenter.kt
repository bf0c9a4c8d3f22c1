/*
 * Declares the close, refresh-step and back callbacks that a RecoverStepsScreenView presenter must
 * implement.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.RecoverStepsScreenView

abstract class BaseRecoverPresenter : Presenter<RecoverStepsScreenView>() {
  abstract fun onClose()
  abstract fun refreshStep()
  abstract fun onBackPressed()
}
