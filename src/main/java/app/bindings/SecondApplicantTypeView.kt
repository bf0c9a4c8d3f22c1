/*
 * Declares a view contract whose render call receives the customer type selected for the second
 * applicant, wrapped in UiState.
 */
package app.bindings

import accountopening.OnboardingView
import au.com.valrevan.mvp.MvpView
import app.ntb.presenter.CustomerTypePresenter

interface SecondApplicantTypeView : ContractView, MvpView, OnboardingView {
    fun render(uiState: UiState)


    data class UiState(
        val secondApplicantTypeSelectStatus: CustomerTypePresenter.CustomerType
    )
}
