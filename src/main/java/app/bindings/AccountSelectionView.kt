/*
 * Declares a view contract in which the whole account selection screen is described by one
 * immutable UiState snapshot, passed in a single showAccountHolders call.
 */
package app.bindings

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.offers.model.AccountHolder
import accountopening.OnboardingView

interface AccountSelectionView : MvpView, OnboardingView {
    /**
     * title is private, so callers can't read it, yet it still takes part in the generated equals,
     * hashCode, toString and copy.
     */
    data class UiState(
        private val title: String?,
        val selectedOption: String?,
        val options: List<AccountHolder>,
        val showLoadingError: Boolean,
        val showProgress: Boolean,
        val showDuplicateMacsWarning: Boolean,
        val duplicateMacsName: String?,
        val enableNextButton: Boolean,
        val stepResources: ApplicationResourceProvider.StepResources?
    )

    fun showAccountHolders(state: UiState)
}
