/*
 * Result screen shared by the recovery flows, reached through one of four intent builders in the
 * companion. Each builder adds a single payload under its own extra key, so the key an intent
 * carries tells which kind of result it holds. Dependencies come from RecoverDetailsComponent,
 * built from the app component and a new SupportModule. onCreate then chooses the background by
 * the NTB flag, which needs featureFlagManager injected before that read.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import au.com.afg.R
import app.common.StateSource
import app.authentication.di.RecoverDetailsComponent
import app.featureflags.FeatureFlag
import app.auth.flow.FailedPayload
import app.auth.flow.RecoveryResultActivity
import app.auth.flow.SuccessMacSentPayload
import app.auth.flow.SuccessPasswordResetPayload
import app.auth.flow.SuccessUnlockMacPayload
import javax.inject.Inject
import app.modules.SupportModule
import app.util.getAppComponent

class ValrevanRecoverDetailsResultActivity : RecoveryResultActivity() {

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Resolved lazily after the layout exists. It is null if the layout lacks R.id.video_fragment.
     */
    private val videoView by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    /**
     * Must have run before onCreate reads featureFlagManager; an uninjected lateinit read throws.
     */
    override fun injectDependencies() {
        RecoverDetailsComponent.newBuilder()
            .setDependencies(getAppComponent())
            .setModule(SupportModule())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the NTB flag allowed, the vector background is used; otherwise bg_app_onboarding.
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            videoView?.setImageResource(R.drawable.bg_app_onboarding_vector)
        } else {
            videoView?.setImageResource(R.drawable.bg_app_onboarding)
        }

    }

    companion object {
        /**
         * Every builder makes an explicit intent for this class with one extra. Only the key and
         * payload type differ, for example dataRecoverFailed for a FailedPayload.
         */
        fun createRecoverFailedIntent(context: Context, payload: FailedPayload): Intent = Intent(context, ValrevanRecoverDetailsResultActivity::class.java).apply {
            putExtra("dataRecoverFailed", payload)
        }

        fun createRecoverSuccessMacIntent(context: Context, payload: SuccessMacSentPayload): Intent = Intent(context, ValrevanRecoverDetailsResultActivity::class.java).apply {
            putExtra("dataRecoverSuccessMac", payload)
        }

        /**
         * MfaRecoverFragment.createPasswordIntent uses this builder for the password-reset success
         * case.
         */
        fun createRecoverSuccessPasswordIntent(context: Context, payload: SuccessPasswordResetPayload): Intent = Intent(context, ValrevanRecoverDetailsResultActivity::class.java).apply {
            putExtra("dataRecoverSuccessPassword", payload)
        }

        fun createUnlockSuccessMacIntent(context: Context, payload: SuccessUnlockMacPayload): Intent = Intent(context, ValrevanRecoverDetailsResultActivity::class.java).apply {
            putExtra("dataUnlockSuccessMac", payload)
        }
    }
}
