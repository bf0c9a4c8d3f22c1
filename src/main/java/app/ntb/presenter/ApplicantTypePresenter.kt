/*
 * Declares the contract for a presenter bound to a SecondApplicantTypeSelectView, with a
 * three-value status enum and next and back click handlers.
 */
package app.ntb.presenter

import app.bindings.SecondApplicantTypeSelectView
import au.com.valrevan.mvp.Presenter

abstract class ApplicantTypePresenter : Presenter<SecondApplicantTypeSelectView>() {
    enum class ApplicantTypeStatus {
        NONE,
        HAVE_EXISTING_ACCOUNTS_WITH_THEM,
        NOT_HAVE_EXISTING_ACCOUNTS_WITH_THEM,
    }

    abstract fun onNextClicked()
    abstract fun onBackClicked()
}
