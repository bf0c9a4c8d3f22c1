/*
 * Supplies the DashboardModel by resolving twenty-six dependencies and handing them to
 * AppModule3.provideDashboardModel. The constructor and create only store the module and the
 * providers. get() resolves every provider left to right, in the same order as the module's
 * parameters, and forwards the values to the static provideDashboardModel, which makes the single
 * module call. The arguments are positional, so adding or reordering a dependency means changing
 * the fields, constructor, create and both calls in lockstep. Nothing is cached: each get()
 * resolves all providers and calls the module again.
 */
package app.di8;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.announcement.AnnouncementRepository;
import app.auth.UserRepository;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.common2.StatsModel;
import app.core.NtbSessionStore;
import app.cards3.CardService;
import app.geofence.TripDataSource;
import app.payments.PaymentModel;
import app.statement2.StatementRepository;
import app.time.TimeSource;
import app.travel.TravelDataSource;
import app.twofa.repository.TwoFaRepository;
import app.wallpaper.WallpaperRepository;
import authenticator.AuthAppProvider;
import au.com.valrevan.account.model.AccountGroupsMigrationModel;
import au.com.valrevan.dashboard.model.DashboardModel;
import au.com.valrevan.dashboard.model.DashboardOrderModel;
import au.com.valrevan.search.model.SearchModel;
import budget.api.BudgetService2;
import contact.SupportContactSource;
import offers2.ProductOfferRepository;
import onboarding.OnBoardingModel;
import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

/**
 * A null result from the module becomes a NullPointerException in the static method, so get()
 * either returns a non-null DashboardModel or throws.
 */
public final class DashboardModelFactory implements Provider<DashboardModel> {
  private final AppModule3 module;

  /**
   * First module argument, an NtbSessionStore, resolved afresh on each get() and before any other
   * provider.
   */
  private final Provider<NtbSessionStore> ntbSessionStoreProvider;

  /**
   * Second module argument, the AccountRepository, resolved right after the session store.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CardService> cardServiceProvider;

  /**
   * Fourth module argument, the StatementRepository, following the card service.
   */
  private final Provider<StatementRepository> statementRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<StatsModel> statsModelProvider;

  /**
   * Seventh module argument, the UserRepository, resolved after the stats model.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Eighth module argument, the PaymentModel.
   */
  private final Provider<PaymentModel> paymentModelProvider;

  /**
   * Yields the BudgetService2 that the static method receives as budgetService, the ninth
   * argument.
   */
  private final Provider<BudgetService2> budgetService2Provider;

  private final Provider<OnBoardingModel> onBoardingModelProvider;

  /**
   * Yields the AnalyticsTracker passed as the eleventh argument, named analytics in the static
   * method.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SearchModel> searchModelProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * Fourteenth module argument, the TwoFaRepository, resolved after the time source.
   */
  private final Provider<TwoFaRepository> twoFaRepositoryProvider;

  private final Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider;

  /**
   * Yields the DashboardOrderModel, the sixteenth argument. A DashboardOrderModelFactory is one
   * Provider of this type; if that is the one given, each get() here also resolves its eligibility
   * model and the inputs of that model.
   */
  private final Provider<DashboardOrderModel> dashboardOrderModelProvider;

  private final Provider<TravelDataSource> travelDataSourceProvider;

  private final Provider<SupportContactSource> supportContactSourceProvider;

  /**
   * get() on this field yields a SchedulerProvider, the nineteenth argument. The field itself is
   * the javax Provider wrapped around it.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TripDataSource> tripDataSourceProvider;

  /**
   * Twenty-first module argument, the WallpaperRepository, resolved between the trip data source
   * and the what's-new repository.
   */
  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;

  /**
   * Yields the StateSource, the twenty-third argument.
   */
  private final Provider<StateSource> stateSourceProvider;

  private final Provider<ProductOfferRepository> productOfferRepositoryProvider;

  /**
   * Calling get() on this field yields an AuthAppProvider instance, the twenty-fifth argument. The
   * field is the javax Provider around that value.
   */
  private final Provider<AuthAppProvider> authAppProvider;

  /**
   * Last provider resolved and last module argument, a PreferenceStore2.
   */
  private final Provider<PreferenceStore2> preferenceStoreProvider;

  /**
   * Stores each argument unchanged and checks none for null. A null provider only fails when get()
   * calls it, and a null module fails when the static method invokes provideDashboardModel on it.
   */
  public DashboardModelFactory(AppModule3 module,
                               Provider<NtbSessionStore> ntbSessionStoreProvider,
                               Provider<AccountRepository> accountRepositoryProvider,
                               Provider<CardService> cardServiceProvider,
                               Provider<StatementRepository> statementRepositoryProvider,
                               Provider<AnnouncementRepository> announcementRepositoryProvider,
                               Provider<StatsModel> statsModelProvider,
                               Provider<UserRepository> userRepositoryProvider,
                               Provider<PaymentModel> paymentModelProvider,
                               Provider<BudgetService2> budgetService2Provider,
                               Provider<OnBoardingModel> onBoardingModelProvider,
                               Provider<AnalyticsTracker> analyticsProvider,
                               Provider<SearchModel> searchModelProvider,
                               Provider<TimeSource> timeSourceProvider,
                               Provider<TwoFaRepository> twoFaRepositoryProvider,
                               Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider,
                               Provider<DashboardOrderModel> dashboardOrderModelProvider,
                               Provider<TravelDataSource> travelDataSourceProvider,
                               Provider<SupportContactSource> supportContactSourceProvider,
                               Provider<SchedulerProvider> schedulerProvider,
                               Provider<TripDataSource> tripDataSourceProvider,
                               Provider<WallpaperRepository> wallpaperRepositoryProvider,
                               Provider<WhatsNewRepository> whatsNewRepositoryProvider,
                               Provider<StateSource> stateSourceProvider,
                               Provider<ProductOfferRepository> productOfferRepositoryProvider,
                               Provider<AuthAppProvider> authAppProvider,
                               Provider<PreferenceStore2> preferenceStoreProvider) {

    this.module = module;
    this.ntbSessionStoreProvider = ntbSessionStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.statementRepositoryProvider = statementRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.statsModelProvider = statsModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentModelProvider = paymentModelProvider;
    this.budgetService2Provider = budgetService2Provider;
    this.onBoardingModelProvider = onBoardingModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.searchModelProvider = searchModelProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.twoFaRepositoryProvider = twoFaRepositoryProvider;
    this.accountGroupsMigrationModelProvider = accountGroupsMigrationModelProvider;
    this.dashboardOrderModelProvider = dashboardOrderModelProvider;
    this.travelDataSourceProvider = travelDataSourceProvider;
    this.supportContactSourceProvider = supportContactSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.tripDataSourceProvider = tripDataSourceProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
    this.whatsNewRepositoryProvider = whatsNewRepositoryProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.productOfferRepositoryProvider = productOfferRepositoryProvider;
    this.authAppProvider = authAppProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Same as the constructor. The parameter list has to keep the constructor's order, because the
   * values are passed on by position.
   */
  public static DashboardModelFactory create(AppModule3 module,
                                             Provider<NtbSessionStore> ntbSessionStoreProvider,
                                             Provider<AccountRepository> accountRepositoryProvider,
                                             Provider<CardService> cardServiceProvider,
                                             Provider<StatementRepository> statementRepositoryProvider,
                                             Provider<AnnouncementRepository> announcementRepositoryProvider,
                                             Provider<StatsModel> statsModelProvider,
                                             Provider<UserRepository> userRepositoryProvider,
                                             Provider<PaymentModel> paymentModelProvider,
                                             Provider<BudgetService2> budgetService2Provider,
                                             Provider<OnBoardingModel> onBoardingModelProvider,
                                             Provider<AnalyticsTracker> analyticsProvider,
                                             Provider<SearchModel> searchModelProvider,
                                             Provider<TimeSource> timeSourceProvider,
                                             Provider<TwoFaRepository> twoFaRepositoryProvider,
                                             Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider,
                                             Provider<DashboardOrderModel> dashboardOrderModelProvider,
                                             Provider<TravelDataSource> travelDataSourceProvider,
                                             Provider<SupportContactSource> supportContactSourceProvider,
                                             Provider<SchedulerProvider> schedulerProvider,
                                             Provider<TripDataSource> tripDataSourceProvider,
                                             Provider<WallpaperRepository> wallpaperRepositoryProvider,
                                             Provider<WhatsNewRepository> whatsNewRepositoryProvider,
                                             Provider<StateSource> stateSourceProvider,
                                             Provider<ProductOfferRepository> productOfferRepositoryProvider,
                                             Provider<AuthAppProvider> authAppProvider,
                                             Provider<PreferenceStore2> preferenceStoreProvider) {
    return new DashboardModelFactory(module, ntbSessionStoreProvider, accountRepositoryProvider, cardServiceProvider, statementRepositoryProvider, announcementRepositoryProvider, statsModelProvider, userRepositoryProvider, paymentModelProvider, budgetService2Provider, onBoardingModelProvider, analyticsProvider, searchModelProvider, timeSourceProvider, twoFaRepositoryProvider, accountGroupsMigrationModelProvider, dashboardOrderModelProvider, travelDataSourceProvider, supportContactSourceProvider, schedulerProvider, tripDataSourceProvider, wallpaperRepositoryProvider, whatsNewRepositoryProvider, stateSourceProvider, productOfferRepositoryProvider, authAppProvider, preferenceStoreProvider);
  }

  /**
   * Static form for callers that already hold all twenty-six values. Nothing is checked: a null
   * argument reaches the module as is. The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static DashboardModel provideDashboardModel(AppModule3 module,
                                                     NtbSessionStore ntbSessionStore,
                                                     AccountRepository accountRepository,
                                                     CardService cardService,
                                                     StatementRepository statementRepository,
                                                     AnnouncementRepository announcementRepository,
                                                     StatsModel statsModel,
                                                     UserRepository userRepository,
                                                     PaymentModel paymentModel,
                                                     BudgetService2 budgetService,
                                                     OnBoardingModel onBoardingModel,
                                                     AnalyticsTracker analytics,
                                                     SearchModel searchModel,
                                                     TimeSource timeSource,
                                                     TwoFaRepository twoFaRepository,
                                                     AccountGroupsMigrationModel accountGroupsMigrationModel,
                                                     DashboardOrderModel dashboardOrderModel,
                                                     TravelDataSource travelDataSource,
                                                     SupportContactSource supportContactSource,
                                                     SchedulerProvider scheduler,
                                                     TripDataSource tripDataSource,
                                                     WallpaperRepository wallpaperRepository,
                                                     WhatsNewRepository whatsNewRepository,
                                                     StateSource stateSource,
                                                     ProductOfferRepository productOfferRepository,
                                                     AuthAppProvider authAppProvider,
                                                     PreferenceStore2 preferenceStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDashboardModel(ntbSessionStore, accountRepository, cardService, statementRepository, announcementRepository, statsModel, userRepository, paymentModel, budgetService, onBoardingModel, analytics, searchModel, timeSource, twoFaRepository, accountGroupsMigrationModel, dashboardOrderModel, travelDataSource, supportContactSource, scheduler, tripDataSource, wallpaperRepository, whatsNewRepository, stateSource, productOfferRepository, authAppProvider, preferenceStore));
  }

  /**
   * Each provider is asked exactly once per call, from ntbSessionStoreProvider through
   * preferenceStoreProvider. A provider that throws stops the call before the module is reached
   * and before later providers are resolved.
   */
  @Override
  public DashboardModel get() {
    return provideDashboardModel(module, ntbSessionStoreProvider.get(), accountRepositoryProvider.get(), cardServiceProvider.get(), statementRepositoryProvider.get(), announcementRepositoryProvider.get(), statsModelProvider.get(), userRepositoryProvider.get(), paymentModelProvider.get(), budgetService2Provider.get(), onBoardingModelProvider.get(), analyticsProvider.get(), searchModelProvider.get(), timeSourceProvider.get(), twoFaRepositoryProvider.get(), accountGroupsMigrationModelProvider.get(), dashboardOrderModelProvider.get(), travelDataSourceProvider.get(), supportContactSourceProvider.get(), schedulerProvider.get(), tripDataSourceProvider.get(), wallpaperRepositoryProvider.get(), whatsNewRepositoryProvider.get(), stateSourceProvider.get(), productOfferRepositoryProvider.get(), authAppProvider.get(), preferenceStoreProvider.get());
  }
}
