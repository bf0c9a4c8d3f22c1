/*
 * Analytics screen view recorded under the screen name "Notifications".
 */
package notifications2

import analytics.AnalyticsScreenView

class NotificationsPage : AnalyticsScreenView("Notifications")
