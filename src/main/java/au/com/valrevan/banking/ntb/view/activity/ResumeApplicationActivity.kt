/*
 * Switches one screen between an ID-and-password form and an invite-code form, acting as a passive
 * view for ResumeApplicationPresenter. onCreate injects dependencies, inflates the binding and
 * routes every button and text watcher to a presenter call. The presenter is attached in onResume
 * and detached in onPause, and while attached it pushes InviteView.UiState snapshots into
 * renderState. renderState either shows the input form or hides it behind a status panel, filling
 * that panel through one helper per ApplicationStatus whose button reports back to its own
 * presenter method. Navigation callbacks from the presenter finish this activity or launch others
 * through activityLauncher and the injected IntentFactory.
 */
package au.com.valrevan.banking.ntb.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextWatcher
import androidx.core.app.ActivityOptionsCompat
import au.com.afg.ntb.R
import au.com.afg.R as CoreR
import au.com.valrevan.authentication.view.activity.ValrevanForgottenDetailsActivity
import au.com.valrevan.authentication.view.activity.ValrevanLockedMacActivity
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.service.FirstLoginBackgroundWorker
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.applyWindowInsets
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.MBEditView
import au.com.valrevan.widget.NoOpTextWatcher
import app.common.InputFilterFactory
import app.ui.binding.NtbResumeApplicationBinding
import app.di5.NtbApplicationModule
import app.di5.NtbComponent
import app.intent.openLinkFromContext
import app.navigation.IntentFactory
import app.ntb.presenter.ResumeApplicationPresenter
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.tax.InviteView
import app.tax.setupScrollListener
import app.tax.showPendingEcddStatus
import app.tax.showPendingEvStatus
import app.tax.showPendingStatus
import app.util.BitmapUtils
import app.util.getAppComponent
import app.util.getThemeColor
import app.util.KeyboardHelper
import app.util.setVisibleIf
import javax.inject.Inject

class ResumeApplicationActivity : BaseActivity(), InviteView {

    /**
     * Set by the NtbComponent injection in onCreate; touching it before that call throws because
     * it is lateinit.
     */
    @Inject
    lateinit var presenter: ResumeApplicationPresenter

    @Inject
    lateinit var bankingAppNavigator: IntentFactory

    /**
     * Assigned right after super.onCreate, so the watchers, the password icon and every render
     * helper depend on onCreate having run first.
     */
    private lateinit var binding: NtbResumeApplicationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter and bankingAppNavigator are
        // already set when the base class's onCreate executes.
        NtbComponent.builder()
                .setDependencies(getAppComponent(this))
                .setAppModule(NtbApplicationModule())
                .build()
                .injectResumeApplicationActivity(this)
        super.onCreate(savedInstanceState)
        binding = NtbResumeApplicationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar arrow goes through the overridden onBackPressed, so it and the system back
        // key share the presenter's handling.
        binding.imgBackArrow.setOnClickListener {
            onBackPressed()
        }
        // Both option buttons only report the choice; their checked state is set again by
        // renderState from the presenter's UiState rather than kept by the buttons themselves.
        binding.btnResumeOption.setOnClickListener {
            presenter.onJointApplicantSelected(false)
        }
        binding.btnJoinOption.setOnClickListener {
            presenter.onJointApplicantSelected(true)
        }
        binding.btnNext.setOnClickListener {
            presenter.onSubmit()
        }
        binding.btnForgotLogin.setOnClickListener {
            presenter.onTroubleLoggingIn()
        }

        // The ID and password fields get different filter sets from InputFilterFactory; changing
        // either changes what text can reach the presenter through the watchers.
        binding.edtId.filters = InputFilterFactory.getDescriptionFilters()
        binding.edtPassword.filters = InputFilterFactory.getNameFilters()
        // Built from binding.edtPassword, so this must stay after the binding is inflated.
        binding.edtPassword.setEndIcon(createPasswordToggleIcon())
        setupScrollListener(binding.scrollBody, binding.toolbarBackground, binding.layoutHeader, resources)

        // Insets pad the toolbar for the status bar and cutout and the button row for the
        // navigation bar, so content is not drawn under system UI.
        applyWindowInsets(binding.toolbarBackgroundContent, top = true, includeDisplayCutout = true)
        applyWindowInsets(binding.toolbarContent, left = true, top = true, right = true, includeDisplayCutout = true)
        applyWindowInsets(binding.layoutButtons, bottom = true)
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause means the presenter holds this view only between onResume and
        // onPause, so renderState and navigation callbacks are expected only while the screen is
        // in the foreground.
        presenter.onDetach()
    }

    public override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the same bundle after the framework has written
        // its state.
        presenter.saveInstanceState(outState)
    }

    override fun onBackPressed() {
        // super is not called, so system back does not finish the activity by itself; leaving
        // happens only if the presenter calls close or starts another screen.
        presenter.onBackPressed()
    }

    override fun showForgotLogin() {
        val intent = OnBoardingActivity.createIntent(this)
        // CLEAR_TASK with NEW_TASK empties the current task, so the onboarding screen becomes the
        // root and back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
        activityLauncher.startActivityWithAnimation(this, intent, options.toBundle())
    }

    /**
     * Undoes the visibility renderState set just before it: the generic statusView is hidden again
     * and the dedicated pending-approval view is shown, with its close action going to the
     * presenter.
     */
    private fun showPendingApproval(uiState: InviteView.UiState) {
        binding.statusView.setVisibleIf(false)
        binding.statusViewPendingApproval.setVisibleIf(true)
        binding.statusViewPendingApproval.bind(uiState.productName, uiState.applicationExpiryDate) {
            presenter.onCloseClicked()
        }
    }

    /**
     * Each of these helpers fills the shared statusView with an icon, title, body and a
     * call-to-action whose click goes to its own presenter method; visibility of statusView is
     * handled by renderState, not here.
     */
    private fun showExpired() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_profile_pending_64,
            titleText = getString(R.string.ntb_status_expired_title),
            contentText = getString(R.string.ntb_status_expired_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_expired_action)) {
                presenter.onStartOver()
            }
        )
    }

    private fun showInviteExpired() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.ntb_status_expired_invite_title),
            contentText = getString(R.string.ntb_status_expired_invite_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_expired_invite_action)) {
                presenter.onRetryError()
            }
        )
    }

    private fun showErrorLoading() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.ntb_resume_application_error_loading_title),
            contentText = getString(R.string.ntb_resume_application_error_loading_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_resume_application_error_loading_action)) {
                presenter.onRetry()
            }
        )
    }

    private fun showNotFound() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_picto_profile_unknown_64,
            titleText = getString(R.string.ntb_resume_application_error_not_found_title),
            contentText = getString(R.string.ntb_resume_application_error_not_found_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_resume_application_error_not_found_action)) {
                presenter.onReload()
            }
        )
    }

    private fun showRejectedEv() {
        // The body text has the configured link word turned into a clickable, non-underlined span
        // in the theme link colour, and a tap opens the configured URL through
        // openLinkFromContext.
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.ntb_status_rejected_ev_title),
            contentText = SpanHighlighter.highlightAll(
                string = getString(R.string.ntb_status_rejected_ev_content),
                UrlClickSpan(
                    color = getThemeColor(CoreR.attr.one_ui_link),
                    url = getString(R.string.ntb_status_rejected_ev_content_link),
                    word = getString(R.string.ntb_status_rejected_ev_content_link_text),
                    listener = object : UrlClickSpan.OnUrlClickListener {
                        override fun onUrlClicked(url: String) {
                            this@ResumeApplicationActivity.openLinkFromContext(url)
                        }
                    },
                    underline = false
                )
            ),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_rejected_ev_action)) {
                presenter.onAbandon()
            }
        )
    }

    private fun showRejectedEcdd() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.ntb_status_rejected_ecdd_title),
            contentText = SpanHighlighter.highlightAll(
                string = getString(R.string.ntb_status_rejected_ecdd_content),
                UrlClickSpan(
                    color = getThemeColor(CoreR.attr.one_ui_link),
                    url = getString(R.string.ntb_status_rejected_ecdd_content_link),
                    word = getString(R.string.ntb_status_rejected_ecdd_content_link_text),
                    listener = object : UrlClickSpan.OnUrlClickListener {
                        override fun onUrlClicked(url: String) {
                            this@ResumeApplicationActivity.openLinkFromContext(url)
                        }
                    },
                    underline = false
                )
            ),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_rejected_ecdd_action)) {
                presenter.onCancelLogin()
            }
        )
    }

    private fun showDeclined() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_pending_64,
            titleText = getString(R.string.ntb_status_declined_title),
            contentText = getString(R.string.ntb_status_declined_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_declined_action)) {
                presenter.onDecline()
            }
        )
    }

    private fun showCancelled() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_pending_64,
            titleText = getString(R.string.ntb_status_cancelled_title),
            contentText = getString(R.string.ntb_status_cancelled_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_cancelled_action)) {
                presenter.onCancelClicked()
            }
        )
    }

    private fun showExistingCustomer() {
        // No body text is passed, so this panel shows only the title and two buttons, the second
        // one leading to onExitRequested.
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_picto_profile_status_info_64,
            titleText = getString(R.string.ntb_status_existing_customer_title),
            contentText = null,
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_existing_customer_action_primary)) {
                presenter.onAccountTypeSelected()
            },
            secondaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_existing_customer_action_secondary)) {
                presenter.onExitRequested()
            }
        )
    }

    private fun showApplicationInProgress() {
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_picto_profile_status_info_64,
            titleText = getString(R.string.ntb_status_application_in_progress_title),
            contentText = getString(R.string.ntb_status_application_in_progress_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_application_in_progress_action_primary)) {
                presenter.onRestartAsExistingUser()
            },
            secondaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_status_application_in_progress_action_secondary)) {
                presenter.onExitRequested()
            }
        )
    }

    override fun applyWindowStyle() {
        applyWindowTint()
    }

    override fun renderState(uiState: InviteView.UiState) {
        // The progress bar and the input layout are mutually exclusive: exactly one of them is
        // visible after this block.
        if (uiState.showProgress) {
            binding.progressBar.setVisibleIf(true)
            binding.layoutInput.setVisibleIf(false)
        } else {
            binding.progressBar.setVisibleIf(false)
            binding.layoutInput.setVisibleIf(true)
        }

        val jointApplicationSelected = uiState.jointApplicationSelected
        // Both flags come from the one state field, so exactly one option is checked; for example
        // jointApplicationSelected = true checks the join option, shows only the invite code field
        // and hides the ID, password and forgot-login controls.
        val resumeApplicationSelected = !uiState.jointApplicationSelected

        // Resume or Join option
        binding.btnResumeOption.isChecked = resumeApplicationSelected
        binding.edtId.setVisibleIf(resumeApplicationSelected)
        binding.edtPassword.setVisibleIf(resumeApplicationSelected)

        binding.btnJoinOption.isChecked = jointApplicationSelected
        binding.edtInviteCode.setVisibleIf(jointApplicationSelected)

        // Forgot login info
        binding.btnForgotLogin.isEnabled = uiState.forgotLoginEnabled
        binding.btnForgotLogin.setVisibleIf(resumeApplicationSelected)

        // Next button state
        binding.btnNext.isEnabled = uiState.nextEnabled

        // Fields are refreshed on every render even when hidden, so the stored value and any error
        // stay in step with the presenter while the user switches options.
        bindEditField(binding.edtId, idWatcher, uiState.id, uiState.idError)
        bindEditField(binding.edtPassword, passwordWatcher, uiState.password, uiState.passwordError)
        bindEditField(binding.edtInviteCode, inviteCodeWatcher, uiState.inviteCode, uiState.inviteCodeError)

        // A null status shows the normal form; any non-null status hides the form and shows
        // statusView before the matching helper fills it.
        if (uiState.showApplicationStatus == null) {
            binding.statusView.setVisibleIf(false)
            binding.statusViewPendingApproval.setVisibleIf(false)
            binding.layoutContent.setVisibleIf(true)
        } else {
            binding.statusView.setVisibleIf(true)
            binding.statusViewPendingApproval.setVisibleIf(false)
            binding.layoutContent.setVisibleIf(false)

            // Statuses not listed fall into the empty branch, which leaves statusView visible with
            // whatever content it last held.
            when (uiState.showApplicationStatus) {
                InviteView.ApplicationStatus.PENDING -> binding.statusView.showPendingStatus {
                    presenter.onDismiss()
                }
                // This case hides statusView again, so PENDING_APPROVAL is the only status that
                // shows statusViewPendingApproval instead of statusView.
                InviteView.ApplicationStatus.PENDING_APPROVAL -> showPendingApproval(uiState)
                InviteView.ApplicationStatus.PENDING_EV -> binding.statusView.showPendingEvStatus(null) {
                    presenter.onLeave()
                }
                InviteView.ApplicationStatus.PENDING_ECDD -> binding.statusView.showPendingEcddStatus {
                    presenter.onNavigateAway()
                }
                InviteView.ApplicationStatus.EXPIRED -> showExpired()
                InviteView.ApplicationStatus.INVITE_EXPIRED -> showInviteExpired()
                InviteView.ApplicationStatus.ERROR_LOADING -> showErrorLoading()
                InviteView.ApplicationStatus.NOT_FOUND -> showNotFound()
                InviteView.ApplicationStatus.EV_REJECTED -> showRejectedEv()
                InviteView.ApplicationStatus.ECDD_REJECTED -> showRejectedEcdd()
                InviteView.ApplicationStatus.CANCELLED -> showCancelled()
                InviteView.ApplicationStatus.DECLINED -> showDeclined()
                InviteView.ApplicationStatus.EXISTING_CUSTOMER -> showExistingCustomer()
                InviteView.ApplicationStatus.APPLICATION_IN_PROGRESS -> showApplicationInProgress()
                InviteView.ApplicationStatus.JOINT_APPLICANT_COMPLETE_TOGETHER_RESUME_ERROR -> showJointApplicantResumeError()
                else -> {}
            }
        }
    }

    override fun close() {
        finish()
    }

    override fun goBack() {
        // Only hides the soft keyboard; it neither finishes the activity nor changes the visible
        // state.
        KeyboardHelper.hideKeyboard(this)
    }

    override fun showError(isUserError: Boolean, message: String) {
        // The presenter's error flag and message are passed straight through to
        // ValrevanLockedMacActivity, and this activity stays in the back stack.
        val intent = ValrevanLockedMacActivity.createIntent(this, isUserError, message)
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Finishes this screen and opens the product-type chooser built by the injected navigator.
     */
    override fun hideProgress() {
        finish()
        activityLauncher.startActivity(this, bankingAppNavigator.createChooseProductTypeIntent())
    }

    override fun showInviteError() {
        // Only enqueues FirstLoginBackgroundWorker; nothing on this screen changes.
        FirstLoginBackgroundWorker.enqueue(this)
    }

    override fun showPasswordError() {
        val intent = Intent(this, ValrevanForgottenDetailsActivity::class.java)
        activityLauncher.startActivity(this, intent)
    }

    override fun showApplication(ntbApplication: NtbApplication?, productType: String?) {
        // finish is called before the next screen starts, so back from the application screen does
        // not return here.
        finish()

        // Only the first literal product code selects the BOS intent; the second literal and any
        // other value, including null, produce the same NTB application intent.
        val intent = when (productType) {
            "BS001MBLBSA001" -> {
                bankingAppNavigator.createBosApplicationIntent(ntbApplication)
            }
            "TX001MBLPLT001" -> {
                bankingAppNavigator.createNtbApplicationIntent(ntbApplication)
            }
            else -> {
                bankingAppNavigator.createNtbApplicationIntent(ntbApplication)
            }
        }

        activityLauncher.startActivity(this, intent)
    }

    override fun showNextStep() {
        // Shows a dialog whose exit button calls close, which finishes this activity.
        showErrorDialog(message = getString(R.string.logout_text_dashboard), positiveAction = getString(R.string.button_exit) to { _: DialogInterface -> close() })
    }

    private fun createPasswordToggleIcon(): Drawable {
        // StateListDrawable uses the first entry whose state set matches, so the checked entry
        // must stay ahead of the empty set, which matches every state; in reverse order the hide
        // bitmap would never be drawn.
        val icon = StateListDrawable()

        // Each icon state is a bitmap rendered from a layout file, sized against the password
        // field.
        val hideBitmap = BitmapUtils.renderLayoutToBitmap(this, binding.edtPassword,R.layout.view_password_hide)
        icon.addState(intArrayOf(android.R.attr.state_checked), BitmapDrawable(resources, hideBitmap))

        val showBitmap = BitmapUtils.renderLayoutToBitmap(this, binding.edtPassword,R.layout.view_password_show)
        icon.addState(intArrayOf(), BitmapDrawable(resources, showBitmap))

        return icon
    }

    private fun bindEditField(view: MBEditView, watcher: TextWatcher, value: String?, error: String?) {
        // The watcher is removed while the text is written so this programmatic update is not
        // reported back to the presenter, which would otherwise receive its own value and could
        // re-render in a loop.
        view.removeTextWatcher(watcher)
        // A null value clears the field because orEmpty turns it into an empty string.
        view.text = value.orEmpty()
        view.addTextWatcher(watcher)

        // A non-null error is shown on the field; null removes any error from an earlier render.
        if (error != null) {
            view.showError(error)
        } else {
            view.clearError()
        }
    }

    private fun showJointApplicantResumeError() {
        // Same statusView layout as the other status helpers, with the generic got-it button
        // leading to onRestartFlow.
        binding.statusView.setup(
            imageRes = CoreR.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.bos_joint_applicant_resume_message),
            contentText = getString(R.string.bos_joint_applicant_resume_body),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_gotit)) {
                presenter.onRestartFlow()
            }
        )
    }

    /**
     * Watchers are created when the activity object is constructed, before injection, which works
     * because presenter is read only when text changes, after onCreate.
     */
    private val idWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is reported as an empty string, so the presenter always receives a
            // non-null ID.
            presenter.onIdChanged((sequence ?: "").toString())
        }
    }

    private val passwordWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Same null-to-empty rule as the ID watcher, applied to the password field.
            presenter.onPasswordChanged((sequence ?: "").toString())
        }
    }

    private val inviteCodeWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Same null-to-empty rule, applied to the invite code field.
            presenter.onInviteCodeChanged((sequence ?: "").toString())
        }
    }

}
