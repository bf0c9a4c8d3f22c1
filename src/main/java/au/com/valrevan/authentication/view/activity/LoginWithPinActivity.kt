/*
 * Runs PIN login by pairing an injected presenter with the view callbacks this activity overrides.
 * The presenter drives what is shown, and the activity forwards user events from its fragments and
 * dialogs back to the presenter. Each step (PIN entry, biometric setup, location prompt) replaces
 * whatever sits in fragment_container, and later callbacks find fragments by tag, so some methods
 * act only while the PIN screen is still attached. onCreate injects, lays out and reads the
 * optional notification extras before attaching the presenter. The changed-password dialog methods
 * all share the companion TAG.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.authentication.view.fragment.LoginWithChangedPasswordDialogFragment
import au.com.valrevan.authentication.view.fragment.ReenterPasswordDialogFragment
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.service.LocationPermissionFeaturesWorker
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.AlertDialogFactory
import biometric.BiometricPromptFragment
import injection.OnBiometricListener
import injection.LocationPermissionFragment
import injection.BiometricFragmentImpl
import view.PaymentFormView
import app.authentication.di.BlurPresenterFactory
import app.authentication.di.LoginWithPinComponent2
import app.location.ui.LocationServicesDialog
import app.navigation.IntentFactory
import app.pin.PinEntryFragment
import app.pin.PinScreenFragment
import app.location.permission.AnnouncementPresenter
import app.util.getAppComponent
import javax.inject.Inject

/**
 * Open so a subclass can replace the layout, the injection and the exit path through setUpLayout,
 * injectDependencies and navigateToHome.
 */
open class LoginWithPinActivity : BaseActivity(),
    PinEntryFragment.OnPinFragmentInteractionListener,
    OnBiometricListener,
    LoginWithChangedPasswordDialogFragment.LoginWithNewPasswordListener,
    PaymentFormView,
    ReenterPasswordDialogFragment.PasswordReenteredListener,
    BiometricPromptFragment.Listener,
    LocationPermissionFragment.OnLocationPermissionListener {

    /**
     * Receives nearly every forwarded user event; it is attached at the end of onCreate and
     * detached in onDestroy.
     */
    @Inject
    lateinit var mLoginPresenter: AnnouncementPresenter

    /**
     * Read only by hideKeyboard, to build the intent it launches.
     */
    @Inject
    lateinit var mBankingAppNavigator: IntentFactory

    @Inject
    lateinit var lottieHelper: LottieHelper

    private var pin: String? = null
    /**
     * Both are read from the notification extras in onCreate and stay null when absent;
     * refreshView needs hrefId, while isEditable needs both to be non-empty.
     */
    private var accountId: String? = null
    private var hrefId: String? = null

    /**
     * Puts the PIN screen in the container under the tag that showEnterPinError and showEmptyState
     * look up. The logo banner is passed only when the pin_login_screen_logo_visibile resource is
     * true, and null otherwise.
     */
    override fun showMessage(subtitle: String) {
        val title = getString(R.string.login_with_pin_title)
        val fragment =
            PinScreenFragment.newInstance(title, "", subtitle, true, true,
                banner = if (resources.getBoolean(R.bool.pin_login_screen_logo_visibile)) R.layout.pin_login_logo else null)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.fade_in,
                R.animator.fade_out,
                R.animator.fade_out,
                R.animator.fade_in)
            .replace(R.id.fragment_container, fragment, "TAG_ENTER_PIN_FRAGMENT").commit()
    }

    /**
     * Shows the error inside the PIN screen while it is attached. Once the location prompt or
     * biometric setup has replaced it, the lookup gives null and the base class shows the message
     * instead.
     */
    private fun showEnterPinError(message: String) {
        val fragment: PinEntryFragment? =
            supportFragmentManager.findFragmentByTag("TAG_ENTER_PIN_FRAGMENT") as PinScreenFragment?
        if (fragment != null) {
            fragment.showErrorState(getString(R.string.login_with_pin_title), message, true)
        } else {
            super.showError(message)
        }
    }

    override fun showError(errorMessage: String) {
        showEnterPinError(errorMessage)
    }

    /**
     * Hands the value to submitMac with "login"; onLoginWithMac and showDetailsFragment make the
     * same call with null.
     */
    override fun showAccountName(mac: String) {
        submitMac("login", mac)
    }

    /**
     * Only the positive button reaches the presenter; the negative button, back or a touch outside
     * just closes the dialog.
     */
    private fun showForgottenPinDialog() {
        val builder = AlertDialogFactory.createDialogBuilder(this).apply {
            setTitle(R.string.forgotten_pin_confirm_title)
            setMessage(getResourceString(R.string.forgotten_pin_confirm_message,
                getString(R.string.login_hint_mechanism)))
            setPositiveButton(getString(R.string.forgotten_pin_confirm_action)) { _, _ ->
                mLoginPresenter.onCheckMacAddress()
            }
            setNegativeButton(getString(R.string.no)) { _, _ -> }
        }
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Uses the same confirm pattern as showForgottenPinDialog, but the positive action calls the
     * presenter's onDismiss.
     */
    override fun showSummaryFragment() {
        val builder = AlertDialogFactory.createDialogBuilder(this).apply {
            setTitle(R.string.sign_in_as_someone_else_confirm_title)
            setMessage(getResourceString(R.string.sign_in_as_someone_else_confirm_message,
                getString(R.string.login_hint_mechanism)))
            setPositiveButton(getString(R.string.sign_in_as_someone_else_confirm_action)) { _, _ ->
                mLoginPresenter.onDismiss()
            }
            setNegativeButton(getString(R.string.no)) { _, _ -> }
        }
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Replaces whatever is in the container, including the PIN screen, with the location prompt,
     * so later lookups of TAG_ENTER_PIN_FRAGMENT return null.
     */
    override fun clearForm() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.fade_in,
                R.animator.fade_out,
                R.animator.fade_out,
                R.animator.fade_in)
            .replace(R.id.fragment_container,
                LocationServicesDialog.newInstance(true),
                "TAG_ACCEPT_LOCATION_PERMISSION").commit()
    }

    /**
     * Does nothing unless hrefId came with the launching intent. With it, the method opens
     * transaction details for that href and the account id, which may still be null, then finishes
     * so back does not return to login.
     */
    override fun refreshView() {
        hrefId?.let {
            val intent = TransactionDetailsActivity.newAccountIntent(this, it, accountId)
            activityLauncher.startActivityWithAnimation(this, intent, R.anim.fade_in_activity,
                R.anim.fade_out_activity)
            finish()
        }
    }

    /**
     * The activity is passed in as the listener, and making the dialog not cancelable keeps back
     * and outside touches from closing it.
     */
    override fun showSignInAsSomeoneElse() {
        val v = ReenterPasswordDialogFragment.newInstance(this)
        v.setCancelable(false)
        v.show(supportFragmentManager, "reenter_password")
    }

    override fun onPasswordReentered() {
        mLoginPresenter.onViewReady()
    }

    /**
     * Dismisses the dialog opened by showClientError if it is still present; if it is gone,
     * nothing happens.
     */
    override fun showConfirmationFragment() {
        val reenterPassword = supportFragmentManager.findFragmentByTag(TAG) as LoginWithChangedPasswordDialogFragment?
        reenterPassword?.dismiss()
    }

    override fun showBiometricLogin() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.fade_in,
                R.animator.fade_out,
                R.animator.fade_out,
                R.animator.fade_in)
            .replace(R.id.fragment_container, BiometricFragmentImpl.create(), "TAG_SET_UP_BIOMETRIC").commit()
    }

    /**
     * Keeps the submitted PIN in the pin field and passes it to the presenter's loginWithPin.
     */
    override fun onPinSubmitted(pin: String) {
        this.pin = pin
        mLoginPresenter.loginWithPin(pin)
    }

    override fun onPinAccepted() {
        mLoginPresenter.startBiometricLogin()
    }

    /**
     * OK is the only way to close this dialog, so closing it always goes through the presenter's
     * onCancel.
     */
    override fun showNoPinEntry() {
        val message = getResourceString(R.string.user_pin_verification_failed,
            getResourceString(R.string.login_hint_mechanism))
        val view = AlertDialogFactory.createDialogBuilder(this).apply {
            setMessage(message)
            setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                mLoginPresenter.onCancel()
            }
            setCancelable(false)
        }
        view.create().show()
    }

    override fun onLoginSuccessAnimationEnd() {
        mLoginPresenter.onShowLoginError()
    }

    override fun onLoginWithMac() {
        submitMac("login", null)
    }

    override fun onLoginAsSomeoneElse() {
        mLoginPresenter.onShowBiometricHint()
    }

    override fun onForgotPin() {
        showForgottenPinDialog()
    }

    override fun showDetailsFragment() {
        submitMac("login", null)
    }

    override fun showEmptyState() {
        // Once the location prompt has replaced the PIN entry there is no animation to wait for.
        (supportFragmentManager.findFragmentByTag("TAG_ENTER_PIN_FRAGMENT") as PinScreenFragment?)?.showSuccessAnimation()
            ?: onLoginSuccessAnimationEnd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields exist for base-class setup.
        // The presenter is restored and attached last, once the layout and notification extras are
        // in place.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setUpLayout()
        accountId = intent.getStringExtra("TAG_NOTIFICATION_ACCOUNT_ID")
        hrefId = intent.getStringExtra("TAG_NOTIFICATION_HREF_ID")
        mLoginPresenter.restoreInstanceState(savedInstanceState)
        mLoginPresenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoginPresenter.onDetach()
    }

    override fun onPause() {
        super.onPause()
        mLoginPresenter.onPause()
    }

    public override fun onResume() {
        super.onResume()
        mLoginPresenter.onResume()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mLoginPresenter.saveInstanceState(outState)
    }

    /**
     * Overridden by LoginWithPinBlurredActivity to use its own layout and bind views.
     */
    protected open fun setUpLayout() {
        setContentView(R.layout.activity_login_pin)
    }

    protected open fun injectDependencies() {
        LoginWithPinComponent2.newBuilder().setDependencies(getAppComponent(this))
            .setModule(BlurPresenterFactory(this)).build().inject(this)
    }

    override fun onBiometricRequested() {
        mLoginPresenter.onEnableBiometricLogin()
    }

    override fun onBiometricFallback() {
        mLoginPresenter.onDisableLoginWithPin()
    }

    override fun onBiometricSkipped() {
        mLoginPresenter.onDisableBiometricLogin()
    }

    override fun onSwitchLoginMethod() {
        mLoginPresenter.startBiometricLogin()
    }

    /**
     * Opens the dashboard with a fade and finishes; the blurred subclass replaces this method
     * entirely.
     */
    override fun navigateToHome() {
        val intent = DashboardActivity.newIntent(this)
        activityLauncher.startActivityWithAnimation(this, intent,
            R.anim.fade_in_activity, R.anim.fade_out_activity)
        finish()
    }

    // True only when both notification extras were supplied
    override fun isEditable(): Boolean =
        hrefId?.isNotEmpty() == true && accountId?.isNotEmpty() == true

    /**
     * Shows the changed-password dialog under TAG. showChangePasswordError, onReady and
     * showConfirmationFragment find it by that tag later and do nothing once it is gone.
     */
    override fun showClientError() {
        val reenterPassword = LoginWithChangedPasswordDialogFragment.newInstance()
        reenterPassword.setCancelable(false)
        reenterPassword.show(supportFragmentManager, TAG)
    }

    override fun showChangePasswordError(errorMessage: String) {
        val reenterPassword = supportFragmentManager.findFragmentByTag(TAG) as LoginWithChangedPasswordDialogFragment?
        reenterPassword?.showError(errorMessage)
    }

    override fun onReady() {
        val reenterPassword = supportFragmentManager.findFragmentByTag(TAG) as LoginWithChangedPasswordDialogFragment?
        reenterPassword?.showSuccess()
    }

    override fun onNewPasswordSubmitted(newPassword: String) {
        mLoginPresenter.changePassword(newPassword)
    }

    /**
     * Returns the application context rather than the activity, so a caller that keeps it does not
     * hold on to this activity.
     */
    override fun getContext(): Context = applicationContext

    /**
     * Only this outcome schedules background work; the other three location outcomes are each
     * passed to a different presenter method.
     */
    override fun onLocationAllowed() {
        LocationPermissionFeaturesWorker.enqueue(this)
    }

    override fun onLocationNotNow() {
        mLoginPresenter.onLocationAccessDenied()
    }

    override fun onLocationDenied() {
        mLoginPresenter.onLocationAccessRevoked()
    }

    override fun onLocationDeferred() {
        mLoginPresenter.onLocationAccessGranted()
    }

    /**
     * Starts the navigator's launch intent and finishes, taking this login screen off the back
     * stack.
     */
    override fun hideKeyboard() {
        val intent = mBankingAppNavigator.createLaunchIntent()
        activityLauncher.startActivity(this, intent)
        finish()
    }

    companion object {
        /**
         * The dialog's simple class name serves as the one fragment tag for every changed-password
         * dialog lookup.
         */
        private val TAG = LoginWithChangedPasswordDialogFragment::class.java.simpleName

        /**
         * Each extra is written only when its argument is non-null, so onCreate reads null for any
         * argument left out. For example, createIntent(ctx, "h1", null) yields hrefId "h1" and
         * accountId null: refreshView still opens details, but isEditable is false.
         */
        fun createIntent(context: Context, hrefId: String?, accountUuid: String?): Intent =
            Intent(context, LoginWithPinActivity::class.java).apply {
                hrefId?.let {
                    putExtra("TAG_NOTIFICATION_HREF_ID", it)
                }
                accountUuid?.let {
                    putExtra("TAG_NOTIFICATION_ACCOUNT_ID", it)
                }
            }
    }
}
