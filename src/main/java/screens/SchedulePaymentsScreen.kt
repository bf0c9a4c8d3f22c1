/*
 * Screen view reported under the name "Scheduled payments".
 */
package screens

import analytics.AnalyticsScreenView

class SchedulePaymentsScreen : AnalyticsScreenView("Scheduled payments")
