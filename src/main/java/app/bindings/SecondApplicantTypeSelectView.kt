/*
 * Declares the view contract for choosing a second applicant's type, where render receives a
 * UiState that holds only the current ApplicantTypeStatus.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.ApplicantTypePresenter
import app.injector.ApplicationStepView
import au.com.valrevan.mvp.MvpView

interface SecondApplicantTypeSelectView : MvpView, ApplicationStepView, OnboardingView {

    fun render(uiState: UiState)

    data class UiState(
        val secondApplicantTypeSelectStatus: ApplicantTypePresenter.ApplicantTypeStatus
    )
}
