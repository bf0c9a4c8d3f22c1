package app.trip.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.geofence.TripDataSource;
import app.trip.presenter.ArticlePresenter;
import authenticator.AuthAppProvider;
import android.content.Context;
import contact.SupportContactSource;
import device.repository.DeviceRepository;
import p00.u_2;

import javax.inject.Provider;

/**
 * Builds an ArticlePresenter from module.dashboardInteractor with eight dependencies. Several
 * parameter names differ from their types, for example tripDetails is a UserRepository and
 * installSource an AuthAppProvider, so match arguments by type and position, not by name.
 */
public final class CreateTripPlannerFactory implements Provider<ArticlePresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<UserRepository> tripDetailsProvider;

  private final Provider<TripDataSource> tripDataProvider;

  private final Provider<SupportContactSource> supportSourceProvider;

  private final Provider<DeviceRepository> deviceSourceProvider;

  private final Provider<AuthAppProvider> installSourceProvider;

  private final Provider<Context> contextProvider;

  public CreateTripPlannerFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<u_2> schedulerProvider,
      Provider<UserRepository> tripDetailsProvider,
      Provider<TripDataSource> tripDataProvider,
      Provider<SupportContactSource> supportSourceProvider,
      Provider<DeviceRepository> deviceSourceProvider,
      Provider<AuthAppProvider> installSourceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.tripDetailsProvider = tripDetailsProvider;
    this.tripDataProvider = tripDataProvider;
    this.supportSourceProvider = supportSourceProvider;
    this.deviceSourceProvider = deviceSourceProvider;
    this.installSourceProvider = installSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticlePresenter get() {
    // All eight types are distinct, so a swapped argument fails to compile. Each provider is
    // resolved once per call in the listed order, with Context last.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.dashboardInteractor(
            tripAnalyticsProvider.get(),
            schedulerProvider.get(),
            tripDetailsProvider.get(),
            tripDataProvider.get(),
            supportSourceProvider.get(),
            deviceSourceProvider.get(),
            installSourceProvider.get(),
            contextProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#dashboardInteractor(AnalyticsTracker, u_2, UserRepository, TripDataSource, SupportContactSource, DeviceRepository, AuthAppProvider, Context)}.
   */
  public static ArticlePresenter proxyTripPlanner(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      u_2 scheduler,
      UserRepository tripDetails,
      TripDataSource tripData,
      SupportContactSource supportSource,
      DeviceRepository deviceSource,
      AuthAppProvider installSource,
      Context context) {
    // Same order as get(). The component calls this proxy directly and passes
    // appComponent.getContext() last.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.dashboardInteractor(
        tripAnalytics, scheduler, tripDetails, tripData, supportSource, deviceSource, installSource, context));
  }
}
