/*
 * Defines what the email and password onboarding step must provide: a presenter builds one
 * immutable UiState and passes it to render, and the view redraws the whole screen from that
 * single snapshot.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.PagePresenter
import au.com.valrevan.banking.ntb.model.StringEditItem
import app.injector.ApplicationStepView
import au.com.valrevan.mvp.MvpView

interface EmailPasswordView : MvpView, ApplicationStepView, OnboardingView {

    fun render(uiState: UiState)

    /**
     * Email, MAC ID and password are nullable edit items; each Boolean holds the result of one MAC
     * ID or password rule, and enableNextButton is carried separately rather than derived from
     * those flags.
     */
    data class UiState(
        val email: StringEditItem?,

        val useEmailAsMacId: Boolean,
        val macId: StringEditItem?,
        val isCheckingUsername: Boolean,
        val showValidationTicks: Boolean,
        val isMacIdMinLenValid: Boolean,
        val isMacIdMaxLenValid: Boolean,
        val isMacId1AlphabeticValid: Boolean,
        val isMacIdNoSpecialCharValid: Boolean,
        val isMacIdNoConsecutiveSpacesValid: Boolean,

        val isCheckingPassword: Boolean,
        val password: StringEditItem?,
        val showPassword: Boolean,
        val showHidePasswordBtnVisibility: Boolean,
        val isPasswordLengthValid: Boolean,
        val isPasswordRepeatRequirementValid: Boolean,
        val isPasswordAphabeticValid: Boolean,
        val isPasswordNonAphabeticValid: Boolean,

        val errorState: PagePresenter.ErrorState,
        val isProgressBarVisible: Boolean,
        val enableNextButton: Boolean
    )
}
