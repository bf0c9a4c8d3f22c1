/*
 * Declares a screen contract that is redrawn from one UiState snapshot.
 */
package app.tax

import accountopening.OnboardingView
import au.com.valrevan.mvp.MvpView

interface JointSelectionView : MvpView, OnboardingView {
    fun render(state: UiState)

    /**
     * The nullable jointSelected allows an unset state besides true and false.
     */
    data class UiState(
        val jointSelected: Boolean?,
        val showProgress: Boolean,
        val showLoadingError: Boolean,
    )
}
