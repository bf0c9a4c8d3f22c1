/*
 * Shows the locked-mac screen on top of MacUnlockActivity. applyExtras builds and injects the
 * component from the reset flag, the reference and the UNLOCK_MAC flag key. onCreate chooses the
 * background by the NTB flag, and showMessage moves on to the unlock screen with the reference.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import au.com.afg.R
import app.authentication.di.LockedMacComponent
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.recover.ui.MacUnlockActivity
import app.support.SupportPresenterFactory
import app.util.getAppComponent
import javax.inject.Inject

class ValrevanLockedMacActivity : MacUnlockActivity() {

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Lazy and nullable, so a layout without video_fragment simply gets no background image.
     */
    private val backgroundView: ImageView? by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    override fun showMessage(reference: String) {
        // The reference is passed on unchanged.
        activityLauncher.startChildActivity(this, ValrevanUnlockMacActivity.createIntent(this, reference))
    }

    /**
     * featureFlagManager is injected only here, so this must have run before onCreate reads the
     * flag.
     */
    override fun applyExtras(isReset: Boolean, reference: String?) {
        LockedMacComponent.builder().appComponent(getAppComponent(this))
            .module(SupportPresenterFactory(isReset, reference, FeatureFlag.UNLOCK_MAC.key)).build().inject(this)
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

    companion object Factory {

        /**
         * The extras are built by MacUnlockActivity.createArgs from isReset and reference rather
         * than being set one by one here.
         */
        fun createIntent(context: Context, isReset: Boolean, reference: String?) =
            Intent(context, ValrevanLockedMacActivity::class.java).apply {
                putExtras(MacUnlockActivity.createArgs(isReset, reference))
            }
    }
}
