/*
 * Declares a joint-application invite screen that also mixes in ApplicantOverlayHelper. It is
 * driven by whole-state renders of the applicant's name, mobile and email fields, the invite
 * choice and the error state.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.InviteNewApplicantPresenter
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.mvp.MvpView

interface JointApplicationView : MvpView, OnboardingView, ApplicantOverlayHelper {
    data class UiState(
        val firstName: StringEditItem?,
        val lastName: StringEditItem?,
        val mobileNumber: StringEditItem?,
        val email: StringEditItem?,
        val prepopulateNames: Boolean,
        val alwaysHideBottomButtons: Boolean,
        val wayToCompleteJointApplication: InviteNewApplicantPresenter.InviteChoice,
        val errorState: InviteNewApplicantPresenter.ErrorState,
        val isProgressBarVisible: Boolean,
        val bottomButtonText: String,
        val enableNextButton: Boolean
    )

    /**
     * Takes a complete UiState on each call rather than separate field updates.
     */
    fun renderState(state: UiState)
}
