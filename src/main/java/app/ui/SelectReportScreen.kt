/*
 * Analytics screen view named "Select Report", with no other behavior.
 */
package app.ui

import analytics.AnalyticsScreenView

class SelectReportScreen : AnalyticsScreenView("Select Report")
