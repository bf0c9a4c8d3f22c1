/*
 * Interface through which GenerateReportActivity receives its injected dependencies.
 */
package app.reports.di

import au.com.valrevan.reports.view.activity.GenerateReportActivity

interface GenerateReportInjector {
    fun inject(activity: GenerateReportActivity)
}
