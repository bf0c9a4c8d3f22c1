/*
 * Subclasses implement the handlers for the document toggles, the licence and passport field
 * edits, submit and retry, and the buttons of the failure dialogs. ErrorState lists the outcomes a
 * verification can end in, from none to unknown.
 */
package app.ntb.presenter

import app.bindings.IdentityDetailsView
import au.com.valrevan.mvp.Presenter

/**
 * Base for presenters of IdentityDetailsView: the identity documents form and the dialogs shown
 * when verification fails.
 */
abstract class DriverLicencePresenter : Presenter<IdentityDetailsView>() {

    /**
     * Nothing in this class reads or sets an ErrorState. The enum is a shared set of values for
     * subclasses and the view.
     */
    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_VERIFY_ANOTHER_WAY,
        ERROR_STATE_VERIFICATION_FAILED,
        ERROR_STATE_SECOND_VERIFICATION_FAILED,
        ERROR_STATE_VERIFICATION_FORBIDDEN,
        ERROR_STATE_MAC_ID_ALREADY_EXISTS,
        ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH,
        ERROR_STATE_APPLICATION_CANCELLED,
        ERROR_STATE_APPLICATION_DECLINED,
        ERROR_STATE_APPLICATION_EXPIRED,
        ERROR_STATE_UNKNOWN
    }

    /**
     * Every handler is abstract and has no default, so a concrete subclass must implement all
     * seventeen.
     */
    abstract fun onDoNotHaveIdsClicked()
    abstract fun onDriverLicenceToggled()
    abstract fun onPassportToggled()
    abstract fun onLicenceNumberChanged(licenceNumber: String)
    abstract fun onLicenceCardNumberChanged(licenceCardNumber: String)
    abstract fun onStateChanged(state: String)
    abstract fun onPassportNumberChanged(passportNumber: String)
    abstract fun onSubmitClicked()
    abstract fun onRetryClicked()
    abstract fun onEditEmailClicked()
    abstract fun onSkipIdConfirmed()
    abstract fun onUpdateIdClicked()
    abstract fun onReviewPersonalDetailsClicked()
    abstract fun onPersonalDetailsMismatchNextClicked()
    abstract fun onUnableToVerifyNextClicked()
    abstract fun onFinishClicked()
    abstract fun onBackPressed()
}
