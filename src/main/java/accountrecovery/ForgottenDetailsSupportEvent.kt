/*
 * Analytics event with the fixed label "Forgotten details - support" and no fields.
 */
package accountrecovery

import analytics.AnalyticsEvent

class ForgottenDetailsSupportEvent : AnalyticsEvent("Forgotten details - support")
