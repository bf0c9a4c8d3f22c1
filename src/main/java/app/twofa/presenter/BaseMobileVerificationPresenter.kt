/*
 * Declares the abstract presenter for MfaRequestView, requiring handlers for the primary and
 * secondary clicks.
 */
package app.twofa.presenter

import au.com.valrevan.mvp.Presenter
import app.twofa.view.MfaRequestView

abstract class BaseMobileVerificationPresenter : Presenter<MfaRequestView>() {
  abstract fun onPrimaryClicked()

  abstract fun onSecondaryClicked()
}
