package analytics.events

import analytics.AnalyticsEvent

/**
 * Singleton event; the name string is sent exactly as written.
 */
object TrustedBrowserManageEvent : AnalyticsEvent(eventName = "Trusted browser - Manage")
