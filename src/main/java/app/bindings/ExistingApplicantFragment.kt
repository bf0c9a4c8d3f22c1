/*
 * Shows a form with an applicant's first and last name, email, mobile number and birth date, and
 * draws whatever UiState the injected NtbApplicantPresenter pushes to it through render. The
 * presenter is attached in onResume and detached in onPause, and its state goes into and comes
 * back out of the fragment's Bundle. Each render call first removes the field listeners, writes
 * the new values into the views, and picks either the form or one of several error status screens
 * from the error state. Only then are the listeners bound again, so writing values into fields is
 * not reported back to the presenter as user edits.
 */
package app.bindings

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ntb.presenter.NtbApplicantPresenter
import app.ntb.presenter.NtbApplicantPresenter.ErrorState
import app.tax.bindMobileNumberField
import app.tax.bindHeader
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.intent.openLinkFromActivity
import app.util.getThemeColor
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.afg.R as CoreR
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.model.setContent
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.widget.DateEditorView
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.addBeforeTextChangedListener
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import javax.inject.Inject
import app.ui.binding.InviteExistingBinding

/**
 * Serves as the PersonalDetailsView2 the presenter renders into; the presenter has to be injected
 * before onCreate, because onCreate already calls it.
 */
class ExistingApplicantFragment : BaseNtbFragment(), PersonalDetailsView2 {
    /**
     * Set in onAttachToContext only when the host is one of three activity types and its component
     * is non-null; otherwise the first use in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: NtbApplicantPresenter
    /**
     * Assigned in onCreateView, so render and the listeners must not run before the view exists.
     */
    private lateinit var binding: InviteExistingBinding

    private val bottomSheetHost = BottomSheetHelper()
    /**
     * The watchers and listeners are held as fields so clearFieldStates removes the very instances
     * bindListeners added. removeTextChangedListener only removes the object passed to it, so a
     * fresh lambda each time would pile up watchers.
     */
    private val mobileTextWatcher = NameTextWatcher()
    private val dateListener = DateChangeListener()
    private val linkListener = LinkClickListener()
    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        onMobileFocusChanged(
            view,
            hasFocus
        )
    }

    /**
     * The three checks are separate ifs, not else-ifs, so an activity matching more than one type
     * would inject twice; injection runs before super.
     */
    override fun onAttachToContext(context: Context) {
        if (context is NtbApplicationActivity) {
            context.usecaseComponent?.injectDeclarationFragment(this)
        }
        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this)
        }
        if (context is BosApplicationActivity) {
            context.component?.inject(this)
        }
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring here gives the presenter its saved state before onResume attaches the view, so
        // the first render already reflects it.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InviteExistingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onAttach in onResume, so the presenter has a view to render into only while
        // the fragment is resumed.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed and cannot
        // touch a stale binding.
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { stepResources ->
            stepResources.bindHeader(null, null, null, binding.txtDisclaimer)
        }
        // Both dividers start collapsed and are expanded only while their field has focus, by the
        // focus handlers below.
        binding.dividerBirthday.collapse()
        binding.dividerMobile.collapse()
        setTitle(R.string.ntb_invite_existing_applicant_header)
        binding.layoutButtons.applySystemInsets(false, false, false, true, false, false, false, false)
        // Capitalises each word as the user types a name.
        binding.editFirstName.editText.inputType  = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.editLastName.editText.inputType   = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    override fun render(uiState: PersonalDetailsView2.UiState) {
        binding.root.fadeOut()
        // Remove listeners before the fields are updated
        clearFieldStates()

        // Lock the name and birthday fields
        if (uiState.prepopulateNames) {
            // Nothing here unlocks the fields when prepopulateNames is false, so fields locked by
            // an earlier render stay locked.
            binding.apply {
                editFirstName.editable = false
                editLastName.editable = false
                dateEditorBirthday.isEnabled = false
                dateEditorBirthday.isClickable = false
                dateEditorBirthday.isFocusable = false
                dividerBirthday.makeInvisible()
            }
        }

        // State updates
        with(binding) {
            editFirstName.setContent(uiState.firstName)
            editLastName.setContent(uiState.lastName)
            editEmail.setContent(uiState.email)
            // Hands the mobile number state to a shared helper together with its hint, divider,
            // input and error views.
            bindMobileNumberField(
                uiState.mobileNumber,
                txtMobileHint,
                dividerMobile,
                editMobileNumber,
                txtMobileError
            )
            // A null birthDate or a null value clears the editor, and a null birthDate or error
            // hides the birthday error.
            uiState.birthDate?.value?.let { value -> dateEditorBirthday.setDate(value) }
                ?: dateEditorBirthday.clear()
            // A blank error still goes through showBirthdayError: hint and divider are styled as
            // errors while the message line stays hidden.
            uiState.birthDate?.error?.let { error -> showBirthdayError(error) } ?: hideBirthdayError()

            // Error/Loading states
            when (uiState.errorState) {
                ErrorState.ERROR_STATE_NONE -> showContent()
                ErrorState.ERROR_STATE_ALREADY_NTB -> showJointApplicantInProgress()
                ErrorState.ERROR_STATE_NOT_EXIST -> showJointApplicantNotExist()
                ErrorState.ERROR_STATE_INVALID_JOINT_APPLICANT -> showJointApplicantNotValid()
                ErrorState.ERROR_STATE_NOT_ELIGIBLE -> showJointApplicantNotEligible()
                ErrorState.ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH -> {
                    showResidentialAddressMismatchLookupError()
                }
                else -> {}
            }
            if (uiState.isProgressBarVisible) showProgressBar() else hideProgressBar()
            // The help sheet is dismissed on every render where showHelpDialog is false, whether
            // or not it was shown.
            if (uiState.showHelpDialog) showNeedHelp() else hideBottomSheet()

            // Button state
            btnNext.isEnabled = uiState.enableNextButton
            btnNext.text = uiState.btnCta

            // UI interaction listeners
            bindListeners()
        }
    }

    /**
     * Acts on the same helper instance showNeedHelp used, so the sheet it opened is the one
     * closed.
     */
    private fun hideBottomSheet() {
        bottomSheetHost.dismiss()
    }

    private fun hideBirthdayError() {
        binding.txtBirthdayHint.inErrorState = false
        binding.dividerBirthday.inErrorState = false

        binding.txtBirthdayError.hide()
    }

    /**
     * Undoes each listener bindListeners sets. The mobile watcher is removed by reference, which
     * is why mobileTextWatcher is a field rather than a new object.
     */
    private fun clearFieldStates() {
        binding.editFirstName.removeStoredTextWatcher()
        binding.editLastName.removeStoredTextWatcher()
        binding.editEmail.removeStoredTextWatcher()
        binding.editMobileNumber.onFocusChangeListener = null
        binding.editMobileNumber.removeTextChangedListener(mobileTextWatcher)
        binding.dateEditorBirthday.dateEditListener = null
    }

    /**
     * Sets the error styling first; the message line is shown only when the text is not blank, so
     * "  " styles the field but shows no message.
     */
    private fun showBirthdayError(error: String) {
        binding.txtBirthdayHint.inErrorState = true
        binding.dividerBirthday.inErrorState = true

        binding.txtBirthdayError.text = error
        binding.txtBirthdayError.setVisibleIf(!error.isBlank())
    }

    /**
     * Together with showErrorStatus this toggles the same two views in opposite ways, so exactly
     * one of the form and the status view is visible.
     */
    private fun showContent() {
        binding.statusView.setVisibleIf(false)
        binding.layoutContent.setVisibleIf(true)
    }

    private fun showErrorStatus() {
        binding.statusView.setVisibleIf(true)
        binding.layoutContent.setVisibleIf(false)
    }

    /**
     * Offers one item with sheetId 0. Picking it opens the help link only while the fragment still
     * has an activity; dismissing the sheet goes to onNeedHelpDismissed.
     */
    private fun showNeedHelp() {
        bottomSheetHost.show(
            activity = requireBaseActivity,
            title = getResourceString(R.string.ntb_invite_need_help_title),
            sheetModelList = listOf(
                BaseBottomSheetItem(
                    sheetId = 0,
                    title = R.string.ntb_invite_need_help_action,
                    icon = CoreR.drawable.ic_one_ui_external_link_24
                )
            ),
            listener = { dialog -> onNeedHelpDismissed(dialog) },
            item = object : DefaultDashboardListener() {
                override fun onItemSelected(resourceId: Int) {
                    activity?.let {
                        val link = getString(R.string.ntb_invite_need_help_link)
                        it.openLinkFromActivity(link)
                    }
                }
            }
        )
    }

    /**
     * Reports the dismissal to the presenter; the dialog argument is not used.
     */
    private fun onNeedHelpDismissed(dialog: DialogInterface) {
        presenter.onNextClicked()
    }

    /**
     * Each error screen follows the same steps: load its strings, configure statusView, then call
     * showErrorStatus to hide the form.
     */
    private fun showJointApplicantInProgress() {
        val title = getString(R.string.ntb_invite_error_joint_applicant_in_progress_title)
        val message = getString(R.string.ntb_invite_error_joint_applicant_in_progress_body)
        val action = getString(R.string.ntb_invite_error_joint_applicant_in_progress_action)

        binding.statusView.run {
            setup(
                imageRes = CoreR.drawable.ic_one_ui_status_error_64,
                titleText = title,
                contentText = message,
                primaryAction = ErrorStatusView.CallToAction(action) { presenter.onBackClicked() }
            )
        }
        showErrorStatus()
    }

    /**
     * The only error screen here with two actions: the primary goes back and the secondary submits
     * through the presenter.
     */
    private fun showJointApplicantNotExist() {
        val title = getString(R.string.ntb_invite_error_joint_applicant_not_exist_title)
        val message = getString(R.string.ntb_invite_error_joint_applicant_not_exist_body)
        val primary = getString(R.string.ntb_invite_error_joint_applicant_not_exist_primary_action)
        val secondary =
            getString(R.string.ntb_invite_error_joint_applicant_not_exist_secondary_action)

        binding.statusView.run {
            setup(
                imageRes = CoreR.drawable.ic_one_ui_status_error_64,
                titleText = title,
                contentText = message,
                primaryAction = ErrorStatusView.CallToAction(primary) { presenter.onBackClicked() },
                secondaryAction = ErrorStatusView.CallToAction(secondary) { presenter.onSubmitClicked() }
            )
        }
        showErrorStatus()
    }

    private fun showJointApplicantNotValid() {
        val title = getString(R.string.ntb_invite_error_joint_applicant_not_valid_title)
        val body = getString(R.string.ntb_invite_error_joint_applicant_not_valid_body)
        // The link colour comes from the current theme attribute, so it follows light or dark
        // styling.
        val linkColor = getThemeColor(requireContext(), CoreR.attr.one_ui_link)
        val link = getString(CoreR.string.transaction_savings_account_terms_and_conditions_link)
        val linkText = getString(R.string.ntb_invite_error_joint_applicant_not_valid_link_text)

        // Make the link text inside the body clickable
        val jointSpans = UrlClickSpan(linkColor, link, linkText, linkListener, false)
        // The span for linkText is applied inside the body; a tap reaches linkListener, which
        // opens the URL.
        val highlightedMessage = SpanHighlighter.highlightAll(body, jointSpans)
        val action = getString(R.string.button_gotit)

        binding.statusView.run {
            setup(
                imageRes = CoreR.drawable.ic_one_ui_status_error_64,
                titleText = title,
                contentText = highlightedMessage,
                primaryAction = ErrorStatusView.CallToAction(action) { presenter.onBackClicked() }
            )
        }
        showErrorStatus()
    }

    private fun showJointApplicantNotEligible() {
        val title = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_title)
        val body = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_body)
        val linkColor = getThemeColor(requireContext(), CoreR.attr.one_ui_link)
        // Same link pattern as showJointApplicantNotValid, but with its own link resource and
        // button label.
        val link = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_link)
        val linkText = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_link_text)

        // Make the link text inside the body clickable
        val jointSpans = UrlClickSpan(linkColor, link, linkText, linkListener, false)
        val highlightedMessage = SpanHighlighter.highlightAll(body, jointSpans)
        val action = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_action)

        binding.statusView.run {
            setup(
                imageRes = CoreR.drawable.ic_one_ui_status_error_64,
                titleText = title,
                contentText = highlightedMessage,
                primaryAction = ErrorStatusView.CallToAction(action) { presenter.onBackClicked() }
            )
        }
        showErrorStatus()
    }

    private fun onBackClicked(view: View) {
        presenter.onCancelClicked()
    }

    private fun onNextClicked(view: View) {
        presenter.onRetryClicked()
    }

    /**
     * Each render adds a new set of listeners, so clearFieldStates has to run before this or the
     * text watchers would stack and fire once per earlier render.
     */
    private fun bindListeners() {
        with(binding) {
            layoutTitle.imgBackArrow.setOnClickListener { view -> onNextClicked(view) }
            btnNext.setOnClickListener { view -> onBackClicked(view) }
            editFirstName.addBeforeTextChangedListener { v -> presenter.onFirstNameChanged(v) }
            editLastName.addBeforeTextChangedListener { v -> presenter.onLastNameChanged(v) }
            editMobileNumber.onFocusChangeListener = focusListener
            editMobileNumber.addTextChangedListener(mobileTextWatcher)
            dateEditorBirthday.dateEditListener = dateListener
            editEmail.addBeforeTextChangedListener { v -> presenter.onEmailChanged(v) }
        }
    }

    override fun isTerminated(): Boolean {
        // Notifies the presenter and returns true in every case, so callers never get false from
        // this fragment.
        presenter.onRetryClicked()
        return true
    }

    /**
     * Shared by both clickable error messages; when the fragment has no activity the tap is
     * ignored.
     */
    inner class LinkClickListener : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
            activity?.let { it.openLinkFromActivity(url) }
        }
    }

    inner class DateChangeListener : DateEditorView.DefaultDateEditListener() {
        override fun onDateChanged(
            day: String,
            month: String,
            year: String,
            validity: DateEditorView.DateValidity
        ) {
            // The parts are joined as given with slashes, for example "07", "03" and "1990" become
            // "07/03/1990"; no padding or checking is done here, and the presenter gets the
            // editor's validity alongside.
            presenter.onDateChanged("$day/$month/$year", validity)
        }

        override fun onFocusChanged(hasFocus: Boolean) {
            // On focus the divider expands and the hint is selected; both are reversed on blur,
            // matching how the mobile field behaves.
            if (hasFocus) {
                binding.dividerBirthday.expand()
                binding.txtBirthdayHint.isSelected = true
            } else {
                binding.dividerBirthday.collapse()
                binding.txtBirthdayHint.isSelected = false
            }
        }
    }

    /**
     * Forwards every change to the mobile field's text to the presenter as a String; a null
     * sequence is skipped.
     */
    inner class NameTextWatcher : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { presenter.onPhoneChanged(it.toString()) }
        }
    }

    /**
     * Backs focusListener for the mobile field, expanding its divider and selecting its hint only
     * while it has focus.
     */
    private fun onMobileFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.txtMobileHint.isSelected = true
            binding.dividerMobile.expand()
        } else {
            binding.txtMobileHint.isSelected = false
            binding.dividerMobile.collapse()
        }
    }
}
