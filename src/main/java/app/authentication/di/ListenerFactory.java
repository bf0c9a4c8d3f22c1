package app.authentication.di;

import javax.inject.Provider;

import app.account.UserAccountManager;
import analytics.AnalyticsTracker;
import app.announcement.AnnouncementRepository;
import app.cards2.InAppCardRepository;
import app.common.StateSource;
import auth.errors.ErrorMessageHandler;
import app.location.LocationConsent;
import app.navigation.IntentFactory;
import dagger.internal.Preconditions;
import p00.u_2;
import app.location.permission.AnnouncementPresenter;
import app.resources.LaunchTracker;
import app.auth.UserRepository;

/**
 * Provider for the AnnouncementPresenter that BlurPresenterFactory builds from eleven
 * dependencies. LoginWithPinComponent2 calls the static provide directly instead of using an
 * instance.
 */
public final class ListenerFactory implements Provider {
  private final BlurPresenterFactory module;

  private final Provider<UserRepository> clientProvider;

  private final Provider<UserAccountManager> authenticatedApiClientProvider;

  private final Provider<InAppCardRepository> inAppCardRepositoryProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<ErrorMessageHandler> serviceErrorMapperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<LocationConsent> locationConsentProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * The providers are held without being read; no dependency is resolved until get() runs.
   */
  private ListenerFactory(BlurPresenterFactory instance, Provider<UserRepository> clientProvider,
      Provider<UserAccountManager> authenticatedApiClientProvider,
      Provider<InAppCardRepository> inAppCardRepositoryProvider,
      Provider<u_2> schedulerProvider,
      Provider<ErrorMessageHandler> serviceErrorMapperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<StateSource> stateSourceProvider,
      Provider<LocationConsent> locationConsentProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<LaunchTracker> launchTrackerProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.module = instance;
    this.clientProvider = clientProvider;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    this.inAppCardRepositoryProvider = inAppCardRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.serviceErrorMapperProvider = serviceErrorMapperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.locationConsentProvider = locationConsentProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public AnnouncementPresenter get() {
    // All eleven providers are read on every call, in provide's parameter order. No value is kept
    // between calls.
    return provide(module, clientProvider.get(), authenticatedApiClientProvider.get(), inAppCardRepositoryProvider.get(), schedulerProvider.get(), serviceErrorMapperProvider.get(), analyticsTrackerProvider.get(), stateSourceProvider.get(), locationConsentProvider.get(), announcementRepositoryProvider.get(), launchTrackerProvider.get(), intentFactoryProvider.get());
  }

  /**
   * Parameter order must match createAnnouncementPresenter. Each type appears only once, so a
   * swapped argument fails to compile instead of passing the wrong dependency.
   */
  public static AnnouncementPresenter provide(BlurPresenterFactory instance,
      UserRepository client, UserAccountManager authenticatedApiClient,
      InAppCardRepository inAppCardRepository, u_2 scheduler,
      ErrorMessageHandler serviceErrorMapper, AnalyticsTracker analyticsTracker,
      StateSource stateSource, LocationConsent locationConsent,
      AnnouncementRepository announcementRepository, LaunchTracker launchTracker,
      IntentFactory intentFactory) {
    return Preconditions.checkNotNullFromProvides(instance.createAnnouncementPresenter(client, authenticatedApiClient, inAppCardRepository, scheduler, serviceErrorMapper, analyticsTracker, stateSource, locationConsent, announcementRepository, launchTracker, intentFactory));
  }
}
