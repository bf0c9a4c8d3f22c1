/*
 * Abstract presenter contract for a PersonalDetailsView, with its own ErrorState set. It declares
 * callbacks for names, contact details and birth date, and for next, back, submit, cancel and
 * retry clicks.
 */
package app.ntb.presenter

import app.bindings.PersonalDetailsView2
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.widget.DateEditorView.DateValidity

abstract class NtbApplicantPresenter : Presenter<PersonalDetailsView2>() {

    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_NOT_ELIGIBLE,
        ERROR_STATE_NOT_EXIST,
        ERROR_STATE_ALREADY_NTB,
        ERROR_STATE_INVALID_JOINT_APPLICANT,
        ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH
    }

    /**
     * Passes the date text together with the widget's DateValidity, so the implementation receives
     * the value and its validity in one call.
     */
    abstract fun onDateChanged(date: String, validity: DateValidity)
    abstract fun onNextClicked()
    abstract fun onBackClicked()
    abstract fun onSubmitClicked()
    abstract fun onFirstNameChanged(name: String)
    abstract fun onLastNameChanged(name: String)
    abstract fun onEmailChanged(email: String)
    abstract fun onCancelClicked()
    abstract fun onRetryClicked()
    abstract fun onPhoneChanged(phone: String)
}
