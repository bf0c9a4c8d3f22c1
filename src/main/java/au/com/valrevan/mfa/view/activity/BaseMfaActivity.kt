/*
 * Hosts a multi-step verification screen and relays its events between challenge fragments,
 * dialogs and an injected presenter. Before the base onCreate runs, the activity reads the
 * required launch extras and passes them to the subclass through launchAction. The presenter is
 * attached in onResume, detached in onPause, and its state travels through the saved-instance
 * Bundle. Fragment and dialog callbacks are forwarded to the presenter, and the presenter calls
 * back to show status fragments, dialogs or errors in challenge fragments it finds by tag. A
 * finished flow slides the content away before setting RESULT_OK and finishing.
 */
package au.com.valrevan.mfa.view.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.logout.event.LogoutEvents
import app.mfa.push.ChallengeRetryListener
import app.mfa.push.ErrorDialogFragment
import app.mfa.push.FullScreenDialogFragment
import app.mfa.push.MfaAnswersListener
import app.mfa.push.MfaQuestionsFragment
import app.mfa.push.PushNotificationErrorListener
import app.mfa.push.PushNotificationListener
import app.mfa.push.PushNotificationListenerBasic
import app.mfa.push.PushNotificationViaAuthenticatorListener
import app.mfa.push.RollingCodeFragment
import app.mfa.push.SmsChallengeFragment
import app.mfa.push.SwitchMethodListener
import app.mfa2.BasePresenter
import app.status.fragment.BaseStatusFragment.StatusData
import app.util.ActionHandler
import app.util.AnimatorEndListener
import app.util.PermissionChecker
import app.util.KeyboardHelper
import app.util.canHandleIntent
import app.util.setVisibleIf
import app.intent.dialFromActivity
import au.com.valrevan.repository.mfa.model.MfaAnswers
import au.com.valrevan.utils.runOnLifecycleEvent
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import com.valrevan.service.api.mfa.MfaService
import java.io.Serializable
import javax.inject.Inject
import strings.ResourceIds
import mfa.MfaScreenView
import mfa.SameDeviceMfaIntentFactory
import app.modules.R

/**
 * Implements many listener interfaces so that challenge fragments and dialogs can call back into
 * the activity, and most of those calls go straight to the presenter; T is the type of the
 * component the subclass assigns.
 */
abstract class BaseMfaActivity<T : Any> : BaseActivity(), MfaScreenView, PushNotificationErrorListener, PushNotificationListenerBasic, ChallengeRetryListener, PushNotificationListener, SwitchMethodListener, MfaAnswersListener, PushNotificationViaAuthenticatorListener, BaseView, ErrorDialogFragment.Listener, ActionHandler {

    /**
     * Reading componentOrThrow before a subclass assigns this throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var component: T
    private lateinit var layoutContent: View
    private lateinit var layoutBg: View
    /**
     * Set when animateHide starts its slide-out so a repeated call is ignored; nothing here sets
     * it back to false.
     */
    private var transitioning: Boolean = false

    @Inject
    lateinit var presenter: BasePresenter

    @Inject
    lateinit var securityUtils: PermissionChecker

    /**
     * Once a setScreenTitle call passes isTitleSet true, later titles are ignored.
     */
    private var titleSet: Boolean = false
    val componentOrThrow: T get() = component

    abstract val mfaActionId: String
    abstract val securityTag: String
    abstract val purposeTag: String

    abstract fun launchAction(activityId: String, analyticsActionTag: String, mfaAction: String, mac: String?)

    /**
     * These lazy lookups resolve on first access, so they must not be touched before
     * setContentView in onCreate; frameLayout is the same R.id.content view that layoutContent
     * holds.
     */
    private val frameLayout by lazy { findViewById<FrameLayout>(R.id.content) }
    private val errorBanner by lazy { findViewById<View>(R.id.error_banner) }
    private val contentFrame by lazy { findViewById<FrameLayout>(R.id.content_frame) }
    private val titleView by lazy { findViewById<TextView>(R.id.txt_title) }
    private val toolbarView by lazy { findViewById<View>(R.id.toolbar) }
    private val closeButton by lazy { findViewById<ImageView>(R.id.close_button) }
    val layoutFragmentContainer by lazy { findViewById<FrameLayout>(R.id.fragment_container) }

    // Kept as one Runnable instance so that removeCallbacks can cancel the posted toggle
    private val dismissAction = Runnable { KeyboardHelper.toggleKeyboard(this) }

    abstract fun createStatusFragment(statusData: StatusData): Fragment

    /**
     * Both checks must pass; because of &&, checkAccessGranted runs only when checkAccess returns
     * true.
     */
    private fun checkSecurity() = securityUtils.checkAccess(this, securityTag, purposeTag) && securityUtils.checkAccessGranted(this, mfaActionId, securityTag)

    /**
     * Reports every actionId as handled, including unknown ones; only "close_screen", the id wired
     * to showFieldError's buttons, has an effect.
     */
    override fun handle(actionId: String, payload: Any): Boolean {
        when (actionId) {
            "close_screen" -> presenter.onCancel()
        }
        return true
    }

    /**
     * The new fragment replaces whatever sits in the container under the tag "fragment_status", it
     * is not put on the back stack, and the slide animators are applied only when animate is true.
     */
    override fun showStatusScreen(statusData: StatusData, animate: Boolean) {
        layoutFragmentContainer.visibility = View.VISIBLE
        val fragment = createStatusFragment(statusData)
        val fragmentManager = supportFragmentManager

        fragmentManager.beginTransaction()
            .apply { if (animate) setCustomAnimations(R.animator.slide_in, R.animator.slide_out, R.animator.slide_in, R.animator.slide_out) }
            .replace(R.id.fragment_container, fragment, "fragment_status")
            .commit()
    }

    /**
     * Hides the container but leaves its fragments attached.
     */
    override fun showLockedScreen() {
        layoutFragmentContainer.visibility = View.GONE
    }

    /**
     * The dialog cannot be cancelled and both buttons carry "close_screen", so every way out goes
     * through handle and presenter.onCancel.
     */
    override fun showFieldError(title: String, message: String) {
        showFullScreenDialogFragment(title, message,
            false,
            ActionHandler.ActionConfig(getString(R.string.btn_close), "close_screen"),
            ActionHandler.ActionConfig(getString(R.string.btn_close), "close_screen"))
    }

    /**
     * hideKeyboard also cancels any pending showKeyboard toggle, and the dialog is added over
     * android.R.id.content on the back stack, so a back press pops it.
     */
    private fun showFullScreenDialogFragment(title: String, message: String, isCancelable: Boolean = true, positiveAction: ActionHandler.ActionConfig? = null, negativeAction: ActionHandler.ActionConfig? = null) {
        hideKeyboard()
        val fragment = FullScreenDialogFragment.newInstance(
            title, message, isCancelable, positiveAction, negativeAction)
        supportFragmentManager
            .beginTransaction()
            .apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                add(android.R.id.content, fragment)
                addToBackStack(null)
            }.commit()
    }

    /**
     * Dismisses the "two_fa_not_registered" dialog if finishScreen showed one; otherwise it does
     * nothing.
     */
    override fun showSuccess() {
        findTwoFaFragment()?.dismiss()
    }

    override fun onDismissRequested() {
        presenter.onCancel()
    }

    override fun showToast(phoneNumber: String) {
        dialFromActivity(phoneNumber)
    }

    fun showMessageToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * The positive button dismisses the dialog before dialing the number; the negative one only
     * dismisses it.
     */
    override fun showDialog(message: String, phoneNumber: String) {
        showErrorDialog(
                message = message,
                negativeAction = "OK" to { dialog -> dialog.dismiss() },
                positiveAction = "Call $phoneNumber" to { dialog ->
                    dialog.dismiss()
                    dialFromActivity(phoneNumber)
                })
    }

    /**
     * Returns silently when checkSecurity fails; request code 1983 is the one onActivityResult
     * forwards to the presenter.
     */
    override fun launchAuthenticator(activityId: String, mac: String, mfaAction: String) {
        if (!checkSecurity()) return
        val intent = SameDeviceMfaIntentFactory.createIntent(mfaActionId).apply {
            putExtra("activityId", activityId)
            putExtra("action", mfaAction)
            putExtra("macId", mac)
        }
        startActivityForResult(intent, 1983)
    }

    override fun onSecondaryAction() {
        presenter.onRetryChallenge()
    }

    /**
     * Only results for request 1983 reach the presenter; other request codes stop at the super
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1983 -> {
                presenter.onActivityResult(resultCode)
            }
            else -> {

            }
        }
    }

    override fun showError(code: String) {
        presenter.submitRollingCode(code)
    }

    override fun showMessage(code: String) {
        presenter.submitSmsCode(code)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Maps the challenge type to the tag its fragment was added under, with other types mapping to
     * null; the error is shown only when the found fragment is one of the three challenge classes,
     * and a missing fragment returns early.
     */
    override fun showChallenge(type: MfaService.ChallengeType, errorText: String) {
        val fragmentTag = when (type) {
            MfaService.ChallengeType.SMS -> "fragment_sms_code"
            MfaService.ChallengeType.ROLLING_CODE -> "fragment_rolling_code"
            MfaService.ChallengeType.Q_AND_A -> "fragment_question"
            else -> null
        }

        when (val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) ?: return) {
            is SmsChallengeFragment -> fragment.showError(errorText)
            is RollingCodeFragment -> fragment.showError(errorText)
            is MfaQuestionsFragment -> fragment.showError(errorText)
        }
    }

    /**
     * readIntentExtras runs before super.onCreate, so launchAction runs first and missing extras
     * throw before any layout exists. The background then fades in, while the content stays
     * transparent and parked one screen height down until showSkipDialog reveals it. On a first
     * launch restoreInstanceState receives null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        readIntentExtras()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mfa)
        findViewById<ImageView>(R.id.close_button).setOnClickListener { onCloseClicked() }

        layoutBg = findViewById(R.id.layout_bg)
        layoutBg.alpha = 0f
        layoutBg.animate().alpha(1f)

        layoutContent = findViewById(R.id.content)
        layoutContent.alpha = 0f
        layoutContent.y = screenHeight

        applyRoundedOutline(frameLayout, R.dimen.corner_radius)
        presenter.restoreInstanceState(savedInstanceState)
    }

    private fun onCloseClicked() {
        presenter.onCancel()
    }

    /**
     * The outline runs cornerRadius past the view's bottom, so clipping rounds only the top
     * corners: for a view 800 px tall with a 16 px radius the rect spans 0 to 816, and the lower
     * curves fall outside the view.
     */
    private fun applyRoundedOutline(view: View, radiusRes: Int) {
        val cornerRadius = view.resources.getDimensionPixelOffset(radiusRes).toFloat()

        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view!!.width, (view.height + cornerRadius).toInt(), cornerRadius)
            }
        }
        view.clipToOutline = true
    }

    /**
     * The presenter is attached only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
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

    override fun showDeviceHealthWarning(loading: Boolean) {
        errorBanner.setVisibleIf(loading)
    }

    /**
     * For example, ("A", false) followed by ("B", true) shows "B" and locks it, and a later ("C",
     * true) changes nothing.
     */
    override fun setScreenTitle(title: String?, isTitleSet: Boolean) {
        if (!titleSet) {
            titleView.text = title
            titleSet = isTitleSet
        }
    }

    /**
     * Records a timeout-logout analytics event before handing off to showMessageOrLogin.
     */
    override fun setQuestionEnabled(message: String?, showLogin: Boolean) {
        mAnalytics.trackEvent(LogoutEvents.TimeoutLogoutEvent())
        showMessageOrLogin(message, showLogin)
    }

    override fun showMessage(title: String, message: String) {
        showFullScreenDialogFragment(title, message)
    }

    /**
     * The user's data is cleared before this is called, so the app starts again from the splash
     * screen, which leads to log in.
     */
    override fun showNotice(destination: String, username: String?) {
        restartApplication()
    }

    /**
     * The if has no braces, so it guards only the runOnLifecycleEvent call, and the presenter call
     * waits for the lifecycle's ON_RESUME event.
     */
    override fun onSessionExpired(message: String?, showLogin: Boolean) {
        if (activityLauncher.hasPermission(javaClass.name))
        this.lifecycle.runOnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
            presenter.onSessionExpired(message, showLogin)
        }
    }

    override fun setNavigationButton(type: MfaScreenView.NavigationButton) {
        when (type) {
            MfaScreenView.NavigationButton.BACK -> {

            }
            else -> {

            }
        }
    }

    override fun showRollingCodeError(errorText: String) {
        val rollingCode =
            supportFragmentManager.findFragmentByTag("fragment_rolling_code") ?: return
        when (rollingCode) {
            is RollingCodeFragment -> rollingCode.showError(errorText)
        }
    }

    override fun showInfo(errorText: String) {
        val fragment = supportFragmentManager.findFragmentByTag("fragment_question") ?: return
        when (fragment) {
            is MfaQuestionsFragment -> fragment.showError(errorText)
        }
    }

    /**
     * The result goes back under "extras_result" with RESULT_OK, after the slide-out when content
     * is showing and at once otherwise.
     */
    override fun showPayload(result: Serializable) {
        animateHide {
            val intent = Intent()
            intent.putExtra("extras_result", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            activityLauncher.bindActivity(this)
        }
    }

    /**
     * Cancels a toggle still pending from showKeyboard so it cannot reopen the keyboard after it is
     * hidden here.
     */
    override fun hideKeyboard() {
        handler.removeCallbacks(dismissAction)
        KeyboardHelper.hideKeyboard(this)
    }

    override fun showRetryMessage() {
        toolbarView.setVisibleIf(false)
    }

    override fun showWarning(errorText: String) {
        val fragment = supportFragmentManager.findFragmentByTag("fragment_sms_code") ?: return
        when (fragment) {
            is SmsChallengeFragment -> fragment.showError(errorText)
        }
    }

    override fun retry() {
        presenter.onTimeRangeRetry()
    }

    /**
     * Removing before posting means repeated calls within 300 ms produce a single delayed toggle.
     */
    override fun showKeyboard() {
        handler.removeCallbacks(dismissAction)
        handler.postDelayed(dismissAction, 300)
    }

    override fun showContent() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(ResourceIds.supportUrl))))
    }

    override fun onResendRequested() {
        presenter.onRetryChallenge()
    }

    override fun onRetryRequested() {
        presenter.onRetry()
    }

    fun onNavigateBack() {
        presenter.onBackPressed()
    }

    override fun onAnswers(answers: MfaAnswers) {
        presenter.submitAnswers(answers)
    }

    /**
     * True only when layoutContent is fully opaque, which happens after showSkipDialog; onCreate
     * starts it at alpha 0.
     */
    override fun isCodeEntered(): Boolean {
        return layoutContent.alpha == 1f
    }

    /**
     * The tag check keeps a second "two_fa_not_registered" dialog from being stacked on one
     * already shown.
     */
    override fun finishScreen() {
        if (findTwoFaFragment() == null) {
            ErrorDialogFragment().show(supportFragmentManager, "two_fa_not_registered")
        }
    }

    override fun onDismiss() {
        presenter.onReview()
    }

    /**
     * Retry needs both an app that can handle the same-device intent and a passing checkSecurity.
     */
    override fun isRetryAllowed(): Boolean {
        return canHandleIntent(SameDeviceMfaIntentFactory.createIntent(mfaActionId)) && checkSecurity()
    }

    override fun onSwitchMethod(challengeType: MfaService.ChallengeType) {
        presenter.onSwitchedMfaMethod(challengeType)
    }

    override fun onBackRequested() {
        presenter.onBackPressed()
    }

    /**
     * Places the content one screen height below its layout position, makes it opaque, then
     * animates translationY back to 0 so it slides up into place.
     */
    override fun showSkipDialog() {
        layoutContent.y = screenHeight
        layoutContent.alpha = 1f
        layoutContent.animate().translationY(0f)
    }

    /**
     * Runs action at the end of a 300 ms slide-down when content is visible, while the background
     * fades over the same time; with content hidden, action runs at once.
     */
    private fun animateHide(action: () -> Unit) {
        if (isCodeEntered()) {
            if (!transitioning) {
                transitioning = true
                layoutContent.animate().translationY(screenHeight).setDuration(300)
                    .setListener(object : AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            action.invoke()
                        }
                    })
                layoutBg.animate().alpha(0f).setDuration(300)
            }
        } else {
            action()
        }
    }

    private fun findTwoFaFragment(): ErrorDialogFragment? {
        return supportFragmentManager.findFragmentByTag("two_fa_not_registered") as? ErrorDialogFragment
    }

    /**
     * Measured in pixels from the default display, and used both to park the content off screen
     * and as the slide distance.
     */
    val screenHeight: Float
        get() = windowManager.defaultDisplay.height.toFloat()

    /**
     * The three required keys throw RuntimeException when missing; mac alone may be null. The keys
     * match those written by createArguments.
     */
    fun readIntentExtras() {
        val activityId = intent.extras?.getString("activityId") ?: throw RuntimeException("please use newInstance to get the activityId")
        val analyticsActionTag = intent.extras?.getString("analytics_action") ?: throw RuntimeException("please use newInstance to get the analtyics tag")
        val mfaAction = intent.extras?.getString("mfaAction") ?: throw RuntimeException("please use newInstance to get the mfa action")
        val mac = intent.extras?.getString("mac")
        launchAction(activityId, analyticsActionTag, mfaAction, mac)
    }

    companion object {
        /**
         * Builds the Bundle that readIntentExtras expects, and mac is stored even when it is null.
         */
        fun createArguments(activityId: String, analyticsActionTag: String, mfaAction: String, mac: String?) = Bundle().apply {
            putString("activityId", activityId)
            putString("analytics_action", analyticsActionTag)
            putString("mfaAction", mfaAction)
            putString("mac", mac)
        }
    }
}
