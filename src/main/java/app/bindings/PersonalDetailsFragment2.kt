/*
 * Renders a personal-details form (legal names, other names, date of birth, mobile number,
 * residential and postal addresses) from the UiState an injected ApplicantDetailsPresenter
 * supplies, and sends user edits back to that presenter. The presenter is attached in onResume and
 * detached in onPause, and calls render in between. Each render removes every listener, writes all
 * values and flags, and then binds the listeners again, so programmatic updates are not reported
 * back as user input. Address entry and device verification run as separate activities started for
 * result, and onActivityResult reattaches the presenter before passing their results on. Reaching
 * the bottom of the scroll body, on scroll or after layout, calls the presenter's onRefresh.
 */
package app.bindings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import au.com.afg.ntb.R
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorType
import au.com.valrevan.banking.ntb.model.setContent
import au.com.valrevan.banking.ntb.view.NtbAddressView
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbSearchAddressActivity
import au.com.valrevan.banking.ntb.view.activity.VerifyDeviceActivity
import au.com.valrevan.profile.activity.MacEditAddressActivity
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.view.configureButtons
import au.com.valrevan.view.beginTransition
import au.com.valrevan.view.hide
import au.com.valrevan.widget.DateEditorView
import au.com.valrevan.widget.DateEditorView.DateValidity
import app.tax.bindHeader
import app.tax.bindMobileNumberField
import app.util.getTextViewBottom
import app.util.setVisibleIf
import app.util.whenLaidOut
import app.ntb.presenter.ApplicantDetailsPresenter
import app.ntb.presenter.ApplicantDetailsPresenter.ErrorState.*
import app.ui.binding.PersonalDetailsBinding
import javax.inject.Inject

/**
 * Dependencies are injected in onAttachToContext before super runs, so the presenter exists by the
 * time onCreate restores its state.
 */
class PersonalDetailsFragment2 : BaseNtbFragment(), ApplicantDetailsView {

    @Inject
    lateinit var personalDetailsPresenter: ApplicantDetailsPresenter
    /**
     * Assigned in onCreateView; every method that touches the views assumes that has already
     * happened, or the lateinit access throws.
     */
    private lateinit var binding: PersonalDetailsBinding
    /**
     * Both address listeners are built in onActivityCreated, and bindListeners passes them to the
     * address views, so a render before that point would throw on the lateinit access.
     */
    private lateinit var residentialAddressListener: NtbAddressView.AddressViewListener
    private lateinit var postalAddressListener: NtbAddressView.AddressViewListener

    /**
     * One instance is kept for the whole fragment, and bindListeners attaches it only when names
     * and date of birth are editable.
     */
    private val dateEditListener = object : DateEditorView.DateEditListener {
        // Submit and change both send the parts joined with "/" and no padding, e.g. day "5",
        // month "03", year "1990" gives "5/03/1990". The validity is passed alongside for the
        // presenter to judge.
        override fun onDateSubmitted(day: String, month: String, year: String, validity: DateValidity) {
            // Focus moves on to the mobile field only after a valid submitted date, and before the
            // presenter is told.
            if (validity == DateValidity.VALID_DATE) {
                binding.mobileNumberEdit.requestFocus()
            }
            personalDetailsPresenter.onDateOfBirthChanged(
                day.plus("/").plus(month).plus("/").plus(year),
                validity
            )
        }

        override fun onDateChanged(day: String, month: String, year: String, validity: DateValidity) {
            personalDetailsPresenter.onDateOfBirthChanged(
                day.plus("/").plus(month).plus("/").plus(year),
                validity
            )
        }

        // Expands the divider and marks the hint selected while the date editor has focus, and
        // reverses both when it loses focus.
        override fun onFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                binding.birthdayDivider.expand()
                binding.birthdayHintText.isSelected = true
            } else {
                binding.birthdayDivider.collapse()
                binding.birthdayHintText.isSelected = false
            }
        }
    }

    /**
     * Held in a field so the mobile field's focus styling is driven by the same
     * onBindingFocusChanged logic each time it is bound.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        onBindingFocusChanged(hasFocus)
    }

    /**
     * A single stored instance, because clearBindingListeners removes it by identity; a new
     * watcher per render would never be removed and each text change would then be reported
     * several times.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // Forwards each change of the mobile field's text as a String; null text is ignored.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.toString()?.also {
                personalDetailsPresenter.onEmployerChanged(it)
            }
        }

    }

    /**
     * Finishes every activity in this task's affinity, then starts the login screen from the same
     * activity reference.
     */
    override fun showBirthDateError() {
        activity?.let { ActivityCompat.finishAffinity(it) }
        startActivity(
            Intent(activity, ValrevanLoginWithMacActivity::class.java)
        )
    }

    /**
     * Hands back handling to the presenter and returns true in every case.
     */
    override fun isTerminated(): Boolean {
        personalDetailsPresenter.onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached before the layout check below, so onRefresh reaches an
        // attached presenter.
        personalDetailsPresenter.onAttach(this)
        // As OpenTdAccountFragment does: a body short enough to fit never scrolls, so the same
        // test runs once after each resume's layout.
        binding.scrollView.whenLaidOut {
            // E.g. a scroll view height of 800 with scrollY 0 and a text bottom of 600 gives 800 >
            // 600, so onRefresh is called.
            if (binding.scrollView.height + binding.scrollView.scrollY > binding.scrollView.getTextViewBottom()) {
                personalDetailsPresenter.onRefresh()
            }
        }
    }

    /**
     * The whole form is rebuilt from uiState on every call, and the order of steps matters.
     */
    override fun render(uiState: ApplicantDetailsView.UiState) {
        binding.rootView.beginTransition()

        // Listeners come off before any content is set, because setContent and isChecked would
        // otherwise fire watchers and switch callbacks back into the presenter.
        clearBindingListeners()

        binding.firstNameEdit.setContent(uiState.firstName)
        binding.middleNameEdit.setContent(uiState.middleName)
        binding.lastNameEdit.setContent(uiState.lastName)
        binding.firstNameEdit.editable = uiState.enableEditNamesAndDob
        // The middle name stays editable when editing is locked but no middle name is held: a null
        // middleName or a blank value both make isNullOrBlank true.
        binding.middleNameEdit.editable = uiState.enableEditNamesAndDob || uiState.middleName?.value.isNullOrBlank()
        binding.lastNameEdit.editable = uiState.enableEditNamesAndDob

        binding.noOtherNameSwitch.isChecked = uiState.noOtherName
        binding.otherNamesLayout.setVisibleIf(!uiState.noOtherName)

        binding.otherFirstNameEdit.setContent(uiState.otherFirstName)
        binding.otherMiddleNameEdit.setContent(uiState.otherMiddleName)
        binding.otherLastNameEdit.setContent(uiState.otherLastName)

        // The editor is cleared only when the birth date or its value is null; also returns the
        // non-null value, so the elvis branch is not taken after setDate.
        uiState.birthDate?.value?.also {
            binding.birthdayEditor.setDate(it)
        } ?: binding.birthdayEditor.clear()
        binding.birthdayEditor.setEditable(uiState.enableEditNamesAndDob)
        binding.birthdayDivider.setVisibleIf(uiState.enableEditNamesAndDob, View.INVISIBLE)

        // An error string, even a blank one, goes through showBirthdayError; a null birthDate or
        // error hides the error.
        uiState.birthDate?.error?.also {
            showBirthdayError(it)
        } ?: hideBirthdayError()

        bindMobileNumberField(
            uiState.mobileNumber,
            binding.mobileHintText,
            binding.mobileDivider,
            binding.mobileNumberEdit,
            binding.mobileErrorText
        )

        binding.addressResidential.setContent(uiState.residentialAddress)

        binding.samePostalAddressSwitch.isChecked =
            uiState.isPostalAddressSameAsResidential
        // The postal view is hidden when it matches the residential address, but its content is
        // still set, so it is current if the switch is turned off.
        binding.addressPostal.setVisibleIf(!uiState.isPostalAddressSameAsResidential)
        binding.addressPostal.setContent(uiState.postalAddress)

        // Go goes to whichever address view is the last visible one and was manually entered; Go
        // there makes the same presenter call as the next button, and otherwise the keyboard
        // offers Next.
        if (uiState.isPostalAddressSameAsResidential && uiState.residentialAddress.isManuallyEntered) {
            binding.addressResidential.setImeGoAction { personalDetailsPresenter.onShowDatePicker() }
        } else {
            binding.addressResidential.setImeNextAction()
        }

        if (!uiState.isPostalAddressSameAsResidential && uiState.postalAddress.isManuallyEntered) {
            binding.addressPostal.setImeGoAction { personalDetailsPresenter.onShowDatePicker() }
        } else {
            binding.addressPostal.setImeNextAction()
        }

        // Each error state maps to one display helper; ERROR_STATE_NONE hides the error, and any
        // state not listed does nothing here.
        when (uiState.errorState) {
            ERROR_STATE_NONE -> hideErrorState()
            ERROR_STATE_VERIFY_APPLICATION_FAILED -> showVerifyApplicationFailed()
            ERROR_STATE_MATCH_REQUEST_FAILED -> showApplicationError()
            ERROR_STATE_EXISTING_CUSTOMER -> showPrimaryExistingMac()
            ERROR_STATE_EXISTING_HOME_LOAN -> showPrimaryHasDhl()
            ERROR_STATE_EXISTING_APPLICATION -> showPrimaryApplicationInProgress()
            ERROR_STATE_COMPLETE_TOGETHER_IS_EXISTING_CUSTOMER -> showCompleteTogetherExistingMac()
            ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_HOME_LOAN -> showCompleteTogetherHasDhl()
            ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_APPLICATION -> showCompleteTogetherApplicationInProgress()
            ERROR_STATE_INVITE_NEW_IS_EXISTING_CUSTOMER -> showInviteNewExistingMac()
            ERROR_STATE_INVITE_NEW_HAS_EXISTING_APPLICATION -> showInviteNewApplicationInProgress()
            ERROR_STATE_INVITE_NEW_HAS_EXISTING_HOME_LOAN -> showInviteNewHasDhl()
            ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH -> showResidentialAddressMismatchError()
            ERROR_STATE_APPLICATION_CANCELLED -> showApplicationCancelledError()
            ERROR_STATE_APPLICATION_DECLINED -> showApplicationDeclinedError()
            ERROR_STATE_APPLICATION_EXPIRED -> showApplicationExpiredError()
            else -> Unit
        }

        if (uiState.isProgressBarVisible) {
            showProgressBar()
        } else {
            hideProgressBar()
        }

        // Listeners are bound last, after every value above is written, so none of these writes is
        // reported as a user edit.
        binding.nextButton.isEnabled = uiState.enableNextButton
        bindListeners(uiState.enableEditNamesAndDob)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The address listener callbacks read personalDetailsPresenter when they run, so they
        // reach whatever instance the field holds at that time.
        residentialAddressListener = object : NtbAddressView.AddressViewListener {
            override fun onAddressChanged(address: String) {
                personalDetailsPresenter.onAddressLine2Changed(address)
            }

            override fun onSuburbChanged(suburb: String) {
                personalDetailsPresenter.onSurnameChanged(suburb)
            }

            override fun onStateChanged(state: String) {
                personalDetailsPresenter.onMiddleNameChanged(state)
            }

            override fun onPostcodeChanged(postcode: String) {
                personalDetailsPresenter.onGivenNameChanged(postcode)
            }

            override fun onManualEntryClicked() {
                personalDetailsPresenter.onRetryClicked()
            }

            override fun onSearchClicked() {
                personalDetailsPresenter.onResidentialAutocompleteSelected()
            }

            override fun onSearchFieldActivated() {
                launchResidentialAddressEntry()
            }

            // Gaining focus on the search field opens address entry just as activating it does;
            // losing focus does nothing.
            override fun onSearchFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    onSearchFieldActivated()
                }
            }
        }

        postalAddressListener = object : NtbAddressView.AddressViewListener {
            override fun onAddressChanged(address: String) {
                personalDetailsPresenter.onCountryChanged(address)
            }

            override fun onSuburbChanged(suburb: String) {
                personalDetailsPresenter.onPostcodeChanged(suburb)
            }

            override fun onStateChanged(state: String) {
                personalDetailsPresenter.onSuburbChanged(state)
            }

            override fun onPostcodeChanged(postcode: String) {
                personalDetailsPresenter.onStateChanged(postcode)
            }

            override fun onManualEntryClicked() {
                personalDetailsPresenter.onAccountTypeClicked()
            }

            override fun onSearchClicked() {
                personalDetailsPresenter.onIncomeChanged()
            }

            override fun onSearchFieldActivated() {
                launchPostalAddressEntry()
            }

            override fun onSearchFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    onSearchFieldActivated()
                }
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // onPause detached the presenter when the address or verification activity came to the
            // front, and this callback can run before onResume, so the presenter is attached again
            // before results are passed on.
            personalDetailsPresenter.onAttach(this)
            when (requestCode) {
                ADDRESS_ENTRY_RESIDENTIAL -> {
                    extractAddress(data)?.let { personalDetailsPresenter.onPostalAddressSelected(it) }
                }
                ADDRESS_ENTRY_POSTAL -> {
                    extractAddress(data)?.let { personalDetailsPresenter.onResidentialAddressSelected(it) }
                }
                VERIFY_DEVICE -> {
                    // A missing intent or a missing extra both count as false.
                    val result = data?.getBooleanExtra("verify_result", false) ?: false
                    personalDetailsPresenter.onResidencyToggled(result)
                }
            }
        }
    }

    private fun launchResidentialAddressEntry() {
        startResidentialAddressEntry()
    }

    private fun launchPostalAddressEntry() {
        startPostalAddressEntry()
    }

    /**
     * Must undo everything bindListeners adds cumulatively, namely stored text watchers,
     * textWatcher, switch and date listeners and the address listeners. Otherwise each render
     * would add another copy of each.
     */
    private fun clearBindingListeners() {
        binding.firstNameEdit.removeStoredTextWatcher()
        binding.middleNameEdit.removeStoredTextWatcher()
        binding.lastNameEdit.removeStoredTextWatcher()
        binding.noOtherNameSwitch.setOnCheckedChangeListener(null)
        binding.otherFirstNameEdit.removeStoredTextWatcher()
        binding.otherMiddleNameEdit.removeStoredTextWatcher()
        binding.otherLastNameEdit.removeStoredTextWatcher()
        binding.birthdayEditor.dateEditListener = null
        binding.mobileNumberEdit.onFocusChangeListener = null
        binding.mobileNumberEdit.removeTextChangedListener(textWatcher)
        binding.addressResidential.clearListener()
        binding.addressPostal.clearListener()
        binding.samePostalAddressSwitch.setOnCheckedChangeListener(null)
    }

    private fun hideBirthdayError() {
        binding.birthdayHintText.inErrorState = false
        binding.birthdayDivider.inErrorState = false
        binding.birthdayErrorText.hide()
    }

    /**
     * The same expand and select toggle as the date editor, applied to the mobile hint and
     * divider.
     */
    private fun onBindingFocusChanged(hasFocus: Boolean) = binding.run {
        if (hasFocus) {
            mobileHintText.isSelected = true
            mobileDivider.expand()
        } else {
            mobileHintText.isSelected = false
            mobileDivider.collapse()
        }
    }

    override fun hideKeyboard() {
        personalDetailsPresenter.onCompleteClicked()
    }

    /**
     * The binding is captured in a local, so the delayed scroll, 300 ms later on the activity
     * handler, acts on the views that existed when it was posted and does not read the field
     * again.
     */
    override fun showNextScreen() {
        hideKeyboard(view)
        val currentBinding = binding
        requireBaseActivity.handler.postDelayed({
            scrollToBottom(currentBinding)
        }, 300)
    }

    /**
     * Returns null when the intent is null, the extra is missing, or the extra is not an Address.
     */
    private fun extractAddress(data: Intent?) = data?.getSerializableExtra("address") as? Address

    /**
     * NTB and BOS hosts open the address search screen for postal entry, and any other host opens
     * the account address editor. The result comes back under ADDRESS_ENTRY_POSTAL.
     */
    private fun startPostalAddressEntry() {
        val intent = when (activity) {
            null -> null
            is NtbApplicationActivity, is BosApplicationActivity -> {
                NtbSearchAddressActivity.createPostalAddressIntent(requireActivity())
            }
            else -> {
                MacEditAddressActivity.createAccountAddressIntent(
                    requireActivity(),
                    "",
                    null,
                    true
                )
            }
        }
        startActivityForResult(intent, ADDRESS_ENTRY_POSTAL)
    }

    /**
     * The same host split as postal entry, using the residential search intent or the home address
     * editor. The result comes back under ADDRESS_ENTRY_RESIDENTIAL.
     */
    private fun startResidentialAddressEntry() {
        var intent = when (activity) {
            null -> null
            is NtbApplicationActivity, is BosApplicationActivity -> {
                NtbSearchAddressActivity.createResidentialAddressIntent(requireActivity())
            }
            else -> {
                MacEditAddressActivity.createHomeAddressIntent(
                    requireActivity(),
                    null,
                    true
                )
            }
        }
        startActivityForResult(intent, ADDRESS_ENTRY_RESIDENTIAL)
    }

    /**
     * Each safe cast matches at most one host type, so the injector for whichever activity hosts
     * the fragment fills personalDetailsPresenter; this happens before the base class handles the
     * attach.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbApplicationActivity)?.usecaseComponent?.injectSignatureFragment(this)
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)

        super.onAttachToContext(context)
    }

    private fun showVerifyApplicationFailed() =
        showErrorMessage(ErrorType.VERIFY_APPLICATION_FAILED, { personalDetailsPresenter.onCancelClicked(); })

    override fun onPause() {
        super.onPause()
        personalDetailsPresenter.onDetach()
    }

    /**
     * The presenter was injected during attach, which comes before onCreate, so its saved state
     * can be restored here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        personalDetailsPresenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * Both dividers start collapsed and expand only when their field gains focus.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PersonalDetailsBinding.inflate(layoutInflater)
        binding.birthdayDivider.collapse()
        binding.mobileDivider.collapse()

        return binding.rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        personalDetailsPresenter.saveInstanceState(outState)
    }

    /**
     * All six name fields use word capitalisation. The header progress tracker is rebound on each
     * overlay emission for as long as the view's lifecycle lasts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_personal_details_header)
        binding.buttonsLayout.configureButtons(nextEnabled = true)
        binding.run {
            firstNameEdit.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            middleNameEdit.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            lastNameEdit.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            otherFirstNameEdit.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            otherMiddleNameEdit.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            otherLastNameEdit.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { stepResources ->
            stepResources.bindHeader(progressTracker = binding.ntbProgressBar)
        }
    }

    /**
     * The same test as in onResume, run on every scroll event, so onRefresh can be called many
     * times while the view stays past the bottom. E.g. height 800 plus y 300 is 1100, which
     * exceeds a text bottom of 1000.
     */
    override fun onScrollViewScrollChanged(v: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollViewScrollChanged(v, x, y, oldX, oldY)
        if (v.height + y > v.getTextViewBottom()) {
            personalDetailsPresenter.onRefresh()
        }
    }

    /**
     * Scrolls vertically to the bottom edge of the body layout, with x held at 0.
     */
    private fun scrollToBottom(viewBinding: PersonalDetailsBinding) {
        with(viewBinding) {
            scrollView.smoothScrollTo(0, bodyLayout.bottom)
        }
    }

    /**
     * Called at the end of each render, after clearBindingListeners removed the previous set.
     */
    private fun bindListeners(enableEditNamesAndDob: Boolean) {
        binding.run {
            titleLayout.imgBackArrow.setOnClickListener {
                personalDetailsPresenter.onHideDatePicker()
            }

            nextButton.setOnClickListener {

                personalDetailsPresenter.onShowDatePicker()
            }

            // Each stored watcher returns early on null text, so the presenter only receives
            // Strings.
            firstNameEdit.addStoredTextWatcher(changedListener =
                { personalDetailsPresenter.onEmailChanged(it?.toString() ?: return@addStoredTextWatcher) })

            middleNameEdit.addStoredTextWatcher(changedListener =
                { personalDetailsPresenter.onOccupationChanged(it?.toString() ?: return@addStoredTextWatcher) })

            lastNameEdit.addStoredTextWatcher(changedListener =
                { personalDetailsPresenter.onPhoneChanged(it?.toString() ?: return@addStoredTextWatcher) })

            noOtherNameSwitch.setOnCheckedChangeListener { _, isChecked ->
                personalDetailsPresenter.onPoliticallyExposedToggled(isChecked)
            }

            otherFirstNameEdit.addStoredTextWatcher(changedListener =
                { personalDetailsPresenter.onTitleChanged(it?.toString() ?: return@addStoredTextWatcher) })

            otherMiddleNameEdit.addStoredTextWatcher(changedListener =
                { personalDetailsPresenter.onMaritalStatusChanged(it?.toString() ?: return@addStoredTextWatcher) })

            otherLastNameEdit.addStoredTextWatcher(changedListener =
                { personalDetailsPresenter.onGenderChanged(it?.toString() ?: return@addStoredTextWatcher) })

            // With editing locked, no date listener is attached, so the date editor sends no date
            // or focus callbacks.
            if (enableEditNamesAndDob) {
                birthdayEditor.dateEditListener = dateEditListener
            }

            mobileNumberEdit.onFocusChangeListener = focusChangeListener
            mobileNumberEdit.addTextChangedListener(textWatcher)
            addressResidential.setListener(residentialAddressListener)
            addressPostal.setListener(postalAddressListener)

            samePostalAddressSwitch.setOnCheckedChangeListener { _, isChecked ->
                personalDetailsPresenter.onPrivacyToggled(isChecked)
            }
        }
    }

    /**
     * The hint and divider enter the error state for any string, but the error text becomes
     * visible only when the string is not blank.
     */
    private fun showBirthdayError(error: String) = binding.run {
        birthdayHintText.inErrorState = true
        birthdayDivider.inErrorState = true
        birthdayErrorText.text = error
        birthdayErrorText.setVisibleIf(error.isNotBlank())
    }

    /**
     * Each helper pairs one ErrorType with the presenter action that showErrorMessage runs when
     * the user responds.
     */
    private fun showCompleteTogetherApplicationInProgress() =
        showErrorMessage(ErrorType.COMPLETE_TOGETHER_HAS_APPLICATION_IN_PROGRESS, { personalDetailsPresenter.onAddressSearchClicked(); })

    private fun showCompleteTogetherHasDhl() =
        showErrorMessage(ErrorType.COMPLETE_TOGETHER_HAS_DHL, { personalDetailsPresenter.onSaveClicked(); })

    private fun showCompleteTogetherExistingMac() =
        showErrorMessage(ErrorType.COMPLETE_TOGETHER_IS_EXISTING_MAC, { personalDetailsPresenter.onContinueClicked(); })

    private fun showPrimaryApplicationInProgress() =
        showErrorMessage(ErrorType.PRIMARY_HAS_APPLICATION_IN_PROGRESS, { personalDetailsPresenter.onTermsAccepted(); })

    private fun showPrimaryExistingMac() =
        showErrorMessage(ErrorType.PRIMARY_IS_EXISTING_MAC, { personalDetailsPresenter.onNextClicked(); })

    private fun showPrimaryHasDhl() =
        showErrorMessage(ErrorType.PRIMARY_HAS_DHL, { personalDetailsPresenter.onBackClicked(); })

    private fun showInviteNewApplicationInProgress() =
        showErrorMessage(ErrorType.INVITE_NEW_HAS_APPLICATION_IN_PROGRESS, { personalDetailsPresenter.onTermsAccepted(); })

    private fun showInviteNewHasDhl() =
        showErrorMessage(ErrorType.INVITE_NEW_HAS_DHL, { personalDetailsPresenter.onBackClicked(); })

    private fun showInviteNewExistingMac() =
        showErrorMessage(ErrorType.INVITE_NEW_IS_EXISTING_MAC, { personalDetailsPresenter.onLoadData(); })

    /**
     * Shows the retry error state, and its action goes to the presenter.
     */
    private fun showApplicationError() = showRetryErrorState {
        personalDetailsPresenter.onEmploymentChanged()
    }

    /**
     * Starts device verification for the given mobile number; the boolean result returns through
     * onActivityResult under VERIFY_DEVICE.
     */
    override fun showErrorMessage(mobile: String) {
        startActivityForResult(
            VerifyDeviceActivity.newIntent(
                requireContext(),
                mobile
            ), VERIFY_DEVICE
        )
    }

    /**
     * Request codes must stay distinct, because onActivityResult uses them alone to decide where
     * each result goes.
     */
    companion object {
        private const val ADDRESS_ENTRY_RESIDENTIAL = 321
        private const val ADDRESS_ENTRY_POSTAL = 322
        private const val VERIFY_DEVICE = 323
    }

}
