package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * The event for when a user taps the learn more button on the authenticator splash screen.
 */
object AuthenticatorSplashLearnMore : AnalyticsEvent("authenticator_splash_learn_more") {
    init {
        // Always reports the download option whenever this event is sent.
        addParameter("option", "download")
    }
}
