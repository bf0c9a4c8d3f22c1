package openaccount.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

/**
 * The nickname step of the open savings account flow: the screen, a saved nickname and a skipped
 * one.
 */
object OpenAccountAnalytics {

    class EnterNickname : AnalyticsScreenView("Open account - enter nickname")

    class UpdateNickname : AnalyticsEvent("open_account_update_nickname")

    class SkipNickname : AnalyticsEvent("open_account_skip_nickname")
}
