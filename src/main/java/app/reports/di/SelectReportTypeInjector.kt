/*
 * Interface through which SelectReportTypeActivity receives its injected dependencies.
 */
package app.reports.di

import au.com.valrevan.reports.view.activity.SelectReportTypeActivity

interface SelectReportTypeInjector {
    fun inject(activity: SelectReportTypeActivity)
}
