/*
 * Declares one shared AnalyticsEvent recording an edit of a nickname.
 */
package analytics.events

import analytics.AnalyticsEvent

object EditNicknameEvent : AnalyticsEvent(category = "Edit nickname - Edit")
