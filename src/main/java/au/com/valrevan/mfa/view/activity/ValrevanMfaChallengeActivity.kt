/*
 * Hosts an MFA challenge. launchAction builds an MfaComponent from the app component and the
 * challenge details, stores it, and injects the activity. Each show callback swaps a tagged
 * fragment into frame_content, and those fragments inject themselves from the same stored
 * component. Between onResume and onPause the activity listens to the token manager. Status-button
 * actions and back presses go to the presenter.
 */
package au.com.valrevan.mfa.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.core.NtbTokenManager
import app.featureflags.FeatureFlag
import app.mfa.injection.MfaChallengeFactory
import app.mfa.injection.MfaChallengeListener
import app.mfa.injection.MfaComponent
import app.mfa.push.ChallengeLoadingFragment
import app.mfa.push.PushNotificationViaAuthenticatorFragment
import app.status.fragment.BaseStatusFragment
import app.status.fragment.StatusFragment
import au.com.afg.R
import au.com.valrevan.repository.mfa.model.MfaQuestions
import app.util.getAppComponent
import javax.inject.Inject
import mfa.MfaScreenView

class ValrevanMfaChallengeActivity : BaseMfaActivity<MfaChallengeListener>(),
    BaseStatusFragment.StatusListener {

    /**
     * lateinit: reading this before launchAction has injected it throws
     * UninitializedPropertyAccessException, and onResume and onPause read it.
     */
    @Inject
    lateinit var ntbSessionManager: NtbTokenManager

    override val mfaActionId: String
        get() = "au.com.valrevan.authenticator"

    override val securityTag: String
        get() = "064149FB65A5C0A5D71E28EEB6F5FF1BA71E50EDFA46C7E3CF0DE50C948D5CC5"

    /**
     * Read from resources on every access, so it needs a live context.
     */
    override val purposeTag: String
        get() = getString(R.string.permission_name_same_device)

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so the activity only hears token events while it is
        // in the foreground, and each add is matched by a remove.
        ntbSessionManager.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        ntbSessionManager.removeListener(this)
    }

    override fun launchAction(
        activityId: String,
        analyticsActionTag: String,
        mfaAction: String,
        mobileNumber: String?
    ) {
        // The factory receives the same-device feature flag key along with the ids, the action and
        // an optional mobile number.
        val component: MfaChallengeListener = MfaComponent.builder()
            .setDependencies(getAppComponent(this))
            .setModule(
                MfaChallengeFactory(
                    activityId,
                    analyticsActionTag,
                    mfaAction,
                    FeatureFlag.MFA_CHALLENGE_SAME_DEVICE.key,
                    mobileNumber
                )
            )
            .build()
        // The component must be stored before componentOrThrow is read on the next line. The child
        // fragments' injectDependencies read it later too.
        this.component = component
        componentOrThrow.inject(this)
    }

    /**
     * Skips the swap when a fragment with this tag is already present and visible, so repeating
     * the same show call does not restart its screen. A fragment that was found but is not visible
     * is replaced. create runs only when a swap happens. The transaction is not added to the back
     * stack, and commit throws IllegalStateException if it is called after the activity's state
     * has been saved.
     */
    private fun replaceFragment(tag: String, create: () -> Fragment) {
        val currentFragment = supportFragmentManager.findFragmentByTag(tag)
        if (currentFragment == null || !currentFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .replace(R.id.frame_content, create.invoke(), tag)
                .commit()
        }
    }

    override fun showSoftLock(lockoutTimeMillis: Long, startTimeJodaMills: Long) {
        // The two times are passed through in the order SoftLockFragment.create expects.
        replaceFragment("fragment_soft_lock", { SoftLockFragment.create(lockoutTimeMillis, startTimeJodaMills) })
    }

    override fun showPushChallenge() {
        replaceFragment("fragment_push_notification", { PushNotificationFragment.create() })
    }

    override fun showWaitingForAuthenticator() {
        replaceFragment("fragment_push_notification_via_authenticator", { PushNotificationViaAuthenticatorFragment() })
    }

    override fun showLoading() {
        replaceFragment("fragment_loading", { ChallengeLoadingFragment.create() })
    }

    override fun showDeclined(txt: String) {
        // The Close button carries action 1. onStatusAction sends it to onBackPressed because it
        // is neither 1990 nor 1991.
        replaceFragment("fragment_action_denied", {
            StatusFragment.newInstance(
                BaseStatusFragment.StatusData(
                    title = txt,
                    lottieImageRes = R.raw.lottie_mfa_challenge_danger,
                    buttons = listOf(BaseStatusFragment.StatusBtn("Close", 1))
                )
            )
        })
    }

    override fun createStatusFragment(statusData: BaseStatusFragment.StatusData): Fragment {
        return StatusFragment.newInstance(statusData)
    }

    override fun showQuestions(mfaQuestions: MfaQuestions) {
        replaceFragment("fragment_question", { MfaQuestionsFragment.create(mfaQuestions) })
    }

    override fun showMethodSelection() {
        replaceFragment("fragment_switch", { SwitchFragment.create() })
    }

    override fun showNoAuthenticatorFound() {
        replaceFragment("fragment_no_authenticator_error", {
            // These run inside the lambda, so the title and the close button change only when the
            // error fragment is actually swapped in.
            setScreenTitle("", true)
            setNavigationButton(MfaScreenView.NavigationButton.CLOSE)
            NoAuthenticatorErrorFragment.create()
        })
    }

    override fun showRollingCodeChallenge() {
        replaceFragment("fragment_rolling_code", { RollingCodeFragment.create() })
    }

    override fun showSmsChallenge() {
        replaceFragment("fragment_sms_code", { SmsCodeFragment.create() })
    }

    override fun onStatusAction(statusButtonAction: Int) {
        when (statusButtonAction) {
            // 1990 confirms a logout, 1991 starts one, and any other action acts as back.
            1990 -> presenter.onLogoutConfirmed()
            1991 -> presenter.logout()
            else -> presenter.onBackPressed()
        }
    }

    override fun onBackClicked() {
        presenter.onBackPressed()
    }

    override fun onSessionExpired(message: String?, trying: Boolean) {
        // Expiry is passed to the base handling only while the token manager reports it is not
        // initialized. Otherwise the event is ignored here.
        if (!ntbSessionManager.isInitialized()) {
            super.onSessionExpired(message, trying)
        }
    }

    companion object Companion {
        /**
         * analyticsActionTag defaults to the action, and the mobile number defaults to null.
         */
        fun createIntent(
            context: Context,
            activityId: String,
            action: String,
            analyticsActionTag: String = action,
            mobileNumber: String? = null
        ): Intent {
            val intent = Intent(context, ValrevanMfaChallengeActivity::class.java)
            // The arguments are packed in the same order launchAction receives them: activityId,
            // analyticsActionTag, action, mobileNumber.
            intent.putExtras(
                BaseMfaActivity.createArguments(
                    activityId,
                    analyticsActionTag,
                    action,
                    mobileNumber
                )
            )
            return intent
        }
    }
}
