/*
 * Creates the report-options presenter for one report. It picks a form item builder from the
 * report type's numeric id and combines it with the services passed to createPresenter and the
 * account, type and report id stored at construction. Only the builder choice depends on data.
 * Every other argument goes straight into ReportOptionsPresenter.
 */
package app.reports.di

import analytics.AnalyticsTracker
import app.error.StatementErrorHandler
import app.reports.items.AccountSelectionItemBuilder
import app.reports.items.AccountSelectionSummaryBuilder
import app.reports.items.FinancialYearItemBuilder
import app.reports.items.ReportDetailsItemBuilder
import app.reports.items.ReportItemBuilder
import app.time.TimeSource
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.search.model.SearchModel
import io.reactivex.Scheduler
import report.options.presenter.FormPresenter
import report.options.presenter.ReportOptionsPresenter
import reports.ReportService
import reports.ReportType

internal class ReportPresenterFactory(
    private val account: Account?,
    private val reportType: ReportType,
    private val reportId: Int
) {

    fun createPresenter(
        reportsRepository: ReportService,
        searchAddressModel: SearchAddressRepository,
        kronosRepository: TimeSource,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        searchModel: SearchModel,
        errorHandler: StatementErrorHandler
    ): FormPresenter {
        // Id 1 gives details, 2 a selection summary, 3 account selection and 4 financial year,
        // each built with reportId. Any other id, such as 5, throws UnsupportedOperationException
        // when createPresenter is called, not when the factory is created.
        val formBuilder: ReportItemBuilder =
            when (reportType.id) {
                1L -> ReportDetailsItemBuilder(reportId)
                2L -> AccountSelectionSummaryBuilder(reportId)
                3L -> AccountSelectionItemBuilder(reportId)
                4L -> FinancialYearItemBuilder(reportId)

                else -> throw UnsupportedOperationException("report id ${reportType.id} is not support yet!")
            }

        // The argument order here differs from createPresenter's, with searchModel before
        // uiScheduler, so changes must follow the ReportOptionsPresenter constructor. A null
        // account is passed on unchanged.
        return ReportOptionsPresenter(
            reportsRepository,
            searchAddressModel,
            kronosRepository,
            searchModel,
            uiScheduler,
            analytics,
            formBuilder,
            account,
            reportType,
            errorHandler
        )
    }
}
