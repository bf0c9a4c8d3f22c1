/*
 * Login screen that chooses its background image by feature flag and turns the callbacks of
 * LoginActivity into navigation. Dependencies come from LoginWithMacComponent2, built from the app
 * component and a SecurityPresenterFactory holding the EXTRA_MAC extra of the launch intent.
 * featureFlagManager is read right after super.onCreate, so injection has to have run by then, or
 * the lateinit read throws. The overrides open the forgotten-details, dashboard, onboarding or
 * locked screens, or queue a background worker.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity
import au.com.valrevan.service.FirstLoginBackgroundWorker
import app.common.StateSource
import app.authentication.di.LoginWithMacComponent2
import app.authentication.di.SecurityPresenterFactory
import app.featureflags.FeatureFlag
import javax.inject.Inject
import app.login.view.LoginActivity
import app.navigation.IntentFactory
import app.util.getAppComponent
import app.util.releaseAppComponent

class ValrevanLoginWithMacActivity : LoginActivity() {

    @Inject
    lateinit var viewModelFactory: IntentFactory

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Lazy, so the lookup runs after the layout is set. findViewById returns null when the layout
     * has no R.id.video_fragment, hence the safe calls below.
     */
    private val videoView by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the NTB flag allowed, the vector drawable is used; otherwise bg_app_onboarding is
        // used.
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            videoView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            videoView?.setImageResource(R.drawable.bg_app_onboarding)
        }

    }

    override fun hideKeyboard() {
        // Only releases the app component; nothing else happens here.
        releaseAppComponent()
    }

    override fun injectDependencies() {
        // If the launch intent has no EXTRA_MAC extra, getStringExtra passes null to
        // SecurityPresenterFactory.
        LoginWithMacComponent2.builder()
            .appComponent(getAppComponent())
            .module(SecurityPresenterFactory(intent.getStringExtra("EXTRA_MAC")))
            .build()
            .inject(this)
    }

    override fun onSubmit() {
        // Queues FirstLoginBackgroundWorker with this activity as context and does not navigate.
        FirstLoginBackgroundWorker.enqueue(this)
    }

    override fun onNext() {
        // Opens the forgotten-details screen with a scene transition. This activity is not
        // finished, so Back returns to it.
        ContextCompat.startActivity(
            this,
            Intent(this, ValrevanForgottenDetailsActivity::class.java),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    override fun clearErrors() {
        // overridePendingTransition applies to the startActivity just before it. finish then
        // removes login from the back stack, so Back does not return here.
        startActivity(DashboardActivity.newIntent(this))
        overridePendingTransition(R.anim.splash_screen_fade_in, R.anim.splash_screen_stay)
        finish()
    }

    override fun showTerms() {
        // Shows progress, waits 500 ms, opens onboarding with a scene transition and then calls
        // finishDelayed(2000), so this activity stays alive during the transition.
        showProgressDialog()
        handler.postDelayed({
            ContextCompat.startActivity(
                this,
                OnBoardingActivity.createIntent(this),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
            finishDelayed(2000)
        }, 500)
    }

    override fun setButtonState(isEnabled: Boolean, ifMac: String) {
        // Opens the locked screen, passing isEnabled and ifMac through its createIntent.
        ContextCompat.startActivity(
            this,
            ValrevanLockedMacActivity.createIntent(this, isEnabled, ifMac),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
        )
    }
}
