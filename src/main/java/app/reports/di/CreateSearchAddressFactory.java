package app.reports.di;

import analytics.AnalyticsTracker;
import app.error.StatementErrorHandler;
import app.time.TimeSource;
import au.com.valrevan.repository.profile.model.SearchAddressRepository;
import au.com.valrevan.search.model.SearchModel;
import p00.u_2;
import reports.ReportService;
import report.options.presenter.FormPresenter;

import javax.inject.Provider;

/**
 * Builds a FormPresenter from module.createPresenter with seven dependencies. The error handler is
 * a StatementErrorHandler, not the DefaultErrorHandler used elsewhere.
 */
public final class CreateSearchAddressFactory implements Provider<FormPresenter> {
  private final ReportPresenterFactory module;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<SearchAddressRepository> searchRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<AnalyticsTracker> reportAnalyticsProvider;

  private final Provider<SearchModel> searchModelProvider;

  private final Provider<StatementErrorHandler> errorSourceProvider;

  /**
   * All seven provider types are distinct, so a reordered parameter list fails to compile instead
   * of wiring the wrong value.
   */
  public CreateSearchAddressFactory(
      ReportPresenterFactory module,
      Provider<ReportService> reportServiceProvider,
      Provider<SearchAddressRepository> searchRepositoryProvider,
      Provider<TimeSource> timeSourceProvider,
      Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> reportAnalyticsProvider,
      Provider<SearchModel> searchModelProvider,
      Provider<StatementErrorHandler> errorSourceProvider) {
    this.module = module;
    this.reportServiceProvider = reportServiceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
    this.searchModelProvider = searchModelProvider;
    this.errorSourceProvider = errorSourceProvider;
  }

  @Override
  public FormPresenter get() {
    // Each provider is resolved once per call, left to right, so their side effects run in this
    // order.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createPresenter(
            reportServiceProvider.get(),
            searchRepositoryProvider.get(),
            timeSourceProvider.get(),
            schedulerProvider.get(),
            reportAnalyticsProvider.get(),
            searchModelProvider.get(),
            errorSourceProvider.get()));
  }

  /**
   * Proxies {@link ReportPresenterFactory#createPresenter(ReportService, SearchAddressRepository, TimeSource, u_2, AnalyticsTracker, SearchModel, StatementErrorHandler)}.
   */
  public static FormPresenter proxySearchAddress(
      ReportPresenterFactory instance,
      ReportService reportService,
      SearchAddressRepository searchRepository,
      TimeSource timeSource,
      u_2 scheduler,
      AnalyticsTracker reportAnalytics,
      SearchModel searchModel,
      StatementErrorHandler errorSource) {
    // Must keep the same order as get(); the component calls this proxy directly with values from
    // appComponent.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(
        reportService,
        searchRepository,
        timeSource,
        scheduler,
        reportAnalytics,
        searchModel,
        errorSource));
  }
}
