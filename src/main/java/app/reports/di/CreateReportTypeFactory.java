package app.reports.di;

import analytics.AnalyticsTracker;
import p00.u_2;
import report.options.presenter.ReportsPresenter;
import reports.ReportService;

import javax.inject.Provider;

/**
 * Builds a ReportsPresenter from module.createPresenter with report service, u_2 and tracker, in
 * that order.
 */
public final class CreateReportTypeFactory implements Provider<ReportsPresenter> {
  private final StatementPresenterFactory module;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<AnalyticsTracker> reportAnalyticsProvider;

  public CreateReportTypeFactory(
      StatementPresenterFactory module,
      Provider<ReportService> reportServiceProvider,
      Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> reportAnalyticsProvider) {
    this.module = module;
    this.reportServiceProvider = reportServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
  }

  @Override
  public ReportsPresenter get() {
    // The three providers are resolved on every call; nothing is cached here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createPresenter(
            reportServiceProvider.get(), schedulerProvider.get(), reportAnalyticsProvider.get()));
  }

  /**
   * Proxies {@link StatementPresenterFactory#createPresenter(ReportService, u_2, AnalyticsTracker)}.
   */
  public static ReportsPresenter proxyReportType(
      StatementPresenterFactory instance,
      ReportService reportService,
      u_2 scheduler,
      AnalyticsTracker reportAnalytics) {
    // Same order as get(). Since the three types differ, a swap here will not compile.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(reportService, scheduler, reportAnalytics));
  }
}
