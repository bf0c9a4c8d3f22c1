/*
 * Shows a screen where the user types an SMS code to verify the device. Every input and button
 * press goes to the injected presenter, and the presenter sends back a UiState that render draws.
 * The presenter is attached in onResume and detached in onPause, while the session listener is
 * registered only while the screen is paused. The content slides up from below the display on
 * resume and slides back down before the activity finishes with a boolean result.
 */
package au.com.valrevan.banking.ntb.view.activity

import android.animation.Animator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import au.com.afg.ntb.R
import au.com.valrevan.authentication.view.SmsCodeView
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.cancelChildAnimations
import au.com.valrevan.view.setRoundedCorners
import au.com.valrevan.view.show
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.ToastHelper
import app.core.NtbTokenManager
import app.ui.binding.VerifyDeviceBinding
import app.di5.NtbApplicationModule
import app.di5.NtbComponent
import javax.inject.Inject
import app.intent.dialFromActivity
import app.ntb.presenter.NtbActivityPresenter
import app.tax.createSessionListener
import app.util.getDisplayHeight
import app.util.getAppComponent
import app.util.KeyboardHelper
import app.util.setVisibleIf

class VerifyDeviceActivity : BaseActivity(), VerifyDeviceView {

    private lateinit var binding: VerifyDeviceBinding

    @Inject lateinit var verifyDevicePresenter: NtbActivityPresenter

    @Inject lateinit var ntbSessionManager: NtbTokenManager

    /**
     * Looked up by id on first use instead of through the binding; render reaches it with a safe
     * call.
     */
    private val progressBarLayout by lazy {
        findViewById<View>(R.id.layout_progress)
    }

    private val sessionListener by lazy {
        createSessionListener()
    }

    companion object {
        private const val ARGUMENT_MOBILE_NUMBER = "argument_mobile_number"

        /**
         * The number stored here is the only value getMobileNumber reads, which falls back to an
         * empty string when the extra is absent.
         */
        fun newIntent(context: Context, mobileNumber: String): Intent {
            return Intent(context, VerifyDeviceActivity::class.java)
                .apply {
                    putExtra(ARGUMENT_MOBILE_NUMBER, mobileNumber)
                }
        }
    }

    /**
     * Forwards each change of the entered code, complete or not, to the presenter.
     */
    private val smsCodeListener = object : SmsCodeView.SmsCodeListener {
        override fun onSmsCodeChanged(smsCode: String) {
            verifyDevicePresenter.onCodeEntered(smsCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter and token manager are set
        // before onRestoreInstanceState or any later callback uses them.
        NtbComponent.builder()
            .setDependencies(getAppComponent())
            .setAppModule(NtbApplicationModule())
            .build()
            .injectVerifyDeviceActivity(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(au.com.afg.R.anim.fade_in_activity, au.com.afg.R.anim.fade_out_fast_activity)

        binding = VerifyDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutContent.apply {
            setRoundedCorners(R.dimen.verify_device_curve_corner_radius)
            // The content starts transparent and pushed below the display, so
            // showEntranceAnimation sees alpha 0 and plays the slide-up on the first resume.
            alpha = 0f
            y = getDisplayHeight()
        }

        setupListeners()
    }

    private fun setupListeners() {
        binding.imgCloseArrow.setOnClickListener {
            verifyDevicePresenter.onActionClicked()
        }
        binding.txtResendSms.setOnClickListener {
            verifyDevicePresenter.onTitleChanged(getMobileNumber())
        }
        binding.txtActionConfirm.setOnClickListener {
            binding.smsCode.clearFocus()
            hideKeyboard()
            verifyDevicePresenter.onMessageSelected(getMobileNumber(), binding.smsCode.smsCode)
        }
        binding.txtActionRetry.setOnClickListener {
            verifyDevicePresenter.onRefresh()
        }
        binding.smsCode.listener = smsCodeListener

        // The keyboard's Go key submits only when the code holds six characters. The listener
        // returns true in every case, so the action is consumed even when nothing is submitted.
        binding.smsCode.edt6.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO && binding.smsCode.smsCode.length == 6) {
                binding.smsCode.edt6.clearFocus()
                hideKeyboard()
                verifyDevicePresenter.onMessageSelected(getMobileNumber(), binding.smsCode.smsCode)
            }
            true
        }
    }

    override fun setTimeLeft(formattedTimeLeft: String) {
        binding.txtTimeLeft.text = formattedTimeLeft
        // The hint repeats the countdown only while the soft-lock layout is visible. In the
        // code-entry state, the hint set by showSecurityCodeState is kept.
        if (binding.layoutTimeLeft.isVisible) {
            binding.txtHint.text =
                getString(R.string.verify_device_hint_disabled, formattedTimeLeft)
        }
    }

    override fun getMobileNumber(): String {
        return intent.getStringExtra(ARGUMENT_MOBILE_NUMBER) ?: ""
    }

    override fun render(uiState: VerifyDeviceView.UiState) {
        // Cancels animations still running under the root before the new state is applied.
        binding.root.cancelChildAnimations()

        binding.layoutContentBody.setVisibleIf(uiState.showContent)

        uiState.loadingErrorMessage?.let { showStatusError(it) }
        binding.statusView.setVisibleIf(uiState.loadingErrorMessage != null)

        // Each branch checks layoutTimeLeft visibility itself. A repeated render in the same state
        // therefore does not clear the typed code or reset the titles.
        if (uiState.showSoftLockState) {
            showTimeLeftDisabled()
        } else {
            if (uiState.showContent) {
                // The keyboard is reopened on the first box only when the content is shown and the
                // code view already has focus.
                if (binding.smsCode.hasFocus()) {
                    showKeyboardFor(binding.smsCode.edt1)
                }
            }
            showSecurityCodeState()
        }

        binding.txtOtpError.setVisibleIf(uiState.otpErrorMessage != null)
        uiState.otpErrorMessage?.let {
            binding.txtOtpError.text = it
        }

        binding.txtActionConfirm.isEnabled = uiState.isConfirmButtonEnabled
        binding.txtActionRetry.isEnabled = uiState.isRetryButtonEnabled

        // The progress layout may be absent, in which case this call does nothing.
        progressBarLayout?.setVisibleIf(uiState.showProgressBar)
    }

    override fun setProgress(progress: Float) {
        binding.lottieTimeLeft.progress = progress
    }

    /**
     * OK only dismisses the dialog, while the second button dismisses it and then dials the given
     * number.
     */
    override fun showCallDialog(message: String, phoneNumber: String) {
        showErrorDialog(
            message = message,
            positiveAction = "OK" to { dialog: DialogInterface ->
                dialog.dismiss()
            },
            negativeAction = "Call $phoneNumber" to { dialog: DialogInterface ->
                dialog.dismiss()
                dialFromActivity(phoneNumber)
            }
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        verifyDevicePresenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * Back is handed to the presenter's onStart instead of the default finish, so the presenter
     * decides what leaving means.
     */
    override fun onBackPressed() {
        verifyDevicePresenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        verifyDevicePresenter.onAttach(this)
        showEntranceAnimation()

        binding.smsCode.requestFirstFocus()

        // The session listener is kept off the manager while this screen is in front and added
        // back in onPause. onDestroy removes it once more, so the manager does not keep this
        // activity after it is gone.
        ntbSessionManager.removeListener(sessionListener)
    }

    override fun onPause() {
        super.onPause()
        verifyDevicePresenter.onDetach()

        ntbSessionManager.addListener(sessionListener)
    }

    override fun onDestroy() {
        ntbSessionManager.removeListener(sessionListener)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        verifyDevicePresenter.saveInstanceState(outState)
    }

    /**
     * The Try again action on the error status calls the presenter's dispose.
     */
    private fun showStatusError(message: String) {
        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.error_default_title),
            contentText = message,
            primaryAction = ErrorStatusView.CallToAction(
                name = getString(R.string.button_try_again),
                action = {
                    verifyDevicePresenter.dispose()
                }
            )
        )
    }

    override fun showMessage(message: String, type: ToastHelper.ToastType) {
        showSnackBar(message = message, type = type)
    }

    override fun finishWithResult(result: Boolean) {
        // The result code is always RESULT_OK, and the outcome travels as the boolean extra
        // verify_result. The finish itself waits for the exit animation to end.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("verify_result", result) })
        animateExitAndFinish()
    }

    /**
     * Runs only when leaving the soft-lock layout. It restores the code-entry texts and buttons,
     * empties the code and focuses the first box while keeping the keyboard closed.
     */
    private fun showSecurityCodeState() {
        if (binding.layoutTimeLeft.isVisible) {
            binding.layoutTimeLeft.hide()

            binding.txtTitle.text = getString(R.string.verify_device_title_required)
            binding.txtHint.text = getString(R.string.verify_device_hint_required)

            binding.layoutSecurityCode.show()
            binding.txtActionConfirm.show()
            binding.txtActionRetry.hide()

            binding.smsCode.clear()
            binding.smsCode.requestFirstFocus()
            binding.smsCode.hideKeyboard()
        }
    }

    private fun showTimeLeftDisabled() {
        // Runs only on entering soft lock. The code boxes are made invisible, while the confirm
        // button is hidden and retry is shown.
        if (!binding.layoutTimeLeft.isVisible) {
            binding.layoutTimeLeft.show()

            binding.txtTitle.text = getString(R.string.verify_device_title_disabled)

            binding.layoutSecurityCode.makeInvisible()
            binding.txtActionConfirm.hide()
            binding.txtActionRetry.show()

            hideKeyboard()
        }
    }

    private fun showKeyboardFor(view: View) {
        // Uses baseContext for the keyboard helper rather than the activity itself.
        KeyboardHelper.showKeyboard(baseContext, view)
    }

    private fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(baseContext, binding.root)
    }

    private fun showEntranceAnimation() {
        binding.root.animate()
            .alpha(1f)

        binding.layoutContent.let { layout ->
            if (layout.alpha == 0f) {
                layout.y = getDisplayHeight()
                layout.alpha = 1f
                layout.animate().translationY(0f)
            }
        }
    }

    private fun animateExitAndFinish() {
        binding.layoutContent.let { layout ->
            if (layout.alpha == 1f) {
                layout.y = 0f
                hideKeyboard()
                layout.animate()
                    .translationY(getDisplayHeight())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            // Finish is called only here, once the slide ends, and the transition
                            // is overridden again to match the entry fade.
                            finish()
                            overridePendingTransition(au.com.afg.R.anim.fade_in_activity, au.com.afg.R.anim.fade_out_fast_activity)
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) = Unit

                        override fun onAnimationStart(animation: Animator) = Unit
                    })
            }
        }
    }
}
