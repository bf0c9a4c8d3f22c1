/*
 * Supplies a ReportsPresenter by resolving three providers and passing their values to the
 * module's createPresenter. The static proxy does the same with values the caller has already
 * resolved, and DaggerSelectReportTypeModule uses that proxy. Nothing is fetched at construction,
 * only on each get() call.
 */
package app.reports.di;

import analytics.AnalyticsTracker;
import io.reactivex.Scheduler;
import report.options.presenter.ReportsPresenter;
import reports.ReportService;

import javax.inject.Provider;

/**
 * Builds a ReportsPresenter from module.createPresenter with report service, Scheduler and tracker, in
 * that order.
 */
public final class CreateReportTypeFactory implements Provider<ReportsPresenter> {
  private final StatementPresenterFactory module;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> reportAnalyticsProvider;

  public CreateReportTypeFactory(
      StatementPresenterFactory module,
      Provider<ReportService> reportServiceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> reportAnalyticsProvider) {
    this.module = module;
    this.reportServiceProvider = reportServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
  }

  @Override
  public ReportsPresenter get() {
    // Every call asks each provider again and calls createPresenter again, so the factory caches
    // nothing. A null presenter raises a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createPresenter(
            reportServiceProvider.get(), schedulerProvider.get(), reportAnalyticsProvider.get()));
  }

  /**
   * Proxies {@link StatementPresenterFactory#createPresenter(ReportService, Scheduler, AnalyticsTracker)}.
   */
  public static ReportsPresenter proxyReportType(
      StatementPresenterFactory instance,
      ReportService reportService,
      Scheduler scheduler,
      AnalyticsTracker reportAnalytics) {
    // Kept in step with get(): the same three parameters in the same order, with the same null
    // check.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(reportService, scheduler, reportAnalytics));
  }
}
