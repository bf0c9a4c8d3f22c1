/*
 * Declares, for an ApplicantDetailsView, the error states and the callbacks that a concrete
 * presenter must implement for the applicant details screen. The callbacks cover edits to names,
 * addresses, birth date, contact, employment and personal choices, plus navigation, retry and
 * loading actions. Nothing here has behaviour, so every rule about validation, saving and which
 * ErrorState to show lives in the subclass.
 */
package app.ntb.presenter

import app.bindings.ApplicantDetailsView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.widget.DateEditorView.DateValidity

abstract class ApplicantDetailsPresenter : Presenter<ApplicantDetailsView>() {

    /**
     * These are plain constants carrying no data. The COMPLETE_TOGETHER and INVITE_NEW groups each
     * repeat the same three existing-customer, home-loan and application cases under their own
     * values.
     */
    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_VERIFY_APPLICATION_FAILED,
        ERROR_STATE_MATCH_REQUEST_FAILED,
        ERROR_STATE_EXISTING_CUSTOMER,
        ERROR_STATE_EXISTING_HOME_LOAN,
        ERROR_STATE_EXISTING_APPLICATION,
        ERROR_STATE_COMPLETE_TOGETHER_IS_EXISTING_CUSTOMER,
        ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_HOME_LOAN,
        ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_APPLICATION,
        ERROR_STATE_INVITE_NEW_IS_EXISTING_CUSTOMER,
        ERROR_STATE_INVITE_NEW_HAS_EXISTING_HOME_LOAN,
        ERROR_STATE_INVITE_NEW_HAS_EXISTING_APPLICATION,
        ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH,
        ERROR_STATE_APPLICATION_CANCELLED,
        ERROR_STATE_APPLICATION_DECLINED,
        ERROR_STATE_APPLICATION_EXPIRED
    }

    abstract fun onGivenNameChanged(name: String)
    abstract fun onMiddleNameChanged(name: String)
    abstract fun onSurnameChanged(name: String)
    /**
     * Addresses arrive as whole Address objects, while suburb, state, postcode and the second
     * address line also have their own string callbacks.
     */
    abstract fun onResidentialAddressSelected(address: Address)
    abstract fun onPostalAddressSelected(address: Address)
    /**
     * Carries both the raw date text and the DateValidity reported by the date editor, so one call
     * gives the implementation the value and its validity together.
     */
    abstract fun onDateOfBirthChanged(date: String, validity: DateValidity)
    abstract fun onNextClicked()
    abstract fun onBackClicked()
    abstract fun onAddressSearchClicked()
    abstract fun onContinueClicked()
    abstract fun onSaveClicked()
    abstract fun onCancelClicked()
    abstract fun onLoadData()

    abstract fun onAccountTypeClicked()
    abstract fun onRetryClicked()

    abstract fun onTermsAccepted()
    abstract fun onEmploymentChanged()
    abstract fun onIncomeChanged()
    abstract fun onResidentialAutocompleteSelected()
    abstract fun onCompleteClicked()
    abstract fun onEmailChanged(email: String)
    abstract fun onPhoneChanged(phone: String)

    abstract fun onShowDatePicker()
    abstract fun onHideDatePicker()

    abstract fun onOccupationChanged(occupation: String)
    abstract fun onEmployerChanged(employer: String)
    abstract fun onResidencyToggled(value: Boolean)

    abstract fun onBackPressed()
    abstract fun onPoliticallyExposedToggled(value: Boolean)
    abstract fun onTitleChanged(title: String)
    abstract fun onGenderChanged(gender: String)
    abstract fun onMaritalStatusChanged(status: String)
    abstract fun onCountryChanged(country: String)
    abstract fun onPrivacyToggled(value: Boolean)
    abstract fun onStateChanged(state: String)
    abstract fun onSuburbChanged(suburb: String)
    abstract fun onPostcodeChanged(postcode: String)
    abstract fun onRefresh()
    abstract fun onAddressLine2Changed(line: String)
}
