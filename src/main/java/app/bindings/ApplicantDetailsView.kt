/*
 * Defines the calls a presenter makes on the applicant details screen: draw the whole form from
 * one UiState, show a general or birth-date error, go to the next screen and hide the keyboard.
 * Each render call passes the complete form at once.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.ApplicantDetailsPresenter
import au.com.valrevan.banking.ntb.model.NtbUiAddress
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.mvp.MvpView

interface ApplicantDetailsView : MvpView , OnboardingView{

    fun render(state: UiState)

    fun showErrorMessage(message: String)

    fun showNextScreen()

    fun showBirthDateError()

    fun hideKeyboard()
    /**
     * The postal address is carried even when isPostalAddressSameAsResidential is true, so the
     * view gets both values and the flag together.
     */
    data class UiState(
        val firstName: StringEditItem?,
        val middleName: StringEditItem?,
        val lastName: StringEditItem?,

        val enableEditNamesAndDob: Boolean,

        val noOtherName: Boolean,
        val otherFirstName: StringEditItem?,

        val otherMiddleName: StringEditItem?,
        val otherLastName: StringEditItem?,

        val birthDate: StringEditItem?,

        val mobileNumber: StringEditItem?,
        val residentialAddress: NtbUiAddress,

        val postalAddress: NtbUiAddress,
        val isPostalAddressSameAsResidential: Boolean,
        val errorState: ApplicantDetailsPresenter.ErrorState,

        val isProgressBarVisible: Boolean,

        val enableNextButton: Boolean
    )
}
