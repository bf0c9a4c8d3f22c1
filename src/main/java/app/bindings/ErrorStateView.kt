/*
 * Declares a view contract that renders a screen from a UiState holding a single ErrorState.
 */
package app.bindings

import accountopening.OnboardingView
import au.com.valrevan.mvp.MvpView
import app.ntb.presenter.ErrorState

interface ErrorStateView : MvpView, OnboardingView {
    fun render(uiState: UiState)


    data class UiState(
        val errorState: ErrorState
    )
}
