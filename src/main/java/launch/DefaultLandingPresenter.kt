/*
 * Handles the three landing-screen actions. Each one records an analytics event under its own
 * category and then, except for login, asks the navigator for an intent and hands it to the
 * attached view. Attaching the view records a screen view. The view is nullable, so with no view
 * attached the event is still recorded but nothing is opened.
 */
package launch

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics3.AnalyticsEvents
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.intents.IntentNavigationView
import app.navigation.IntentFactory

class DefaultLandingPresenter(private val analytics: AnalyticsTracker,
                              private val bankingAppNavigator: IntentFactory,
                              private val featureFlagManager: StateSource) : LandingPresenter() {

    override fun onStartApplication() {
        analytics.trackEvent(AnalyticsEvent(category = "ntb_landing_start_application"))
        // The BSA flag picks the start screen: when allowed, the product-type chooser opens,
        // otherwise the application intent.
        if (featureFlagManager.isAllowed(FeatureFlag.BSA.key)) {
            val intent = bankingAppNavigator.createChooseProductTypeIntent()
            view?.run {
                openIntent(intent)
            }
        } else {
            val intent = bankingAppNavigator.createNtbApplicationIntent()
            view?.run {
                openIntent(intent)
            }
        }
    }

    override fun onResumeApplication() {
        analytics.trackEvent(AnalyticsEvent(category = "ntb_landing_resume_application"))
        val intent = bankingAppNavigator.createResumeApplicationIntent()
        view?.run {
            openIntent(intent)
        }
    }

    override fun onLogin() {
        analytics.trackEvent(AnalyticsEvent(category = "ntb_landing_login"))
        view?.showError()
    }

    override fun onAttach(view: IntentNavigationView) {
        super.onAttach(view)
        analytics.trackScreenView(AnalyticsEvents.NtbLandingEvent())
    }
}
