/*
 * Defines how a presenter redraws the personal details screen in one call from a UiState, which
 * also carries the Next button label in btnCta and a showHelpDialog flag; overlay behaviour comes
 * from ApplicantOverlayHelper.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.NtbApplicantPresenter
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.mvp.MvpView

interface PersonalDetailsView2 : MvpView , OnboardingView , ApplicantOverlayHelper {

    fun render(personalDetailsState: UiState)
    data class UiState(
        val firstName: StringEditItem?,
        val lastName: StringEditItem?,

        val mobileNumber: StringEditItem?,

        val email: StringEditItem?,

        val birthDate: StringEditItem?,

        val prepopulateNames: Boolean,

        val errorState: NtbApplicantPresenter.ErrorState,
        val isProgressBarVisible: Boolean,

        val enableNextButton: Boolean,
        val showHelpDialog: Boolean,

    val btnCta: String)
}
