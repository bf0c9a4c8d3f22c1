/*
 * Event with no parameters, named for the forgotten details action.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class ForgottenDetailsEvent : AnalyticsEvent("Forgotten details")
