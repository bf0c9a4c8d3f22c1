/*
 * Runs the onboarding flow: the injected presenter decides which fragment fills
 * fragment_container, and the activity passes fragment callbacks back to it. The presenter can
 * show the PIN screen (clearFields), biometric set-up, the location services dialog (showSuccess)
 * or two-factor set-up (showMessage). The presenter is attached in onResume and detached in
 * onPause and onDestroy, so it only drives the view while the activity is in the foreground. Its
 * state goes through the saved-instance Bundle, and fragments are looked up again by the tags in
 * the companion object. Back and toolbar navigation both clear the session and close the screen.
 */
package au.com.valrevan.onboarding.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.service.LoadDataBackgroundWorker
import au.com.valrevan.service.LocationPermissionFeaturesWorker
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import butterknife.ButterKnife
import app.common.StateSource
import app.onboarding.OnBoardingComponent
import app.onboarding.PresenterModule
import app.featureflags.FeatureFlag
import injection.BiometricFragmentImpl
import injection.LocationPermissionFragment
import injection.OnBiometricListener
import javax.inject.Inject
import app.location.ui.LocationServicesDialog
import app.logout.AppView
import app.pin.PinEntryFragment
import app.pin.PinScreenFragment
import pinsetup.BasePinSetupPresenter
import app.twofa.inject.TwoFaNavigationFragment
import app.util.getAppComponent
import app.util.setVisibleIf

/**
 * Onboarding screen hosting the PIN set-up, biometric set-up, two-factor set-up and location permission fragments.
 */

class OnBoardingActivity : BaseActivity(), PinEntryFragment.OnPinFragmentInteractionListener,
        OnBiometricListener, AppView, BaseView, LocationPermissionFragment.OnLocationPermissionListener {

    @Inject
    lateinit var onBoardingPresenter: BasePinSetupPresenter

    @Inject
    lateinit var lottieHelper: LottieHelper

    private val progressView by lazy { findViewById<View>(R.id.onboarding_progress_bar) }

    private val videoView by lazy { findViewById<ImageView>(R.id.video_fragment) }

    @Inject
    lateinit var featureFlagManager: StateSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit fields are set before anything below reads them,
        // including restoreInstanceState and the feature-flag check.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_layout_with_toolbar)
        ButterKnife.bind(this)

        toolbar?.run {
            // Toolbar navigation goes through onAfterLayout to onBackPressed, so it also clears
            // the session and finishes.
            setNavigationOnClickListener { onAfterLayout() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            setBackgroundColor(ContextCompat.getColor(this@OnBoardingActivity, R.color.transparent))
        }
        // The bundle is null on a fresh start and is passed to the presenter unchanged.
        onBoardingPresenter.restoreInstanceState(savedInstanceState)

        // The NTB flag only picks which background drawable fills the image view.
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            videoView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            videoView?.setImageResource(R.drawable.bg_app_onboarding)
        }
    }

    private fun injectDependencies() = OnBoardingComponent
            .builder()
            .appComponent(getAppComponent())
            .onBoardingModule(PresenterModule())
            .build()
            .inject(this)

    override fun setUpWithBiometric() {
        // Replaces whatever fragment is in the container; the commit adds nothing to the back
        // stack, so back press cannot return to the previous step.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
            .replace(R.id.fragment_container, BiometricFragmentImpl.create(), "TAG_SET_UP_BIOMETRIC")
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        onBoardingPresenter.onDetach()
    }

    /**
     * Pairs with onAttach in onResume so the presenter is only attached while the activity is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        onBoardingPresenter.onDetach()
    }

    public override fun onResume() {
        super.onResume()
        onBoardingPresenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state after super, into the same bundle that onCreate later
        // passes to restoreInstanceState.
        onBoardingPresenter.saveInstanceState(outState)
    }

    override fun onPinAccepted() {
        // intentionally left empty
    }

    override fun onPinSubmitted(pin: String) {
        onBoardingPresenter.onPinEntered(pin)
    }

    override fun onForgotPin() {
    }

    /**
     * Exposes the application context rather than the activity.
     */
    override val context: Context get() = applicationContext

    /**
     * Opens the location step, tagged so isNetworkAvailable can find it later.
     */
    override fun showSuccess() {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fade_in,
                        R.animator.fade_out,
                        R.animator.fade_out,
                        R.animator.fade_in)
                .replace(R.id.fragment_container,
                        LocationServicesDialog.Factory.newInstance(),
                        LOCATION_PERMISSION_TAG)
                .commit()
    }

    /**
     * Needs the PIN screen to be present: the non-null cast throws if no fragment carries
     * PIN_ENTRY_FRAGMENT_TAG.
     */
    override fun showError(errorMessage: String) {
        (supportFragmentManager.findFragmentByTag(PIN_ENTRY_FRAGMENT_TAG) as PinScreenFragment)
                .showErrorState(getString(R.string.on_boarding_with_pin_title), errorMessage, false)
    }

    override fun showLoading() {
        progressView.setVisibleIf(true)
    }

    override fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(PIN_ENTRY_FRAGMENT_TAG) as PinScreenFragment)
                .updateHeader(getString(R.string.enter_pin_title2), true)
    }

    override fun finishScreen() {
        progressView.setVisibleIf(false)
    }

    override fun dismissDialog() {
        progressView.setVisibleIf(false)
    }

    /**
     * Finishing right after launch keeps onboarding out of the task once the next screen opens.
     */
    override fun startIntent(intent: Intent) {
        activityLauncher.startActivityWithAnimation(this, intent, R.anim.fade_in_activity, R.anim.fade_out_activity)
        finish()
    }

    override fun clearFields() {
        // only add the PIN screen when it is not shown yet
        if((supportFragmentManager.findFragmentByTag(PIN_ENTRY_FRAGMENT_TAG) as PinScreenFragment?) == null){

            // The logo banner layout is used only when the bool resource is true; otherwise the
            // banner is null.
            val logoId = if (resources.getBoolean(R.bool.pin_login_screen_logo_visibile)) R.layout.pin_login_logo else null

            val fragment = PinScreenFragment.newInstance(
                    getString(R.string.on_boarding_with_pin_title), getString(R.string.enter_pin_log_out),
                loginWithMac = false,
                showAnimation = false,
                disclaimerBackground = R.drawable.bg_pin_disclaimer,
                banner = logoId
            )

            val transaction = supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, PIN_ENTRY_FRAGMENT_TAG)
            // The transition is set before commit, so it is in place when the transaction runs and
            // the screen slides in from the right over 700 ms.
            fragment.enterTransition = Slide(Gravity.RIGHT)
                    .setDuration(700)
                    .setInterpolator(DecelerateInterpolator())
            transaction.commit()
        }
    }

    override fun refresh() {
        // Background data loading is handed to a WorkManager-style worker enqueued with this
        // context.
        LoadDataBackgroundWorker.enqueue(this)
    }

    /**
     * Biometric choices map to presenter calls: requested enables biometric login, skipped
     * disables it, and fallback skips setup.
     */
    override fun onBiometricRequested() {
        onBoardingPresenter.enableLoginWithBiometrics()
    }

    override fun onBiometricSkipped() {
        onBoardingPresenter.disableLoginWithBiometrics()
    }

    override fun onBiometricFallback() {
        onBoardingPresenter.skipSetup()
    }

    /**
     * Location answers map to presenter calls: denied declines, deferred accepts, and not now
     * dismisses.
     */
    override fun onLocationDenied() {
        onBoardingPresenter.declineLocationPermission()
    }

    override fun onLocationDeferred() {
        onBoardingPresenter.acceptLocationPermission()
    }

    override fun onLocationNotNow() {
        onBoardingPresenter.dismissLocationPermission()
    }

    override fun hasPermissions(permissions: Array<out String>): Boolean =
            shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")

    override fun isNetworkAvailable(): Boolean {
        // Returns true only while the fragment tagged LOCATION_PERMISSION_TAG exists and is
        // visible, and false when it is absent.
        return supportFragmentManager.findFragmentByTag(LOCATION_PERMISSION_TAG)?.isVisible() ?: false
    }

    override fun onLocationAllowed() {
        LocationPermissionFeaturesWorker.enqueue(this)
    }

    /**
     * The nullable cast makes this do nothing when the PIN screen is not present.
     */
    override fun showEmptyState() {
        (supportFragmentManager.findFragmentByTag(PIN_ENTRY_FRAGMENT_TAG)
            as PinScreenFragment?)?.showSuccessAnimation()
    }

    override fun showLogoutError(loginNow: Boolean?) {
        // The customer support number is filled into the verification-failed message.
        val message = getResourceString(
            R.string.user_verification_failed,
            getResourceString(R.string.customer_support_number)
        )
        val builder = AlertDialogFactory.createDialogBuilder(this)
        builder.setMessage(message)
        // Only loginNow == true shows the login-now label; null and false both show OK. The
        // presenter receives the original nullable value.
        builder.setPositiveButton(if(loginNow == true) R.string.button_login_now else R.string.ok) { dialog, _ ->
            onBoardingPresenter.handlePinSetupResult(loginNow)
            dialog.dismiss()
        }
        // With cancelling turned off, the button is the only way out, so handlePinSetupResult
        // always runs before the dialog closes.
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun showMessage(userTwoFaStatus: String) {
        // Two-factor set-up replaces the container with the same 700 ms right slide as the PIN
        // screen.
        val fragment = TwoFaNavigationFragment.newInstance(userTwoFaStatus)
        val transaction = supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, TWO_FA_ENTRY_TAG)
        fragment.enterTransition = Slide(Gravity.RIGHT)
                .setDuration(700)
                .setInterpolator(DecelerateInterpolator())
        transaction.commit()
    }

    override fun navigateBack() {
        // Clears the session before restarting the application through the base class, with no
        // extra arguments.
        mSessionManager.clearSession()
        super.restartApplication(null, null)
    }

    override fun onLoginWithMac() {
    }

    override fun onLoginAsSomeoneElse() {
    }

    override fun onBackPressed() {
        // Back press skips fragment navigation entirely and leaves onboarding with the session
        // cleared.
        mSessionManager.clearSession()
        finish()
    }

    override fun onAfterLayout() {
        onBackPressed()
    }

    companion object {
        /**
         * These tags link each fragment replace call to the later findFragmentByTag lookups.
         */
        const val PIN_ENTRY_FRAGMENT_TAG = "TAG_ENTER_PIN_FRAGMENT"
        const val LOCATION_PERMISSION_TAG = "TAG_ACCEPT_LOCATION_PERMISSION"
        const val TWO_FA_ENTRY_TAG = "TAG_SET_UP_TWO_FA"

        fun createIntent(context: Context): Intent = Intent(context, OnBoardingActivity::class.java)
    }

    override fun onLoginSuccessAnimationEnd() {
    }

}
