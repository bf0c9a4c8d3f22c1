/*
 * Runs the new-to-bank onboarding screen. An injected presenter drives it through view callbacks,
 * and each callback either places a fragment in fragment_container, toggles the progress bar or
 * updates the PIN screen. The presenter is attached in onResume, detached in onPause and detached
 * again in onDestroy, and its state is saved and restored through the activity bundle. A submitted
 * PIN goes to the presenter as an application id. Back, the toolbar arrow and onAfterLayout all
 * clear session tokens and finish.
 */
package au.com.valrevan.banking.ntb.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.app.Activity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.service.LoadDataBackgroundWorker
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import app.injector.LogoutErrorView
import app.bindings.BiometricAcknowledgeContract
import app.util.findOrAddFragment
import app.util.getAppComponent
import app.util.setVisibleIf
import app.databinding.OnboardingProgressBinding
import app.ui.binding.NtbOnBoardingBinding
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.pin.PinEntryFragment
import app.pin.PinScreenFragment
import app.ntb.presenter.TaxFileNumberPresenter
import app.di5.OnBoardingComponent
import app.di5.ServiceFactory
import app.twofa.inject.TwoFaNavigationFragment
import javax.inject.Inject

class NtbOnBoardingActivity : BaseActivity(), PinEntryFragment.OnPinFragmentInteractionListener,
    LogoutErrorView,
    BaseView, BiometricAcknowledgeContract.Listener {

    @Inject
    lateinit var ntbOnBoardingPresenter: TaxFileNumberPresenter

    @Inject
    lateinit var lottieHelper: LottieHelper

    override fun getActivity(): Activity =
        this

    override fun getContext(): Context =
        applicationContext

    @Inject
    lateinit var featureFlagManager: StateSource

    private lateinit var binding: NtbOnBoardingBinding
    private val videoView: ImageView? by lazy { findViewById<ImageView>(R.id.video_fragment) }
    private lateinit var contentBinding: OnboardingProgressBinding

    /**
     * One transition instance is shared by every fragment added through findOrAddFragment: a 700 ms slide
     * in from the right that slows down at the end.
     */
    private val slideTransition: Transition =
        Slide(Gravity.RIGHT).setDuration(700L).setInterpolator(DecelerateInterpolator())

    private fun setupInjection() {
        OnBoardingComponent.builder()
            .appComponent(getAppComponent(this))
            .onBoardingModule(ServiceFactory())
            .build()
            .injectNtbOnBoardingActivity(this)
    }

    override fun onPinSubmitted(pin: String) {
        // The entered PIN is handed over unchanged as the application id.
        ntbOnBoardingPresenter.setApplicationId(pin)
    }

    override fun onPinAccepted() {
        // Not Used in NTB
    }

    override fun showMessage(userTwoFaStatus: String) {
        findOrAddFragment("TAG_SET_UP_TWO_FA", R.id.fragment_container, slideTransition) {
            TwoFaNavigationFragment.newInstance(userTwoFaStatus)
        }
    }

    override fun hideProgress() = LoadDataBackgroundWorker.enqueue(this)

    override fun onLoginSuccessAnimationEnd() = ntbOnBoardingPresenter.onBack()

    override fun onLoginWithMac() {
        // Not Used in NTB
    }

    override fun onForgotPin() {
    }

    override fun showProgress() {
        // The safe cast makes this do nothing when no PIN fragment is shown or the tag holds
        // another type.
        val fragment: PinScreenFragment? =
            supportFragmentManager.findFragmentByTag("TAG_ENTER_PIN_FRAGMENT") as? PinScreenFragment
        fragment?.showSuccessAnimation()
    }

    /**
     * Requires the PIN fragment added by finishScreen to be present, because the unchecked cast
     * throws otherwise.
     */
    override fun showTitle(error: String) {
        (supportFragmentManager.findFragmentByTag("TAG_ENTER_PIN_FRAGMENT") as PinScreenFragment).showErrorState(getString(R.string.on_boarding_with_pin_title), error, false)
    }

    override fun showLogoutError(termAccepted: Boolean?) {
        // The support number string is inserted into the verification-failed message.
        val error = getResourceString(
            R.string.user_verification_failed,
            getResourceString(R.string.customer_support_number)
        )
        AlertDialogFactory.createDialogBuilder(this).apply {
            setMessage(error)
            // The label shows "login now" only when termAccepted is exactly true, so null and
            // false both show OK. In every case the original nullable value is passed back to the
            // presenter.
            setPositiveButton(if (termAccepted == true) R.string.button_login_now else R.string.ok) { dialog, _ ->
                ntbOnBoardingPresenter.setTermsAccepted(termAccepted)
                dialog.dismiss()
            }
            // The dialog cannot be cancelled, so pressing the button is the only way to close it,
            // and that is the one path that reports to the presenter.
            setCancelable(false)
        }.create().show()
    }

    /**
     * Like showTitle, this needs the PIN fragment under TAG_ENTER_PIN_FRAGMENT, or the cast
     * throws.
     */
    override fun showDialog() {
        (supportFragmentManager.findFragmentByTag("TAG_ENTER_PIN_FRAGMENT") as PinScreenFragment).updateHeader(getString(R.string.enter_pin_title2), true)
    }

    override fun onAfterLayout() {
        // The toolbar arrow also routes here, so it ends the screen in the same way as the back
        // key.
        onBackPressed()
    }

    override fun dismiss() {
        // dismiss hides the onboarding progress bar, and hideKeyboard below shows it.
        contentBinding.onboardingProgressBar.setVisibleIf(false)
    }

    override fun navigateBack() {
        // Tokens are cleared before the base class handles the "login" error.
        sessionManager.clearTokens()
        super.showAnswerError("login", null)
    }

    override fun hideKeyboard() {
        contentBinding.onboardingProgressBar.setVisibleIf(true)
    }

    override fun onReady() {
        findOrAddFragment("TAG_ACKNOWLEDGE_BIOMETRIC", R.id.fragment_container, slideTransition) {
            BiometricAcknowledgeContract.Factory.create()
        }
    }

    override fun onFlowStart() {
        ntbOnBoardingPresenter.onContinue()
    }

    override fun onBackPressed() {
        // Tokens are cleared before finishing, so leaving onboarding always drops the session.
        sessionManager.clearTokens()
        finish()
    }

    private fun setupToolbar() {
        toolbar?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            setNavigationOnClickListener { onAfterLayout() }
            setBackgroundColor(ContextCompat.getColor(this@NtbOnBoardingActivity, R.color.transparent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the base setup and the later presenter calls
        // find their fields set.
        setupInjection()
        super.onCreate(savedInstanceState)

        binding = NtbOnBoardingBinding.inflate(layoutInflater)
        // The progress layout is bound to the same root view, so its bar is part of the inflated
        // onboarding layout.
        contentBinding = OnboardingProgressBinding.bind(binding.rootView)
        setContentView(binding.rootView)
        setupToolbar()
        // On a first launch savedInstanceState is null and is passed to the presenter as it is.
        ntbOnBoardingPresenter.restoreInstanceState(savedInstanceState)

        // The NTB feature flag picks the background drawable. If the image view is not found,
        // neither drawable is set.
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            videoView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            videoView?.setImageResource(R.drawable.bg_app_onboarding)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ntbOnBoardingPresenter.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here and again in onDestroy means a destroy that follows a pause calls
        // onDetach twice.
        ntbOnBoardingPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached on every resume, so it is re-attached after each pause.
        ntbOnBoardingPresenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is written after the base class has saved its own state.
        ntbOnBoardingPresenter.saveInstanceState(outState)
    }

    override fun startScreen(intent: Intent) {
        // The next screen is started with a fade, then this activity finishes so back does not
        // return to it.
        activityLauncher.startActivityWithAnimation(this, intent, R.anim.fade_in_activity, R.anim.fade_out_activity)
        finish()
    }

    override fun finishScreen() {
        // The banner layout is used only when the bool resource is true. Otherwise it is null.
        findOrAddFragment("TAG_ENTER_PIN_FRAGMENT", R.id.fragment_container, slideTransition) {
                PinScreenFragment.newInstance(
                    title = getString(R.string.on_boarding_with_pin_title),
                    cancel = getString(R.string.enter_pin_log_out),
                    loginWithMac = false,
                    showAnimation = false,
                    disclaimerBackground = R.drawable.bg_pin_disclaimer,
                    banner = if (resources.getBoolean(R.bool.pin_login_screen_logo_visibile)) R.layout.pin_login_logo else null
                )
            }
    }

    override fun onLoginAsSomeoneElse() {
        // Not Used in NTB
    }

    companion object {

        /**
         * The intent carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, NtbOnBoardingActivity::class.java)
    }
}
