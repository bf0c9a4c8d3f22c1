package au.com.valrevan.authentication.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import au.com.afg.R
import app.auth.flow.BaseSupportActivity
import di.DaggerForgottenDetailsComponent
import di.ForgottenDetailsModule
import app.featureflags.FeatureFlagManager
import app.featureflags.FeatureFlag
import util.appComponent
import javax.inject.Inject

/**
 * Forgotten-details entry screen. The NTB flag picks the background.
 */
class ValrevanForgottenDetailsActivity : BaseSupportActivity() {

    @Inject
    lateinit var featureFlagManager: FeatureFlagManager

    /**
     * The lookup is deferred to first use in onCreate. Null-safe calls tolerate a layout without
     * this id.
     */
    private val backgroundView: ImageView? by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With NTB enabled the vector background is used, otherwise the bitmap one.
        if (featureFlagManager.isEnabled(FeatureFlag.NTB.key)) {
            backgroundView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            backgroundView?.setImageResource(R.drawable.bg_app_onboarding)
        }
    }

    override fun injectDependencies() {
        DaggerForgottenDetailsComponent.builder().applicationComponent(appComponent(this))
            .forgottenDetailsModule(ForgottenDetailsModule()).build().inject(this)
    }

    override fun showRecoverPassword() {
        // Both recovery flows start as child activities of this screen.
        val intent = Intent(this, ValrevanRecoverPasswordActivity::class.java)
        activityLauncher.startChildActivity(this, intent)
    }

    override fun showRecoverMac() {
        val intent = Intent(this, ValrevanRecoverMacActivity::class.java)
        activityLauncher.startChildActivity(this, intent)
    }
}
