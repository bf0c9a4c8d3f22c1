/*
 * Runs a form screen that collects a name, address, mobile number, occupation, birth date and a
 * consent checkbox. Field edits go to the injected presenter through listeners, and the presenter
 * sends back a whole UiState through showState. showState rebinds every field, then puts the
 * listeners back. The presenter is attached in onResume and detached in onPause, and it saves and
 * restores its own state through the activity's Bundle callbacks. Occupation is picked in a
 * separate search activity, and the chosen text comes back through onActivityResult.
 */
package au.com.valrevan.banking.dalravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import au.com.afg.dalravan.R
import au.com.valrevan.occupation.view.SearchOccupationActivity
import au.com.valrevan.utils.StringEditItem
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.widget.applyToolbarStyle
import au.com.valrevan.view.show
import au.com.valrevan.widget.DateEditorView
import au.com.valrevan.widget.MBErrorStatusView
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.ToastHelper
import binding.DalraVanBinding
import app.dalravan.di.DalraVanComponent
import app.dalravan.di.DalraVanMembersInjector
import app.dalravan.di.DalraVanPresenterFactory
import app.util.KeyboardHelper
import app.util.getAppComponent
import app.util.bindEditItem
import app.util.getThemeColor
import app.util.hasError
import extensions.hideKeyboardWhenScroll
import app.util.resolveThemeAttrData
import app.util.setVisibleIf
import app.util.updateTextIfChanged
import javax.inject.Inject
import app.intent.openLinkFromActivity
import app.dalravan.DalraVanPresenter
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.text.span.WordAppearanceSpan
import app.common.applyStatusBarColors

/**
 * Implements DalraVanView; the presenter is attached only between onResume and onPause.
 */
class DalraVanActivity : BaseActivity(), DalraVanView {

    private lateinit var component: DalraVanMembersInjector

    /**
     * Set by injectMembers in onCreate; touching it before that throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: DalraVanPresenter

    /**
     * Assigned after super.onCreate; every view reference in this class goes through it.
     */
    private lateinit var binding: DalraVanBinding

    override fun getToolbarId() = R.id.toolbar_actionbar

    override fun hideLoading() {
        // Reveals the authorise-disclosure layout; the progress overlay is driven separately by
        // isProgressBarVisible in showState.
        binding.layoutAuthoriseDisclosure.show()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun close() {
        finish()
    }

    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
        // Re-binds activityLauncher to this activity after each base finishActivity call.
        activityLauncher.bindActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result for the occupation request with a non-null intent is handled; a
        // cancel or a missing extra is ignored.
        if (resultCode == RESULT_OK && requestCode == SELECT_OCCUPATION_REQUEST &&
            intent != null) {
            intent.getStringExtra(EXTRA_SELECTED_RESULT_OCCUPATION)
                ?.let {
                    presenter.showWarning(it)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is set before any later lifecycle
        // callback uses it.
        component = DalraVanComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(DalraVanPresenterFactory())
            .build()
            .apply {
                injectMembers(this@DalraVanActivity)
            }
        super.onCreate(savedInstanceState)

        binding = DalraVanBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // The toolbar may be absent; when present, its navigation icon behaves like the back
        // button.
        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        applyStatusBarColors(au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
        // Order matters: initViews collapses dividers and hides progress, then listeners are
        // attached before any UiState arrives.
        initViews()
        setupListeners()
        setupLinks()
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus fires the mobile and birthday focus listeners, which collapse their
        // dividers and unselect their hints.
        currentFocus?.clearFocus()
        presenter.onDetach()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs before onResume, so the presenter restores its state before onAttach hands it
        // this view.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // Re-requests focus for whichever view held it when the activity resumed.
        currentFocus?.requestFocus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun showDialog(message: String, type: ToastHelper.ToastType) {
        showSnackBar(message, type)
    }

    override fun showState(uiState: DalraVanView.UiState) {
        // Listeners are removed first so that writing the state into the fields does not echo
        // edits back to the presenter. setupListeners at the end reattaches them.
        unbindListeners()

        binding.rootView.fadeOut()

        binding.editName.bindEditItem(uiState.name)
        binding.editAddress.bindEditItem(uiState.address, true)
        showMobileError(uiState.mobileNumber)
        binding.editOccupation.bindEditItem(uiState.occupation, true)

        // A null name falls back to a single space in the authorisation sentence.
        showAuthorisationText(uiState.name?.value ?: " ")
        val day = uiState.birthDate?.value
        if (day != null) {
            binding.editBirthday.setDate(day)
        } else {
            binding.editBirthday.clear()
        }
        // A non-null error puts the birthday hint and divider into the error state; a null error
        // clears both.
        uiState.birthDate?.error?.let {
            showBirthdayError(it)
        } ?: clearBirthdayError()
        binding.checkboxAuthorise.setChecked(uiState.isConsent)

        // Only NONE and SUCCESS switch the content layout; any other state leaves the current
        // layout as it is.
        when (uiState.errorState) {
            DalraVanPresenter.ErrorState.ERROR_STATE_NONE -> {
                showContent()
            }
            DalraVanPresenter.ErrorState.ERROR_STATE_SUCCESS -> {
                showSuccess()
            }
            else -> {
                // Not handled now.
            }
        }

        binding.layoutProgress.root.setVisibleIf(uiState.isProgressBarVisible)
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnSubmit.setOnClickListener { presenter.onBackClicked() }
        binding.btnCancel.setOnClickListener { presenter.refresh() }
        // The occupation search opens both on click and whenever the field gains focus.
        binding.editOccupation.setOnClickListener { openOccupationSearch() }
        binding.editOccupation.editorOnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                openOccupationSearch()
            }
        }
        // Every name edit, including an empty one, is forwarded.
        binding.editName.addStoredTextWatcher {
            it?.toString()?.let { newValue ->
                presenter.showErrorMessage(newValue)
            }
        }
        binding.editAddress.addStoredTextWatcher { editable ->
            val userInput = editable?.toString()

            if (userInput != null) {
                // A line break moves the input on to the mobile number field.
                if (userInput.contains("\n")) {
                    // Example: "12 Main St\n" becomes "12 Main St" and focus moves to the mobile
                    // field. setAccountNumber is not called in this branch, and every line break
                    // in pasted text is stripped.
                    binding.editAddress.text =
                        userInput.replace(
                            oldValue = "\n",
                            newValue = ""
                        )
                    binding.editMobileNumber.requestFocus()
                } else {
                    presenter.setAccountNumber(userInput)
                }
            }
        }
        // These listeners are held in fields so that unbindListeners removes the same instances.
        binding.editMobileNumber.addTextChangedListener(mobileTextWatcher)
        binding.editMobileNumber.setOnFocusChangeListener(focusListener)
        binding.editBirthday.dateEditListener = dateEditListener
        binding.checkboxAuthorise.setOnCheckedChangeListener { _, isChecked ->
            presenter.setLoading(isChecked)
        }
    }

    private fun unbindListeners() {
        binding.editName.removeStoredTextWatcher()
        binding.editAddress.removeStoredTextWatcher()
        binding.editOccupation.removeStoredTextWatcher()
        binding.editMobileNumber.removeTextChangedListener(mobileTextWatcher)
        binding.editMobileNumber.onFocusChangeListener = null
        binding.editBirthday.dateEditListener = null
        binding.checkboxAuthorise.setOnCheckedChangeListener(null)
    }

    private fun setupLinks() {
        // Without a LinkMovementMethod the click spans would not react to taps.
        binding.txtAuthorisationInfo.movementMethod = LinkMovementMethod.getInstance()

        val linkColour = getThemeColor(this, au.com.afg.R.attr.one_ui_link)
        val privacyStatementClickSpan = UrlClickSpan(
            color = linkColour,
            url = getString(au.com.afg.R.string.privacy_statement_link),
            word = "Privacy Statement",
            listener = object : UrlClickSpan.OnUrlClickListener {
                override fun onUrlClicked(url: String) {
                    openLinkFromActivity(url)
                }
            },
            false
        )

        val clientIdentityVerificationClickSpan = UrlClickSpan(
            color = linkColour,
            url = getString(R.string.verify_aml_valrevan_client_identity_verification_link),
            word = "Example Bank client identity verification terms and conditions",
            listener = object : UrlClickSpan.OnUrlClickListener {
                override fun onUrlClicked(url: String) {
                    openLinkFromActivity(url)
                }
            },
            false
        )

        // Both link spans are applied to the authorisation text; each span carries the word it
        // targets.
        binding.txtAuthorisationInfo.text = SpanHighlighter.highlightAll(
            getString(R.string.verify_aml_authorisation_info),
            privacyStatementClickSpan, clientIdentityVerificationClickSpan
        )
    }

    /**
     * Receives the birth-date editor's callbacks and sends them on to the presenter as a single
     * "day/month/year" string.
     */
    private val dateEditListener = object : DateEditorView.DateEditListener {
        override fun onDateSubmitted(day: String, month: String, year: String, error: DateEditorView.DateValidity) {
            // Only a valid date is forwarded from here. onDateChanged forwards every edit with its
            // validity.
            if (error == DateEditorView.DateValidity.VALID_DATE) {
                // Example: "05", "11", "1990" becomes "05/11/1990"; the parts are joined as given,
                // with no padding.
                presenter.onDateChanged("${day}/${month}/${year}", error)
            }
        }

        override fun onDateChanged(day: String, month: String, year: String, error: DateEditorView.DateValidity) {
            // Every edit, valid or not, is forwarded together with its validity so the presenter
            // can decide on an error.
            presenter.onDateChanged("${day}/${month}/${year}", error)
        }

        // On focus, the birthday divider expands and its hint is selected; on blur, both are
        // reversed.
        override fun onFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                binding.dividerBirthday.expand()
                binding.txtBirthdayHint.isSelected = true
            } else {
                binding.dividerBirthday.collapse()
                binding.txtBirthdayHint.isSelected = false
            }
        }
    }

    private val mobileTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence returns without a call; any other text, empty included, goes to the
            // presenter.
            val userInput = s?.toString() ?: return
            presenter.showMessage(userInput)
        }
    }

    /**
     * Mirrors the birthday focus handling for the mobile field's hint and divider.
     */
    private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            binding.txtMobileHint.isSelected = true
            binding.dividerMobile.expand()
        } else {
            binding.txtMobileHint.isSelected = false
            binding.dividerMobile.collapse()
        }
    }

    private fun showSuccess() {
        // The keyboard is hidden before the form is swapped for the status view.
        hideKeyboard()

        binding.layoutContent.hide()
        binding.errorState.show()

        // The error-state view is reused to show a success icon; its "Done" action calls
        // presenter.onNextClicked.
        binding.errorState.setContent(
            iconRes = au.com.afg.R.drawable.ic_one_ui_status_success_64,
            title = getString(R.string.verify_aml_confirm),
            primaryAction = MBErrorStatusView.CallToAction("Done") {
                presenter.onNextClicked()
            }
        )
    }

    private fun showAuthorisationText(name: String) {
        val customFont = resolveThemeAttrData(
            au.com.afg.R.attr.textSubTitleThick
        )
        // Styles the occurrences of the name in the sentence with the theme's thick subtitle
        // appearance.
        val nameTextStyle = WordAppearanceSpan(this, customFont, name)
        val authoriseString =
            getString(R.string.verify_aml_confirm_authorisation, name)

        // Set so that tappable spans in this text respond to clicks.
        binding.txtConfirmAuthorisation.movementMethod = LinkMovementMethod.getInstance()
        binding.txtConfirmAuthorisation.text = SpanHighlighter.highlightAll(
            authoriseString,
            nameTextStyle
        )
    }

    private fun showBirthdayError(error: String) {
        binding.txtBirthdayHint.inErrorState = true
        binding.dividerBirthday.inErrorState = true
        binding.txtBirthdayError.text = error
        // With a blank error, the hint and divider still show the error state but the message line
        // stays hidden.
        binding.txtBirthdayError.setVisibleIf(!error.isBlank())
    }

    private fun clearBirthdayError() {
        binding.txtBirthdayHint.inErrorState = false
        binding.dividerBirthday.inErrorState = false
        binding.txtBirthdayError.hide()
    }

    private fun showMobileError(item: StringEditItem?) {
        // The same hasError result drives the hint, the divider and the visibility of the message
        // line.
        binding.txtMobileHint.inErrorState = item.hasError()
        binding.dividerMobile.inErrorState = item.hasError()

        // A null item or value writes an empty string to the field.
        binding.editMobileNumber.updateTextIfChanged(item?.value.orEmpty())
        binding.txtMobileError.setVisibleIf(item.hasError())
        binding.txtMobileError.text = item?.error.orEmpty()
    }

    private fun showContent() {
        binding.layoutContent.show()
        binding.errorState.hide()
    }

    private fun initViews() {
        // Both dividers start collapsed, and progress stays hidden until a state asks for it.
        binding.dividerBirthday.collapse()
        binding.dividerMobile.collapse()
        binding.scrollBody.hideKeyboardWhenScroll()
        binding.layoutProgress.root.hide()
    }

    private fun hideKeyboard() {
        // Uses the base context and the root view to dismiss the keyboard.
        KeyboardHelper.hideKeyboard(baseContext, binding.rootView)
    }

    private fun openOccupationSearch() {
        // The request code is matched in onActivityResult to read the chosen occupation.
        startActivityForResult(SearchOccupationActivity.createIntent(applicationContext), SELECT_OCCUPATION_REQUEST)
    }

    companion object {
        /**
         * Request code that onActivityResult checks for the occupation search result.
         */
        private const val SELECT_OCCUPATION_REQUEST = 123
        /**
         * Key under which the selected occupation is read from the result intent.
         */
        private const val EXTRA_SELECTED_RESULT_OCCUPATION = "select_result_occupation"
    }
}
