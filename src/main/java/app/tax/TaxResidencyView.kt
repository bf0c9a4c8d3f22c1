/*
 * Declares the tax residency screen contract, which is redrawn from one UiState holding the
 * country rows, the exemption choices, the dialog flags and the progress state. Each country row
 * carries its own TIN, error and exemption values.
 */
package app.tax

import accountopening.OnboardingView
import app.ntb.presenter.ApplicationPresenter.ErrorState
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.mvp.MvpView

interface TaxResidencyView:OnboardingView, MvpView {
    fun render(state:UiState)
    /**
     * Errors use the shared ErrorState type from ApplicationPresenter rather than a Boolean flag,
     * so this screen can show more than one kind of error.
     */
    data class UiState (
        //can continue
        val nextEnabled: Boolean,
        //country list
        val countries: List<UiCountry>,
        //exemption options
        val exemptionOptions: List<UiExemptionOption>,
        //dialogs
        val showDeleteDialog: Boolean,
        val deleteDialogCountryName: String?,
        val showAddCountryButton: Boolean,
        val showAddCountryDialog: Boolean,
        //progress
        val showProgress: Boolean,
        //error state
        val errorState: ErrorState,

        val stepResources: ApplicationResourceProvider.StepResources?
    )

    /**
     * Exemption ids here are Strings, unlike the Int option ids in the sibling views.
     */
    data class UiExemptionOption(
        val id:String,
        val text: String
    )

    /**
     * Each country row holds its own TIN input, its validation error and its chosen exemption,
     * with userWillEnterTin and exemptionEnabled controlling which inputs apply.
     */
    data class UiCountry (
        val id: String,
        val name: String,
        val flagEmoji: String,
        val userWillEnterTin: Boolean,
        val tin: String?,
        val tinError: String?,
        val exemption: String?,
        val exemptionEnabled: Boolean
    )
}
