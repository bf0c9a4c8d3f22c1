package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * The event for when a user is prompted to download the authenticator app.
 */
object AuthenticatorSplashViewDownload : AnalyticsEvent("authenticator_splash_view") {
    init {
        // Same view event name as the activate prompt; the option marks download.
        addParameter("option", "download")
    }
}
