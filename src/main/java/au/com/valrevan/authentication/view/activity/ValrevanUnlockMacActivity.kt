/*
 * Hosts the unlock-mac steps of RecoverStepsActivity. The DI component is built only in
 * setMacAddress, with a PasswordSetupModule holding the given mac, so injection happens only once
 * that method is called. onCreate reads featureFlagManager right after super.onCreate, so
 * setMacAddress must have run by then. createIntent places the mac in the launch extras through
 * RecoverStepsActivity.createArgs.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import au.com.afg.R
import au.com.valrevan.recover.model.RecoverStep
import authentication.UnlockMacEvent
import app.common.StateSource
import app.authentication.di.UnlockMacComponent2
import app.authentication.di.UnlockMacComponent
import app.featureflags.FeatureFlag
import javax.inject.Inject
import app.modules.PasswordSetupModule
import app.recover.ui.RecoverStepsActivity
import app.util.getAppComponent

class ValrevanUnlockMacActivity : RecoverStepsActivity<UnlockMacComponent>() {
    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Lazy lookup after the layout is set. It is null if R.id.video_fragment is missing.
     */
    private val videoView by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            videoView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            videoView?.setImageResource(R.drawable.bg_app_onboarding)
        }

    }

    /**
     * Three steps are supported; any other step throws UnsupportedOperationException.
     */
    override fun createStepFragment(step: RecoverStep): Fragment {
        return when (step) {
            RecoverStep.ENTER_MAC -> UnlockMacEvent()
            RecoverStep.ENTER_PHONE_NUMBER -> UnlockMacMfaFragment()
            RecoverStep.ENTER_SMS -> UnlockMacFragment()
            else -> throw UnsupportedOperationException("$step not supported here")
        }
    }

    /**
     * mac may be null and is passed unchanged to PasswordSetupModule. Each call builds and stores
     * a new component, replaces the previous one, and injects this activity again.
     */
    override fun setMacAddress(mac: String?) {
        val component = UnlockMacComponent2.builder()
            .appComponent(getAppComponent())
            .module(PasswordSetupModule(mac))
            .build()
        this.component = component
        // requireComponent reads the component stored on the line above, so that assignment must
        // come first.
        requireComponent.inject(this)
    }

    companion object {
        /**
         * mac may be null. createArgs turns it into arguments that are merged into the intent's
         * extras.
         */
        fun createIntent(context: Context, mac: String?): Intent = Intent(
            context, ValrevanUnlockMacActivity::class.java
        ).apply {
            putExtras(RecoverStepsActivity.createArgs(mac))
        }
    }
}
