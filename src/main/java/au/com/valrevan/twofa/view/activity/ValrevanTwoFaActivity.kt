/*
 * Valrevan variant of the two-factor activity. It injects itself from the app component and
 * supplies TwoFaNavigationFragment as the setup fragment. After the base onCreate has set the
 * layout, it picks the onboarding background by the NTB feature flag.
 */
package au.com.valrevan.twofa.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import au.com.afg.R
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.twofa.inject.SetupTwoFaFragment
import app.twofa.inject.TwoFaNavigationFragment
import app.util.getAppComponent
import javax.inject.Inject

class ValrevanTwoFaActivity : TwoFaBaseActivity() {

    /**
     * Lazy, so the lookup happens after the base onCreate has called setContentView. The value is
     * nullable, hence the safe calls below.
     */
    private val videoImageView: ImageView? by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    @Inject
    lateinit var featureFlagManager: StateSource

    override fun injectDependencies() {
        (this).getAppComponent().inject(this@ValrevanTwoFaActivity)
    }

    override fun createSetupFragment(userTwoFaStatus: String): SetupTwoFaFragment {
        return TwoFaNavigationFragment.newInstance(userTwoFaStatus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // featureFlagManager is already injected here, because the base onCreate calls
        // injectDependencies first.
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            videoImageView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            videoImageView?.setImageResource(R.drawable.bg_app_onboarding)
        }
    }

    companion object {
        fun createIntent(context: Context, userTwoFaStatus: String): Intent {
            return TwoFaBaseActivity.createIntent(context, userTwoFaStatus, ValrevanTwoFaActivity::class.java)
        }
    }
}
