/*
 * Supplies the ArticlePresenter that DaggerTripPlannerComponent injects into ConfirmationFragment.
 * The module's dashboardInteractor builds it from a tracker, a Scheduler, user and trip data
 * sources, a support contact source, a device repository, an AuthAppProvider and an Android
 * Context. get() resolves each provider in that order on every call. The component uses the static
 * proxy, which takes the eight values directly.
 */
package app.trip.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.geofence.TripDataSource;
import app.trip.presenter.ArticlePresenter;
import authenticator.AuthAppProvider;
import android.content.Context;
import contact.SupportContactSource;
import device.repository.DeviceRepository;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds an ArticlePresenter from module.dashboardInteractor with eight dependencies.
 */
public final class CreateTripPlannerFactory implements Provider<ArticlePresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TripDataSource> tripDataProvider;

  private final Provider<SupportContactSource> supportSourceProvider;

  private final Provider<DeviceRepository> deviceSourceProvider;

  /**
   * A javax.inject Provider whose value is an AuthAppProvider; get() calls it once per presenter
   * to obtain that value.
   */
  private final Provider<AuthAppProvider> authAppProviderProvider;

  /**
   * An Android Context, which the component supplies from getContext(). It is passed last.
   */
  private final Provider<Context> contextProvider;

  public CreateTripPlannerFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TripDataSource> tripDataProvider,
      Provider<SupportContactSource> supportSourceProvider,
      Provider<DeviceRepository> deviceSourceProvider,
      Provider<AuthAppProvider> authAppProviderProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.tripDataProvider = tripDataProvider;
    this.supportSourceProvider = supportSourceProvider;
    this.deviceSourceProvider = deviceSourceProvider;
    this.authAppProviderProvider = authAppProviderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticlePresenter get() {
    // The eight provider calls run left to right before dashboardInteractor is invoked, so an
    // exception in any provider stops construction before a presenter is made. A null presenter
    // throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.dashboardInteractor(
            tripAnalyticsProvider.get(),
            schedulerProvider.get(),
            userRepositoryProvider.get(),
            tripDataProvider.get(),
            supportSourceProvider.get(),
            deviceSourceProvider.get(),
            authAppProviderProvider.get(),
            contextProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#dashboardInteractor(AnalyticsTracker, Scheduler, UserRepository, TripDataSource, SupportContactSource, DeviceRepository, AuthAppProvider, Context)}.
   */
  public static ArticlePresenter proxyTripPlanner(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      Scheduler scheduler,
      UserRepository userRepository,
      TripDataSource tripData,
      SupportContactSource supportSource,
      DeviceRepository deviceSource,
      AuthAppProvider authAppProvider,
      Context context) {
    // Keep this order identical to get() and to dashboardInteractor's parameters.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.dashboardInteractor(
        tripAnalytics, scheduler, userRepository, tripData, supportSource, deviceSource, authAppProvider, context));
  }
}
