package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * The event for when a user taps the action button on the authenticator splash screen to activate the app.
 */
object AuthenticatorSplashActivateAction : AnalyticsEvent("authenticator_splash_action") {
    init {
        // Shares its event name with the download action; only this option value tells them apart.
        addParameter("option", "activate")
    }
}
