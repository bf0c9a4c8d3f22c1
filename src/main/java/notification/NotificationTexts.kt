/*
 * Holds analytics names for notification screens and events, exposed as static fields for Java
 * callers, along with the two tracking types built from them.
 */
package notification

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object NotificationTexts {

    @JvmStatic
    val historyTitle ="Notification history"
    @JvmStatic
    val clickPurchaseTitle = "click purchase notification"

    class NotificationHistory : AnalyticsScreenView(historyTitle)
    class ClickPurchaseNotification : AnalyticsEvent(clickPurchaseTitle)
}
