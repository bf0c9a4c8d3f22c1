/*
 * Shows the forgotten-details screen, choosing its background image by the NTB feature flag. Its
 * two callbacks each open a recovery child activity through the launcher: one for the password and
 * one for the mac.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import au.com.afg.R
import app.auth.flow.BaseSupportActivity
import app.authentication.di.ForgottenDetailsComponent
import app.authentication.di.SupportInteractorFactory
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.util.getAppComponent
import javax.inject.Inject

class ValrevanForgottenDetailsActivity : BaseSupportActivity() {

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Lazy and nullable, so a layout without video_fragment simply gets no background image.
     */
    private val backgroundView: ImageView? by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the flag on, the vector background is used; with it off, the other drawable is
        // used.
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            backgroundView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            backgroundView?.setImageResource(R.drawable.bg_app_onboarding)
        }
    }

    override fun injectDependencies() {
        ForgottenDetailsComponent.builder().appComponent(getAppComponent(this))
            .forgottenDetailsModule(SupportInteractorFactory()).build().inject(this)
    }

    /**
     * Opens ValrevanRecoverPasswordActivity as a child through the launcher; onRefresh does the
     * same for ValrevanRecoverMacActivity.
     */
    override fun showEmpty() {
        val intent = Intent(this, ValrevanRecoverPasswordActivity::class.java)
        activityLauncher.startChildActivity(this, intent)
    }

    override fun onRefresh() {
        val intent = Intent(this, ValrevanRecoverMacActivity::class.java)
        activityLauncher.startChildActivity(this, intent)
    }
}
