package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * The event for when a user taps the close button on the authenticator splash screen to activate the app.
 */
object AuthenticatorSplashCloseActivate : AnalyticsEvent("authenticator_splash_close") {
    init {
        // Same close event name as the download variant; the option marks activate.
        addParameter("option", "activate")
    }
}
