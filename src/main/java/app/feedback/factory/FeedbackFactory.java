/*
 * Creates a NavigationDrawerPresenter by passing fourteen dependencies to
 * FeedbackPresenterFactory.createPresenter. An instance holds one Provider per dependency, and
 * each get() pulls a value from every provider and calls the static create(). FeedbackComponent
 * calls create() directly with values from its AppComponent. If createPresenter returns null, the
 * result is a NullPointerException instead of a null presenter.
 */
package app.feedback.factory;

import au.com.valrevan.repository.feedback.model.FeedbackRepository;

import analytics.AnalyticsTracker;
import app.account.openaccount.OpenAccountApi;
import app.auth.AppSetUpRepository;
import app.auth.UserRepository;
import app.common.StateSource;
import app.core.NtbSessionStore;
import app.geofence.TripDataSource;
import app.npp.PayIdRepository;
import io.reactivex.Scheduler;
import contact.SupportContactSource;
import drawer.NavigationDrawerPresenter;
import offers2.ProductOfferRepository;

import javax.inject.Provider;

public final class FeedbackFactory implements Provider<NavigationDrawerPresenter> {
  /**
   * This module builds the presenter, and every get() reuses the same instance.
   */
  private final FeedbackPresenterFactory module;

  private final Provider<AnalyticsTracker> gaUtilsProvider;

  private final Provider<UserRepository> userDataRepositoryProvider;

  /**
   * Both scheduler providers have the type Scheduler, so only their position tells them apart, and
   * swapping them still compiles.
   */
  private final Provider<Scheduler> schedulerHelperProvider;

  private final Provider<Scheduler> rxSchedulerProvider;

  private final Provider<NtbSessionStore> ntbSessionStoreProvider;

  private final Provider<StateSource> stateSourceProvider;

  /**
   * A plain String provider; only its position ties it to the readmeRepoUrl argument.
   */
  private final Provider<String> readmeRepoUrlProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<OpenAccountApi> openAccountApiProvider;

  private final Provider<AppSetUpRepository> appSetUpRepositoryProvider;

  private final Provider<PayIdRepository> onePayA10RepositoryProvider;

  private final Provider<TripDataSource> tripDataSourceProvider;

  private final Provider<ProductOfferRepository> offersRepositoryProvider;

  private final Provider<SupportContactSource> supportContactSourceProvider;

  /**
   * Stores the providers as given without calling them, so no dependency is created until get().
   */
  public FeedbackFactory(FeedbackPresenterFactory module,
      Provider<AnalyticsTracker> gaUtilsProvider,
      Provider<UserRepository> userDataRepositoryProvider,
      Provider<Scheduler> schedulerHelperProvider, Provider<Scheduler> rxSchedulerProvider,
      Provider<NtbSessionStore> ntbSessionStoreProvider, Provider<StateSource> stateSourceProvider,
      Provider<String> readmeRepoUrlProvider, Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<OpenAccountApi> openAccountApiProvider,
      Provider<AppSetUpRepository> appSetUpRepositoryProvider,
      Provider<PayIdRepository> onePayA10RepositoryProvider,
      Provider<TripDataSource> tripDataSourceProvider,
      Provider<ProductOfferRepository> offersRepositoryProvider,
      Provider<SupportContactSource> supportContactSourceProvider) {
    this.module = module;
    this.gaUtilsProvider = gaUtilsProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.schedulerHelperProvider = schedulerHelperProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.ntbSessionStoreProvider = ntbSessionStoreProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.readmeRepoUrlProvider = readmeRepoUrlProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.openAccountApiProvider = openAccountApiProvider;
    this.appSetUpRepositoryProvider = appSetUpRepositoryProvider;
    this.onePayA10RepositoryProvider = onePayA10RepositoryProvider;
    this.tripDataSourceProvider = tripDataSourceProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.supportContactSourceProvider = supportContactSourceProvider;
  }

  @Override
  public NavigationDrawerPresenter get() {
    // Each call asks every provider again, in parameter order, because Java evaluates arguments
    // left to right. A provider that makes new objects therefore gives each presenter its own
    // copies.
    return create(module, gaUtilsProvider.get(), userDataRepositoryProvider.get(), schedulerHelperProvider.get(), rxSchedulerProvider.get(), ntbSessionStoreProvider.get(), stateSourceProvider.get(), readmeRepoUrlProvider.get(), feedbackRepositoryProvider.get(), openAccountApiProvider.get(), appSetUpRepositoryProvider.get(), onePayA10RepositoryProvider.get(), tripDataSourceProvider.get(), offersRepositoryProvider.get(), supportContactSourceProvider.get());
  }

  /**
   * Forwards its arguments to createPresenter in the order they arrive and does not check them
   * itself.
   */
  public static NavigationDrawerPresenter create(FeedbackPresenterFactory module,
      AnalyticsTracker gaUtils, UserRepository userDataRepository, Scheduler schedulerHelper,
      Scheduler rxScheduler, NtbSessionStore ntbSessionStore, StateSource stateSource,
      String readmeRepoUrl, FeedbackRepository feedbackRepository, OpenAccountApi openAccountApi,
      AppSetUpRepository appSetUpRepository, PayIdRepository onePayA10Repository,
      TripDataSource tripDataSource, ProductOfferRepository offersRepository,
      SupportContactSource supportContactSource) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(gaUtils, userDataRepository, schedulerHelper, rxScheduler, ntbSessionStore, stateSource, readmeRepoUrl, feedbackRepository, openAccountApi, appSetUpRepository, onePayA10Repository, tripDataSource, offersRepository, supportContactSource));
  }
}
