/*
 * Hosts the password-recovery steps and can blur the background on the new-password step.
 * initViews builds and stores the component, injects renderScript and featureFlagManager, and only
 * then creates bitmapTransformer from the injected RenderScript. createStepFragment checks a
 * boolean resource. When it is true, the mac and phone steps restore the plain background and the
 * new-password step starts an asynchronous blur. backgroundResId fixes the NTB-dependent drawable
 * on first use, and both the plain and blurred paths draw from it.
 */
package au.com.valrevan.authentication.view.activity

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.renderscript.RenderScript
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import au.com.afg.R
import au.com.valrevan.recover.model.RecoverStep
import authentication.RecoverPasswordEvent
import app.blur.RenderScriptBlurTransform
import app.common.StateSource
import app.authentication.di.RecoverPasswordComponent
import app.authentication.di.RecoverPasswordComponent2
import app.featureflags.FeatureFlag
import app.auth.flow.RecoverPasswordBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import log.logError
import app.modules.PasswordDataModule
import app.util.BitmapUtils
import app.util.getAppComponent

class ValrevanRecoverPasswordActivity : RecoverPasswordBase<RecoverPasswordComponent2>() {
    @Inject
    lateinit var renderScript: RenderScript

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Set in initViews and read in applyBlurBackground. Blurring before initViews runs throws on
     * the uninitialized lateinit.
     */
    lateinit var bitmapTransformer: RenderScriptBlurTransform

    /**
     * The two radii are passed in this order to RenderScriptBlurTransform together with the colour
     * filter.
     */
    private val blurRadiusSmall = 6F
    private val blurRadiusLarge = 12F

    private val videoView by lazy {
        findViewById<ImageView>(R.id.video_fragment)
    }

    /**
     * Evaluated once on first use, after injection. Later flag changes do not alter it while the
     * activity lives.
     */
    private val backgroundResId by lazy {
        if (featureFlagManager.isAllowed(FeatureFlag.NTB.key)) {
            R.drawable.bg_app_onboarding_vector
        } else {
            R.drawable.bg_app_onboarding
        }
    }

    /**
     * Returns without change if the drawable cannot be loaded. The bitmap conversion runs on the
     * calling thread because it is an argument, while the blur runs on the io scheduler. On error
     * the failure is logged and backgroundImage keeps its current image.
     */
    private fun applyBlurBackground() {
        val drawable = ContextCompat.getDrawable(this, backgroundResId)
            ?: return
        // Blur off the main thread, then show the result on the main thread
        BitmapUtils.transformLazily(
            resources,
            BitmapUtils.drawableToBitmap(drawable),
            bitmapTransformer
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { backgroundImage.setImageBitmap(it) },
                { it.logError("ValrevanRecoverPasswordActivity", "error bluring background") }
            )
    }

    /**
     * Restores the unblurred drawable over any earlier blur result.
     */
    private fun resetBackground() {
        backgroundImage.setImageResource(backgroundResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // videoView gets the same flag-based drawable; only backgroundImage is ever blurred.
        videoView?.setImageResource(backgroundResId)
    }

    override fun createStepFragment(step: RecoverStep): Fragment {
        // When this resource is false, no step changes backgroundImage.
        val blur = resources.getBoolean(R.bool.blur_background_for_recover_enter_new_password)
        return when (step) {
            // For example, with blur on, moving from ENTER_NEW_PASSWORD back to ENTER_MAC calls
            // resetBackground and removes the blur.
            RecoverStep.ENTER_MAC -> {
                if (blur) resetBackground()
                RecoverPasswordEvent()
            }
            RecoverStep.ENTER_PHONE_NUMBER -> {
                if (blur) resetBackground()
                RecoverPasswordMfaFragment()
            }
            RecoverStep.ENTER_NEW_PASSWORD -> {
                if (blur) applyBlurBackground()
                RecoverPasswordFragment()
            }
            else -> throw UnsupportedOperationException("$step not supported here")
        }
    }

    /**
     * The order is required. The component must be stored before provideComponent, and inject must
     * fill renderScript before the transformer is built; building it earlier would read an
     * uninitialized lateinit and throw.
     */
    override fun initViews() {
        val component = RecoverPasswordComponent.builder()
            .appComponent(getAppComponent())
            .module(PasswordDataModule("disclaimers"))
            .build()
        this.component = component
        provideComponent().inject(this)

        bitmapTransformer = RenderScriptBlurTransform(
            renderScript,
            blurRadiusSmall,
            blurRadiusLarge,
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.blurred_filter),
                PorterDuff.Mode.SRC_OVER
            )
        )
    }
}
