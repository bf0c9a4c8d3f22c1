/*
 * Drives an identity check screen where the user picks a driver licence, a passport or both, fills
 * in their numbers and state of issue, and submits them through a presenter. The presenter gets
 * the field edits, toggles and button taps, and sends back a whole UiState to renderState.
 * renderState redraws the form, picks the progress indicator or verification animation, and opens
 * a dialog chosen by the error state and by flag strings in the step resources. The presenter is
 * injected when the fragment attaches, given saved state in onCreate, and is attached only between
 * onResume and onPause.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import au.com.afg.ntb.R
import au.com.afg.R as CommonR
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.model.setContent
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import app.ntb.presenter.DriverLicencePresenter
import app.ntb.presenter.DriverLicencePresenter.ErrorState
import app.ui.binding.FragmentVerifyIdentityBinding
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.applySpacing
import app.tax.showStateDropdown
import app.text.span.LinkClickSpan
import app.text.span.TextSpanItem
import app.text.span.WordAppearanceSpan
import app.text.span.createUrlSpan
import app.text.span.highlight
import app.intent.openLinkFromContext
import app.util.appendClickableIcon
import app.util.getThemeColor
import app.util.resolveThemeAttrData
import app.util.setVisibleIf
import extensions.isTrueString
import javax.inject.Inject

/**
 * Acts as the IdentityDetailsView for DriverLicencePresenter. It holds no form values of its own,
 * because each value shown is copied from the latest UiState.
 */
class VerifyIdentityFragment : BaseNtbFragment(), IdentityDetailsView {

    /**
     * Set in onCreateView. It must not be read before then, which is why all view setup happens in
     * onViewCreated, onActivityCreated or renderState.
     */
    private lateinit var binding: FragmentVerifyIdentityBinding

    /**
     * Set by whichever activity component runs in onAttachToContext. If the host is none of the
     * three activities checked there, it stays unset, and the first read in onCreate throws.
     */
    @Inject
    lateinit var verifyIdentityPresenter: DriverLicencePresenter

    /*
        Override functions
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)  {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.ntb_verify_identity_header)

        initDisclaimer() // disclaimer text and icon should be clickable
        binding.layoutButtons.applySpacing(paddingBottom = true, marginBottom = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onResume attaches the view, so restored values are already in the presenter
        // when it first renders.
        verifyIdentityPresenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates from the fragment's own layoutInflater and does not attach to container; the
        // fragment manager adds the returned root.
        binding = FragmentVerifyIdentityBinding.inflate(layoutInflater)

        return binding.rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.editStateOfIssue) {
            editable = false
            alwaysShowDivider = true
        }
        // The passport field's editor listener is set once here. Unlike the other listeners, it is
        // not removed and re-added on each render.
        setupImeActions()
    }

    override fun onAttachToContext(context: Context) {
        // The checks are independent ifs, and each one injects only when the host is that activity
        // type. Injection happens before super so the presenter is set before any later lifecycle
        // call reads it.
        if (context is NtbApplicationActivity) {
            context.usecaseComponent?.injectOfferFragment(this)
        }

        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this)
        }

        if(context is BosApplicationActivity) {
            context.component?.inject(this)
        }

        super.onAttachToContext(context)
    }

    override fun onResume() {
        super.onResume()
        // Attach and detach are paired with resume and pause, so state pushed while the fragment
        // is paused does not reach these views.
        verifyIdentityPresenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        verifyIdentityPresenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        verifyIdentityPresenter.saveInstanceState(outState)
    }

    override fun isTerminated(): Boolean {
        // Returns true in every case, after the back action has been handed to the presenter.
        verifyIdentityPresenter.onBackPressed()
        return true
    }

    override fun hideProgressBar() {
        super.hideProgressBar()
        // Any call that hides the progress bar, including calls from the base class, also stops
        // and hides the verification animation.
        hideVerifyAnimation()
    }

    /*
        Key Listeners for buttons
     */

    private fun setupImeActions() {
        with(binding.editPasswordNumber.editText) {
            setOnEditorActionListener { view, actionId, event ->
                onPasswordEditorAction(view, actionId, event)
            }
        }
    }

    /**
     * Called at the end of every renderState, right after clearListeners, so each render
     * re-registers the text watchers, toggles and focus listener exactly once.
     */
    private fun setupClickListeners() {
        binding.layoutTitle.imgBackArrow.setOnClickListener { onNavigateUpClicked(it) }
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.btnNoIdentity.setOnClickListener { onSecondaryActionClicked(it) }
        binding.checkBoxDriverLicence.setOnClickListener { onTertiaryActionClicked(it) }
        binding.checkBoxPassport.setOnClickListener { onCancelClicked(it) }
        with(binding.editDriverLicenceNumber) {
            // Only non-null text is forwarded. Every change after the listeners are set reports
            // the full current text to the presenter.
            addTextChangedCallbacks(afterTextChanged = { text -> text?.toString()?.let { verifyIdentityPresenter.onLicenceNumberChanged(it) } })
            editText.setOnEditorActionListener { view, actionId, event ->
                onLicenceNumberEditorAction(view, actionId, event)
            }
        }

        with(binding.editDriverLicenceCardNumber) {
            editText.setOnEditorActionListener { view, actionId, event ->
                onCardNumberEditorAction(view, actionId, event)
            }
            addTextChangedCallbacks(afterTextChanged = { text -> text?.toString()?.let { verifyIdentityPresenter.onLicenceCardNumberChanged(it) } })
        }

        with(binding.editStateOfIssue) {
            setOnClickListener { onStateOfIssueClicked(it) }
            // Used together with the click listener. When the field first gains focus, the
            // dropdown opens from here; while it already has focus, a tap opens it from
            // onStateOfIssueClicked.
            editorOnFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onStateOfIssueFocusChanged(view, hasFocus)
            }
        }

        with(binding.editPasswordNumber) {
            addTextChangedCallbacks(afterTextChanged = { text -> text?.toString()?.let { verifyIdentityPresenter.onPassportNumberChanged(it) } })
        }
    }

    /*
        Click Listeners for buttons
     */

    private fun onNavigateUpClicked(view: View) {
        verifyIdentityPresenter.onBackPressed()
    }

    private fun onSecondaryActionClicked(view: View) {
        verifyIdentityPresenter.onDoNotHaveIdsClicked()
    }

    private fun onNextClicked(view: View) {
        verifyIdentityPresenter.onSubmitClicked()
    }

    private fun onTertiaryActionClicked(view: View) {
        verifyIdentityPresenter.onDriverLicenceToggled()
    }

    private fun onCancelClicked(view: View) {
        verifyIdentityPresenter.onPassportToggled()
    }

    /*
        Keyboard Listeners
     */

    private fun onStateOfIssueClicked(view: View) {
        // A tap on an unfocused field only requests focus, and the focus listener then hides the
        // keyboard and opens the dropdown. This keeps the dropdown from opening twice on the first
        // tap.
        if (binding.editStateOfIssue.editText.isFocused) {
            setupStateOfIssueEditor()
        } else {
            binding.editStateOfIssue.editText.requestFocus()
        }
    }

    private fun onStateOfIssueFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideKeyboard()
            setupStateOfIssueEditor()
        }
    }

    private fun onLicenceNumberEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val actions = listOf(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT)
        // GO and NEXT are both accepted because updateImeOptions switches this field between them.
        // Focus moves to the next visible field in order: card number, then passport. For example,
        // with only a driver licence and no card number shown, GO hides the keyboard and submits.
        return if (actionId in actions) {
            view.clearFocus()
            when {
                binding.editDriverLicenceCardNumber.isVisible -> binding.editDriverLicenceCardNumber.editText.requestFocus()
                binding.editPasswordNumber.isVisible -> binding.editPasswordNumber.editText.requestFocus()
                else -> {
                    // Focus is moved to the Next button before submitting, which leaves neither
                    // text field focused.
                    hideKeyboard()
                    binding.btnNext.requestFocus()
                    verifyIdentityPresenter.onSubmitClicked()
                }
            }
            true
        } else {
            false
        }
    }

    private fun onCardNumberEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val actions = listOf(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT)
        // The same flow as the licence number field, minus the card number step. The passport
        // field is next if it is visible; otherwise the form is submitted.
        return if (actionId in actions) {
            view.clearFocus()
            when {
                binding.editPasswordNumber.isVisible -> binding.editPasswordNumber.editText.requestFocus()
                else -> {
                    hideKeyboard()
                    binding.btnNext.requestFocus()
                    verifyIdentityPresenter.onSubmitClicked()
                }
            }
            true
        } else {
            false
        }
    }

    private fun onPasswordEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only GO submits here. Any other action, NEXT included, returns false and is left to the
        // default handling.
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            view.clearFocus()
            hideKeyboard()
            verifyIdentityPresenter.onSubmitClicked()
            true
        } else {
            false
        }
    }

    /*
        Utility Methods
     */

    private fun updateImeOptions(isPassportSelected: Boolean, showDlCardNumber: Boolean) {
        with(binding.editDriverLicenceNumber.editText) {
            // NEXT is used when another field follows this one. For example, with the passport not
            // selected and the card number shown, the licence field gets NEXT and the card field
            // gets GO.
            val driverLicenceActionId =
                if (isPassportSelected || showDlCardNumber) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_GO
            // imeOptions is reassigned, and the keyboard for that field hidden, only when the
            // action actually changes. Repeated renders with the same flags leave an open keyboard
            // alone.
            if (imeOptions != driverLicenceActionId) {
                hideKeyboard(this)
                imeOptions = driverLicenceActionId
            }
        }
        with(binding.editDriverLicenceCardNumber.editText) {
            // The card number field is followed only by the passport field, so this choice depends
            // only on whether the passport is selected.
            val dlCardActionId =
                if (isPassportSelected) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_GO
            if (imeOptions != dlCardActionId) {
                hideKeyboard(this)
                imeOptions = dlCardActionId
            }
        }
    }

    private fun setupStateOfIssueEditor() {
        with(binding.editStateOfIssue) {
            showStateDropdown(this) {
                // The chosen state goes to the presenter first. After that, focus moves to the
                // passport field if it is shown, and the keyboard opens only when that field is
                // still blank.
                verifyIdentityPresenter.onStateChanged(it)
                with(binding.editPasswordNumber) {
                    if (isVisible) {
                        requestFocus()
                        if (editText.text.isBlank()) {
                            showKeyboard(editText)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs at the start of renderState. Text written by setContent during a render is therefore
     * not reported back to the presenter as a user edit, and focus changes during the redraw are
     * ignored.
     */
    private fun clearListeners() {
        with(binding) {
            checkBoxDriverLicence.setOnClickListener(null)
            checkBoxPassport.setOnClickListener(null)
            editDriverLicenceNumber.removeStoredTextWatcher()
            editDriverLicenceCardNumber.removeStoredTextWatcher()
            editPasswordNumber.removeStoredTextWatcher()
            editStateOfIssue.editorOnFocusChangeListener = null
        }
    }

    private fun initDisclaimer() {
        with(binding.txtDriverLicenceCardNumberInfo) {
            // Needed for the clickable span set below to receive taps in a plain TextView.
            movementMethod = LinkMovementMethod.getInstance()

            val textContent = getString(R.string.verify_id_find_drivers_licence_card_number)
            // Only the keyword substring of the message gets the link colour and the link URL. The
            // icon appended after it opens that same URL.
            val span = context.createUrlSpan(
                    color = getThemeColor(context, CommonR.attr.one_ui_link),
                    url = getString(R.string.required_ids_link),
                    word = getString(R.string.verify_id_find_drivers_licence_card_number_key),
                    onClick = null)

            text = textContent.highlight(span)
            appendClickableIcon(
                    iconRes = CommonR.drawable.ic_one_ui_external_link_16,
                    colorRes = CommonR.color.one_ui_default) {
                context.openLinkFromContext(getString(R.string.required_ids_link))
            }
        }
    }

    private fun showFirstVerificationFailed(email: String,
                                            errorType: String?) {
        // errorType is the server text stored under the first-failure key. A null or unmatched
        // value falls back to the same dialog as the ntb value.
        when (errorType) {
            "text_value_ev_first_failed_bos" -> showBosFirstFailedDialog()
            "text_value_ev_first_failed_ntb" -> showNtbFirstFailedDialog(email)
            "text_value_ev_first_failed_existing_mac" -> showExistingCustomerFailedDialog(email)
            else -> showNtbFirstFailedDialog(email)
        }
    }

    private fun showSecondVerificationFailed(email: String,
                                             errorType: String?) {
        // For the existing_mac value no dialog is shown at all. Null or unknown values fall back
        // to the ntb dialog.
        when (errorType) {
            "text_value_ev_second_failed_ntb" -> showSecondFailedNtbDialog(email)
            "text_value_ev_second_failed_bos" -> showSecondFailedBosDialog()
            "text_value_ev_second_failed_existing_mac" -> return
            else -> showSecondFailedNtbDialog(email)
        }
    }

    private fun showVerifyAnotherWay(email: String,
                                     isExistingCustomer: Boolean,
                                     verifyType: String?) {
        val title : String
        val content : String

        // Only the bos value selects different strings. The ntb branch and the fallback load the
        // same title and content.
        if (verifyType == "text_value_ev_verify_another_way_bos") {
            title = getString(R.string.bos_verify_id_in_another_way_title)
            content = getString(R.string.bos_verify_id_in_another_way_content,email)
        }
        else if (verifyType == "text_value_ev_verify_another_way_ntb") {
            title = getString(R.string.verify_id_in_another_way_title)
            content = getString(R.string.verify_id_in_another_way_content,email)

        } else {
            title = getString(R.string.verify_id_in_another_way_title)
            content = getString(R.string.verify_id_in_another_way_content,email)
        }

        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_picto_profile_unknown_64,
                title = title,
                content = content.highlight(createEmailSpans(email)),
                ctaTwo = if (!isExistingCustomer) {
                    // Existing customers get no edit-email action, so their dialog has only the
                    // Next button.
                    CallToAction(getString(R.string.button_edit_email)) { verifyIdentityPresenter.onEditEmailClicked() }
                } else {
                    null
                },
                ctaOne = CallToAction(getString(R.string.button_next)) { verifyIdentityPresenter.onSkipIdConfirmed() })
    }

    private fun showSecondFailedNtbDialog(email: String) {
        // The email is inserted into the message and then styled by createEmailSpans.
        val second_failed_content = getString(R.string.verify_id_2nd_failed_content,email)

        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_picto_profile_unknown_64,
                title = getString(R.string.verify_id_2nd_failed_title),
                content = second_failed_content.highlight(createEmailSpans(email)),
                ctaOne = CallToAction(getString(R.string.button_next)) { verifyIdentityPresenter.onUnableToVerifyNextClicked() },
                ctaTwo = null)
    }

    private fun showSecondFailedBosDialog() {
        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_picto_profile_unknown_64,
                title = getString(R.string.bos_verify_id_2nd_failed_title),
                content = getString(R.string.bos_verify_id_2nd_failed_content),
                ctaOne =  CallToAction(getString(R.string.button_exit)) { verifyIdentityPresenter.onFinishClicked() },
                ctaTwo = null)
    }

    private fun showBosFirstFailedDialog() {

        // Only the highlight keyword string is styled, because this message has no email in it.
        val spans = createKeywordSpan(getString(R.string.verify_id_failed_content_highlight_key_words))
        val first_failed_content = getString(R.string.bos_verify_id_failed_content)

        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_picto_profile_unknown_64,
                title = getString(R.string.bos_verify_id_failed_title),
                content = first_failed_content.highlight(spans),
                ctaOne = CallToAction(getString(R.string.button_review_personal_details)) { verifyIdentityPresenter.onReviewPersonalDetailsClicked() },
                ctaTwo = CallToAction(getString(R.string.button_exit)) { verifyIdentityPresenter.onFinishClicked() })
    }

    private fun showNtbFirstFailedDialog(email : String) {

        // The email spans and the keyword span are joined into one list, so both the email and the
        // keyword are styled in the same message.
        val spans = createKeywordSpan(getString(R.string.verify_id_failed_content_highlight_key_words))
        val firstFailedContent = getString(R.string.verify_id_failed_content,email)

        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_picto_profile_unknown_64,
                title = getString(R.string.verify_id_failed_title),
                content = firstFailedContent.highlight(createEmailSpans(email) + spans),
                ctaOne = CallToAction(getString(R.string.button_review_personal_details)) { verifyIdentityPresenter.onReviewPersonalDetailsClicked() },
                ctaTwo = CallToAction(getString(R.string.button_next)) { verifyIdentityPresenter.onPersonalDetailsMismatchNextClicked()})
    }

    private fun showExistingCustomerFailedDialog(email: String) {

        // Shows a single Next action, which goes to the same presenter callback as the second
        // button of the ntb first-failure dialog.
        val firstFailedContent = getString(R.string.verify_id_existing_customer_failed_content, email)

        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_picto_profile_unknown_64,
                title = getString(R.string.verify_id_existing_customer_failed_title),
                content = firstFailedContent.highlight(createEmailSpans(email)),
                ctaOne = CallToAction(getString(R.string.button_next)) { verifyIdentityPresenter.onPersonalDetailsMismatchNextClicked()},
                ctaTwo = null)
    }

    private fun showForbiddenDialog() {
        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_status_error_64,
                title = getString(R.string.verify_id_forbidden_title),
                content = getString(R.string.verify_id_forbidden_content),
                ctaOne = CallToAction(getString(R.string.button_exit)) { verifyIdentityPresenter.onFinishClicked() })
    }

    private fun showVerifyFailedDialog() {
        // Shown as a retry error state rather than a status dialog, and retrying is left to the
        // presenter.
        showRetryErrorState(
                message = getString(R.string.verify_id_error_verify_failed),
                retry = { verifyIdentityPresenter.onRetryClicked() })
    }

    private fun showMacIdExistsDialog() {
        showStatusDialog(
                type = CommonR.drawable.ic_one_ui_status_error_64,
                title = getString(R.string.verify_id_error_mac_id_already_exists_title),
                content = getString(R.string.verify_id_error_mac_id_already_exists_description),
                ctaOne = CallToAction(getString(R.string.verify_id_error_mac_id_already_exists_cta)) { verifyIdentityPresenter.onUpdateIdClicked() },
                ctaTwo = null)
    }

    private fun createEmailSpans(email : String): List<TextSpanItem> {
        // Returns two spans on the email text: a link span whose listener does nothing, and a
        // theme text appearance.
        return listOf(
                LinkClickSpan(onClickTextSpan = NoOpKeywordListener(),word = email),
                WordAppearanceSpan(requireContext(), requireContext().resolveThemeAttrData(CommonR.attr.textMediumSecondaryThick), email)
        )
    }

    private fun createKeywordSpan(keyword: String): TextSpanItem {
        return WordAppearanceSpan(requireContext(), requireContext().resolveThemeAttrData(CommonR.attr.textMediumSecondaryThick), keyword)
    }

    /**
     * Passed to LinkClickSpan in createEmailSpans so the email can carry the link span while taps
     * on it have no effect.
     */
    private class NoOpKeywordListener : LinkClickSpan.OnLinkClickListener {
        override fun onLinkClicked(keywords: String) {
            // Does nothing
        }
    }

    private fun showVerifyAnimation() {
        binding.layoutVerifyAnimation.show()
        binding.lottieVerifyIds.playAnimation()
    }

    private fun hideVerifyAnimation() {
        binding.layoutVerifyAnimation.hide()
        binding.lottieVerifyIds.cancelAnimation()
    }

    // Verifying with ids shows the verify animation instead of the progress bar
    private fun updateProgress(verifyWithIds: Boolean) {
        if (verifyWithIds) {
            // The order matters. hideProgressBar also hides the animation, so showing the
            // animation first would undo it right away.
            hideProgressBar()
            showVerifyAnimation()
        } else {
            showProgressBar()
            hideVerifyAnimation()
        }
    }

    /*
       Interface implementation methods
    */

    override fun renderState(uiState: IdentityDetailsView.UiState) {
        with(binding) {
            // Called before anything else in the render.
            rootView.fadeOut()
            // Listeners are removed first and re-added last by setupClickListeners, which keeps
            // the checkbox, text and focus updates below from firing callbacks.
            clearListeners()

            // When the progress flag is off, hideProgressBar also stops the animation, whatever
            // isVerifyingWithIds says.
            if(uiState.isProgressBarVisible) {
                updateProgress(uiState.isVerifyingWithIds)
            } else {
                hideProgressBar()
            }

            when(uiState.errorState) {
                ErrorState.ERROR_STATE_NONE -> {
                    hideErrorState()
                }
                ErrorState.ERROR_STATE_APPLICATION_EXPIRED -> showApplicationExpiredError()
                ErrorState.ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH -> showResidentialAddressMismatchError()
                ErrorState.ERROR_STATE_APPLICATION_DECLINED -> showApplicationDeclinedError()
                ErrorState.ERROR_STATE_APPLICATION_CANCELLED -> showApplicationCancelledError()
                ErrorState.ERROR_STATE_VERIFICATION_FAILED -> {
                    val toEmail = uiState.email
                    // The value under this key picks the dialog variant in
                    // showFirstVerificationFailed. If stepResources or texts is missing, errorType
                    // is null and the fallback dialog is used.
                    val errorType = uiState.stepResources?.texts?.get("text_key_ev_first_failed_error")
                    showFirstVerificationFailed(toEmail, errorType)
                }
                ErrorState.ERROR_STATE_SECOND_VERIFICATION_FAILED -> {
                    val toEmail = uiState.email
                    val errorType = uiState.stepResources?.texts?.get("text_key_ev_second_failed_error")
                    showSecondVerificationFailed(toEmail, errorType)
                }
                ErrorState.ERROR_STATE_VERIFY_ANOTHER_WAY -> {
                    val toEmail = uiState.email
                    // If the key is missing, null is passed to isTrueString, so the result depends
                    // on how that helper treats null.
                    val isExistingCustomer = uiState.stepResources?.texts?.get("text_key_is_existing_customer_step").isTrueString()
                    val verifyType = uiState.stepResources?.texts?.get("text_key_ev_verify_another_way")
                    showVerifyAnotherWay(toEmail, isExistingCustomer, verifyType)
                }
                ErrorState.ERROR_STATE_VERIFICATION_FORBIDDEN -> showForbiddenDialog()
                ErrorState.ERROR_STATE_UNKNOWN -> showVerifyFailedDialog()
                ErrorState.ERROR_STATE_MAC_ID_ALREADY_EXISTS -> showMacIdExistsDialog()
            }

            // The checkboxes and visibility below are always set from the state, so a render fully
            // replaces whatever the user last saw.
            btnNext.isEnabled = uiState.enableNextButton

            checkBoxDriverLicence.isChecked = uiState.isDriverLicenceSelected
            checkBoxPassport.isChecked = uiState.isPassportSelected

            layoutDriverLicence.setVisibleIf(uiState.isDriverLicenceSelected)
            editDriverLicenceNumber.setContent(uiState.driverLicenceNumber)
            editStateOfIssue.setContent(uiState.stateOfIssue)

            // Runs on every render because which field comes next depends on the passport and card
            // number flags.
            updateImeOptions(uiState.isPassportSelected, uiState.showDriverLicenceCardNumber)


            editPasswordNumber.setVisibleIf(uiState.isPassportSelected)
            editPasswordNumber.setContent(uiState.passportNumber)

            editDriverLicenceCardNumber.setVisibleIf(uiState.showDriverLicenceCardNumber)
            editDriverLicenceCardNumber.setContent(uiState.driverLicenceCardNumber)
            txtDriverLicenceCardNumberInfo.setVisibleIf(uiState.showDriverLicenceCardNumber)

            // Whether the no-identity button shows comes only from a step resource flag string,
            // not from any UiState field.
            btnNoIdentity.setVisibleIf(uiState.stepResources?.texts?.get("text_key_show_verify_another_way_button").isTrueString())

            // Must stay last so that no listener is active while the fields above are being
            // filled.
            setupClickListeners()
        }
    }
}
