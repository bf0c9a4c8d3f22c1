/*
 * Creates statement presenters for an account that may be null. Each call combines the given
 * report service, scheduler and analytics with a new BottomSheetItemsBuilder into a
 * DefaultReportsPresenter.
 */
package app.reports.di

import analytics.AnalyticsTracker
import app.reports.items.BottomSheetItemsBuilder
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import report.options.presenter.DefaultReportsPresenter
import report.options.presenter.ReportsPresenter
import reports.ReportService

class StatementPresenterFactory(private val account: Account?) {
    fun createPresenter(
        reportsRepository: ReportService,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): ReportsPresenter {
        val formBuilder = BottomSheetItemsBuilder()

        // The account is passed on as stored, null included.
        return DefaultReportsPresenter(
            reportsRepository,
            uiScheduler,
            analytics,
            formBuilder,
            account
        )
    }
}
