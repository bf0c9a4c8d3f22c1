/*
 * Declares the submit and cancel callbacks for a SimpleConfirmView presenter.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.SimpleConfirmView

abstract class BaseCodePresenter : Presenter<SimpleConfirmView>() {
  abstract fun onSubmit(code: String?)
  abstract fun onCancel()
}
