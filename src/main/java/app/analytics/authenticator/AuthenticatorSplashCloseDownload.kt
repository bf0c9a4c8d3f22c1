package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * The event for when a user taps the close button on the authenticator splash screen to download the app.
 */
object AuthenticatorSplashCloseDownload : AnalyticsEvent("authenticator_splash_close") {
    init {
        // Same close event name as the activate variant; the option marks download.
        addParameter("option", "download")
    }
}
