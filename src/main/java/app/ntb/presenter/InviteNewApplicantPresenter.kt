package app.ntb.presenter

import app.bindings.JointApplicationView
import au.com.valrevan.mvp.Presenter

/**
 * Presenter of the page that adds a new joint applicant, either by sending an invitation or by
 * completing the application together.
 */
abstract class InviteNewApplicantPresenter : Presenter<JointApplicationView>() {

    enum class InviteChoice {
        NONE,
        SEND_INVITE,
        COMPLETE_TOGETHER
    }

    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_ALREADY_NTB,
        ERROR_STATE_NOT_ELIGIBLE,
        ERROR_STATE_UNKNOWN
    }

    abstract fun onStart()

    abstract fun onViewReloaded()

    abstract fun refreshView()

    abstract fun onFirstNameChanged(firstName: String)

    abstract fun onLastNameChanged(lastName: String)

    abstract fun onEmailChanged(email: String)

    abstract fun onMobileNumberChanged(mobileNumber: String)

    abstract fun onSendInviteClicked()

    abstract fun onCompleteTogetherClicked()

    abstract fun onCompleteTogetherSubmit()

    abstract fun onNextClicked()

    abstract fun onOpenAccountType()

    abstract fun onRetryClicked()
}
