/*
 * Declares a single-choice screen contract whose render receives the complete UiState each time,
 * including the options, progress, error flags and optional step resources.
 */
package app.tax

import accountopening.OnboardingView
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.mvp.MvpView
import java.io.Serializable

interface OptionSelectionView : MvpView, OnboardingView {
    fun render(state: UiState)
    /**
     * selectedOption is nullable, so an empty selection is a valid state.
     */
    data class UiState(
        val selectedOption: Int?,
        val options: List<Option>,
        val showLoadingError: Boolean,
        val firstTimeLoaded: Boolean,
        val showProgress: Boolean,
        val stepResources: ApplicationResourceProvider.StepResources?
    )

    /**
     * Serializable options can pass through Java serialization.
     */
    data class Option(val id: Int, val text: String):Serializable
}
