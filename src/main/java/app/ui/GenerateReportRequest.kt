/*
 * Analytics event "Generate Report" carrying the report id as parameter "report".
 */
package app.ui

import analytics.AnalyticsEvent

class GenerateReportRequest(reportId: Long) : AnalyticsEvent("Generate Report") {
  init {
    addParameter("report", reportId)
  }
}
