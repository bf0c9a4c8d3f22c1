/*
 * Declares a product details screen that renders a whole UiState of product text, features,
 * warning, error and button state, and can hide the product details separately.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.StepPresenterBase
import au.com.valrevan.mvp.MvpView

interface ProductDetailsView : MvpView, OnboardingView, ApplicantOverlayHelper {
    data class UiState(
        val productId: String,
        val getStartDescription: String,
        val productName: String,
        val productDescription: String,
        val productFeatures: List<String>,
        val isGooglePaySupported: Boolean,
        val showIdVerificationWarning: Boolean,
        val errorState: StepPresenterBase.LoadPageErrorState,
        val isProgressBarVisible: Boolean,
        val nextButtonName: String,
        val enableNextButton: Boolean
    )

    fun renderState(state: UiState)

    /**
     * Declared apart from renderState, so hiding the details needs no UiState.
     */
    fun hideProductDetails()
}
