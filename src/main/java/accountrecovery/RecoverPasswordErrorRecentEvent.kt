/*
 * Analytics event with the fixed label "Recover password - error - recent".
 */
package accountrecovery

import analytics.AnalyticsEvent

class RecoverPasswordErrorRecentEvent : AnalyticsEvent("Recover password - error - recent")
