/*
 * Screen view whose name embeds the id: 12 gives "Generate Report 12".
 */
package app.ui

import analytics.AnalyticsScreenView

class GenerateReportScreen(reportId: Long) : AnalyticsScreenView("Generate Report $reportId")
