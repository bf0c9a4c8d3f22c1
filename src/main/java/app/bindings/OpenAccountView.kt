/*
 * Contract for the account-opening confirmation screen, which receives its whole state as one
 * UiState.
 */
package app.bindings

import accountopening.OnboardingView
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.mvp.MvpView

interface OpenAccountView : ContractView, MvpView, OnboardingView {
    /**
     * Two fields are nullable, so render must cope with no image and no step resources.
     */
    data class UiState(
        val isProgressBarVisible: Boolean,
        val enableNextButton: Boolean,
        val showLoadingError: Boolean,
        val openAccountImage: String?,
        val stepResources: ApplicationResourceProvider.StepResources?,
    )

    fun render(uiState: UiState)

}
