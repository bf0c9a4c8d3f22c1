/*
 * Shows the form for adding a second applicant to a joint application: first and last name, email
 * and mobile number, plus a choice between sending an invite and completing the application
 * together. The injected presenter holds the state and pushes it here as a UiState through
 * renderState. The fragment sends user input back through text watchers and click handlers. The
 * presenter is attached only between onResume and onPause, and its state is saved to and restored
 * from the fragment's Bundle. When the state carries an error, a status view replaces the form,
 * and its action button either resubmits the complete-together choice or asks the presenter to
 * retry.
 */
package app.bindings

import accountopening.ApplicationStep
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intent.openLinkFromActivity
import app.ntb.presenter.InviteNewApplicantPresenter
import app.ntb.presenter.InviteNewApplicantPresenter.ErrorState
import app.ntb.presenter.InviteNewApplicantPresenter.InviteChoice
import app.tax.bindMobileNumberField
import app.tax.bindHeader
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.ui.binding.InviteOrCompleteTogetherBinding
import app.util.getThemeColor
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.bindDisclaimer
import au.com.valrevan.banking.ntb.model.setContent
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.applyLayoutFlags
import au.com.valrevan.view.show
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.addBeforeTextChangedListener
import javax.inject.Inject

/**
 * Implements JointApplicationView so the presenter can call renderState on it once onResume has
 * attached it.
 */
class NewApplicantFragment : BaseNtbFragment(), JointApplicationView {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InviteOrCompleteTogetherBinding

    @Inject
    lateinit var presenter: InviteNewApplicantPresenter

    /**
     * Held in a field so resetListeners can remove the exact instance that bindListeners added; a
     * null sequence is ignored instead of being reported.
     */
    private val mobileTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(charS: CharSequence?, start: Int, before: Int, count: Int) {
            charS?.let { s ->
                presenter.onMobileNumberChanged(s.toString())
            }
        }
    }

    /**
     * Opens a tapped error-body link through the host activity; does nothing once the fragment has
     * no activity.
     */
    private val linkClickListener = object : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
            activity?.let { it.openLinkFromActivity(url) }
        }
    }

    /**
     * One shared instance, so it is set in bindListeners and cleared in resetListeners across
     * renders.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onMobileFocusChanged(view, hasFocus)
    }

    /**
     * Detaches every input listener before renderState writes field contents, so the text set
     * during rendering is written while the watchers are off. Because bindListeners adds them
     * again on every render, skipping this would also stack a second mobile watcher each time.
     */
    private fun resetListeners() {
        binding.editFirstName.removeStoredTextWatcher()
        binding.editLastName.removeStoredTextWatcher()
        binding.editEmail.removeStoredTextWatcher()
        binding.editMobileNumber.onFocusChangeListener = null
        binding.editMobileNumber.removeTextChangedListener(mobileTextWatcher)
    }

    private fun showContent() {
        binding.statusView.setVisibleIf(false)
        binding.layoutContent.setVisibleIf(true)
    }

    /**
     * Focus selects the mobile hint and expands the divider; losing focus reverses both, matching
     * the collapsed start set in onViewCreated.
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

    /**
     * The back arrow calls refresh rather than the presenter, and the two cards report the user's
     * choice. Every field watcher forwards text to its own presenter method.
     */
    private fun bindListeners() {
        binding.layoutTitle.imgBackArrow.setOnClickListener {
            refresh()
        }

        binding.btnNext.setOnClickListener {
            presenter.onNextClicked()
        }

        binding.cardSendInvite.setOnClickListener {
            presenter.onSendInviteClicked()
        }

        binding.cardCompleteTogether.setOnClickListener {
            presenter.onCompleteTogetherClicked()
        }

        binding.editFirstName.addBeforeTextChangedListener {
            presenter.onFirstNameChanged(it)
        }

        binding.editLastName.addBeforeTextChangedListener {
            presenter.onLastNameChanged(it)
        }

        binding.editMobileNumber.onFocusChangeListener = focusChangeListener
        binding.editMobileNumber.addTextChangedListener(mobileTextWatcher)

        binding.editEmail.addBeforeTextChangedListener {
            presenter.onEmailChanged(it)
        }
    }

    /**
     * The action button depends on the choice the error came from: COMPLETE_TOGETHER resubmits
     * that choice, and NONE or SEND_INVITE retries.
     */
    private fun showAlreadyNtbError(choice: InviteChoice) {
        val title = getString(R.string.ntb_invite_error_joint_applicant_in_progress_title)
        val body = getString(R.string.ntb_invite_error_joint_applicant_in_progress_body)
        val action = getString(R.string.ntb_invite_error_joint_applicant_in_progress_action)

        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            titleText = title,
            contentText = body,
            primaryAction = ErrorStatusView.CallToAction(action) {
                if (choice == InviteChoice.COMPLETE_TOGETHER) {
                    presenter.onCompleteTogetherSubmit()
                } else {
                    presenter.onRetryClicked()
                }
            }
        )
        showErrorState()
    }

    /**
     * Turns the body into clickable text with a UrlClickSpan built from the theme link colour, the
     * link URL and its display text; taps go to linkClickListener.
     */
    private fun showNotEligibleError(choice: InviteChoice) {
        val title = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_title)
        val bodyDefault = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_body)
        val linkColor = requireContext().getThemeColor(au.com.afg.R.attr.one_ui_link)
        val url = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_link)
        val displayText = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_link_text)

        val body = SpanHighlighter.highlightAll(
            bodyDefault,
            UrlClickSpan(linkColor, url, displayText, linkClickListener, false)
        )

        val action = getString(R.string.ntb_invite_error_joint_applicant_not_eligible_action)

        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            titleText = title,
            contentText = body,
            primaryAction = ErrorStatusView.CallToAction(action) {
                if (choice == InviteChoice.COMPLETE_TOGETHER) {
                    presenter.onCompleteTogetherSubmit()
                } else {
                    presenter.onRetryClicked()
                }
            }
        )
        showErrorState()
    }

    /**
     * Unlike the other two errors, this one shows only a title and the retry or resubmit action,
     * with no body text.
     */
    private fun showUnknownError(choice: InviteChoice) {
        val title = getString(R.string.error_loading_page)
        val action = getString(R.string.button_try_again)

        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            titleText = title,
            primaryAction = ErrorStatusView.CallToAction(action) {
                if (choice == InviteChoice.COMPLETE_TOGETHER) {
                    presenter.onCompleteTogetherSubmit()
                } else {
                    presenter.onRetryClicked()
                }
            }
        )
        showErrorState()
    }

    /**
     * Swaps the form for the status view; showContent does the reverse.
     */
    private fun showErrorState() {
        binding.statusView.setVisibleIf(true)
        binding.layoutContent.setVisibleIf(false)
    }

    /**
     * On the INVITE_NEW and COMPLETE_TOGETHER steps the two choice cards are hidden, since the
     * step already fixes the way to complete.
     */
    private fun renderInviteOptions(uiState: JointApplicationView.UiState) {
        val step = stepInfo
        if (step == ApplicationStep.INVITE_NEW
            || step == ApplicationStep.COMPLETE_TOGETHER
        ) {
            binding.cardSendInvite.hide()
            binding.cardCompleteTogether.hide()
        } else {
            binding.cardSendInvite.show()
            binding.cardCompleteTogether.show()
        }

        // This only locks the name fields; a later state with prepopulateNames false leaves them
        // as they were.
        if (uiState.prepopulateNames) {
            binding.editFirstName.editable = false
            binding.editLastName.editable = false
        }

        // Example: SEND_INVITE ticks only the invite checkbox, shows the invite section, hides the
        // complete-together section and shows Next. NONE clears both checkboxes and makes Next
        // invisible.
        when (uiState.wayToCompleteJointApplication) {
            InviteChoice.NONE -> {
                binding.checkboxInvite.isChecked = false
                binding.checkboxCompleteTogether.isChecked = false
                binding.layoutSendInvite.hide()
                binding.layoutCompleteTogether.hide()
                binding.cardButtonNext.makeInvisible()
            }
            InviteChoice.SEND_INVITE -> {
                binding.checkboxInvite.isChecked = true
                binding.checkboxCompleteTogether.isChecked = false
                binding.layoutSendInvite.show()
                binding.layoutCompleteTogether.hide()
                binding.cardButtonNext.show()
            }
            InviteChoice.COMPLETE_TOGETHER -> {
                binding.checkboxInvite.isChecked = false
                binding.checkboxCompleteTogether.isChecked = true
                binding.layoutSendInvite.hide()
                binding.layoutCompleteTogether.show()
                binding.cardButtonNext.show()
            }
        }

        // Runs after the choice branch, so it overrides it. For example, COMPLETE_TOGETHER with
        // this flag set still ends with the complete-together section and Next hidden.
        if (uiState.alwaysHideBottomButtons) {
            binding.layoutCompleteTogether.hide()
            binding.cardButtonNext.hide()
        }
    }

    /**
     * Redraws the whole screen from one state. Listeners are reset first and rebound last, and the
     * options, the fields, the error or content panel and the progress bar are set in between.
     */
    override fun renderState(uiState: JointApplicationView.UiState) {
        binding.root.fadeOut()
        resetListeners()

        renderInviteOptions(uiState)

        binding.editFirstName.setContent(uiState.firstName)
        binding.editLastName.setContent(uiState.lastName)
        binding.editEmail.setContent(uiState.email)
        bindMobileNumberField(
            uiState.mobileNumber,
            binding.txtMobileHint,
            binding.dividerMobile,
            binding.editMobileNumber,
            binding.txtMobileError
        )

        // Each error branch also decides the action button from the same InviteChoice that the
        // options were drawn from.
        when (uiState.errorState) {
            ErrorState.ERROR_STATE_NONE -> {
                showContent()
            }
            ErrorState.ERROR_STATE_ALREADY_NTB -> {
                showAlreadyNtbError(uiState.wayToCompleteJointApplication)
            }
            ErrorState.ERROR_STATE_NOT_ELIGIBLE -> {
                showNotEligibleError(uiState.wayToCompleteJointApplication)
            }
            ErrorState.ERROR_STATE_UNKNOWN -> {
                showUnknownError(uiState.wayToCompleteJointApplication)
            }

        }
        if (uiState.isProgressBarVisible) {
            showProgressBar()
        } else {
            hideProgressBar()
        }

        // The button's label and enabled flag come from the presenter on every render, not from
        // the form's contents.
        binding.btnNext.text = uiState.bottomButtonText
        binding.btnNext.isEnabled = uiState.enableNextButton

        bindListeners()
    }

    /**
     * Safe casts give null for the other host types, so only the matching activity's component
     * injects. Injection runs before super, so the presenter exists before onCreate.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbApplicationActivity)?.usecaseComponent?.injectReviewFragment(this)
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after injection in onAttachToContext, and before onResume attaches the presenter to
        // this view.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container, ignoring the
        // inflater parameter.
        binding = InviteOrCompleteTogetherBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so the presenter can push renders only while the
        // fragment is resumed.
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
        // Starts collapsed to match an unfocused mobile field; onMobileFocusChanged toggles it
        // afterwards.
        binding.dividerMobile.collapse()

        setTitle(R.string.ntb_invite_new_applicant_header)
        binding.layoutButtons.applyLayoutFlags(
            horizontal = true
        )
        // Names get word capitalisation on the soft keyboard.
        binding.editFirstName.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.editLastName.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. The
        // warning section appears only when some disclaimer has the tag "complete-together", and
        // find binds the first such match.
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { stepResources ->
            stepResources.bindHeader(
                disclaimer = binding.txtDisclaimer
            )

            val completeTogetherDisclaimer =
                stepResources.disclaimers.find { it.tag == "complete-together" }
            if (completeTogetherDisclaimer != null) {
                binding.layoutCompleteTogetherWarning.show()
                binding.txtWarning.bindDisclaimer(completeTogetherDisclaimer)
            } else {
                binding.layoutCompleteTogetherWarning.hide()
            }
        }
    }

    /**
     * Both the next-click and the fragment-loaded overlays open the account type through the
     * presenter. The method returns false in every case.
     */
    override fun onPrimaryButton(overlayDetails: ApplicationResourceProvider.OverlayDetails): Boolean {
        if (overlayDetails.overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_CLICK_NEXT
            || overlayDetails.overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED
        ) {
            presenter.onOpenAccountType()
        }
        return false
    }

    override fun onSecondaryButtonAfterDefault(overlayDetails: ApplicationResourceProvider.OverlayDetails): Boolean {
        // Only the fragment-loaded overlay submits complete-together here; the return value is
        // always the base class result.
        if (overlayDetails.overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
            presenter.onCompleteTogetherSubmit()
        }
        return super.onSecondaryButtonAfterDefault(overlayDetails)
    }

}
