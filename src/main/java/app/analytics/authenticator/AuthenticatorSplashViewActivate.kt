package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * The event for when a user is prompted to activate the authenticator app.
 */
object AuthenticatorSplashViewActivate : AnalyticsEvent("authenticator_splash_view") {
    init {
        // Same view event name as the download prompt; the option marks activate.
        addParameter("option", "activate")
    }
}
