/*
 * Hosts the recover-mac steps of RecoverMacBase. createStepFragment maps each RecoverStep to its
 * fragment. initViews builds the DI component, stores it, and then injects this activity.
 * featureFlagManager is read right after super.onCreate, so injection must have happened by then.
 * The NTB flag picks the background drawable.
 */
package au.com.valrevan.authentication.view.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import au.com.afg.R
import au.com.valrevan.recover.model.RecoverStep
import authentication.RecoverMacOtpEvent
import authentication.RecoverMacPasswordEvent
import app.common.StateSource
import app.authentication.di.RecoverMacComponent2
import app.authentication.di.RecoverMacComponent
import app.featureflags.FeatureFlag
import app.auth.flow.RecoverMacBase
import javax.inject.Inject
import app.modules.MacRecoverModule
import app.util.getAppComponent

class ValrevanRecoverMacActivity : RecoverMacBase<RecoverMacComponent>() {

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Lazy lookup after the layout is set. It is null when R.id.video_fragment is absent.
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
     * Only these three steps are valid here. Any other, such as ENTER_MAC, reaches the else branch
     * and throws UnsupportedOperationException.
     */
    override fun createStepFragment(step: RecoverStep): Fragment {
        return when (step) {
            RecoverStep.ENTER_NAME -> RecoverMacPasswordEvent()
            RecoverStep.ENTER_DATE_OF_BIRTH -> RecoverMacOtpEvent()
            RecoverStep.ENTER_EMAIL -> RecoverMacFragment()
            else -> throw UnsupportedOperationException("$step not supported here")
        }
    }

    override fun initViews() {
        // Each call builds a new component from the app component and a fresh MacRecoverModule.
        val component = RecoverMacComponent2.newBuilder()
            .setDependencies(getAppComponent())
            .setModule(MacRecoverModule())
            .build()
        // component has to be set first, because requireComponent reads back the component stored
        // here.
        this.component = component
        provideComponent().inject(this)
    }
}
