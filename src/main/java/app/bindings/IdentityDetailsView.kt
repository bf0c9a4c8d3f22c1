/*
 * Declares the contract for an identity verification screen. Each render takes one immutable state
 * snapshot covering driver licence or passport input, errors, progress and the next button.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.DriverLicencePresenter
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.StepResources
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.mvp.MvpView

interface IdentityDetailsView : MvpView, OnboardingView {
    /**
     * Both selection flags and every field arrive together in each snapshot, and the
     * StringEditItem fields may be null.
     */
    data class UiState(
        val isDriverLicenceSelected: Boolean,
        val isPassportSelected: Boolean,
        val driverLicenceNumber: StringEditItem?,
        val driverLicenceCardNumber: StringEditItem?,
        val showDriverLicenceCardNumber: Boolean,
        val stateOfIssue: StringEditItem?,
        val passportNumber: StringEditItem?,
        val errorState: DriverLicencePresenter.ErrorState,
        val email: String,
        val isVerifyingWithIds: Boolean,
        val isProgressBarVisible: Boolean,
        val stepResources: StepResources?,
        val enableNextButton: Boolean
    )

    /**
     * Takes the whole UiState on each call rather than per-field updates.
     */
    fun renderState(state: UiState)
}
