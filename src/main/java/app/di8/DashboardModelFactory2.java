/*
 * Builds the DashboardModel for injection from twenty-six dependencies, each held as a provider,
 * by calling AppModule3.provideInsightsDashboardModel. The constructor and create only store the
 * providers. On each call, get resolves every provider in field order and passes the values by
 * position through the static provideDashboardModel, which rejects a null result. All twenty-six
 * dependency types differ, so an argument put in the wrong slot fails to compile instead of wiring
 * the wrong object.
 */
package app.di8;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.announcement.AnnouncementRepository;
import app.auth.UserRepository;
import app.cards3.CardService;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.common2.StatsModel;
import app.core.NtbSessionStore;
import app.geofence.TripDataSource;
import app.payments.PaymentModel;
import app.statement2.StatementRepository;
import app.time.TimeSource;
import app.travel.TravelDataSource;
import app.twofa.repository.TwoFaRepository;
import app.wallpaper.WallpaperRepository;
import au.com.valrevan.account.model.AccountGroupsMigrationModel;
import au.com.valrevan.dashboard.model.DashboardModel;
import au.com.valrevan.dashboard.model.DashboardOrderModel;
import au.com.valrevan.search.model.SearchModel;
import authenticator.AuthAppProvider;
import budget.api.BudgetService2;
import contact.SupportContactSource;
import offers2.ProductOfferRepository;
import onboarding.OnBoardingModel;
import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

/**
 * The class implements the raw Provider, so the DashboardModel return type of get is a covariant
 * override of Provider.get; a caller that holds only the raw type sees Object.
 */
public final class DashboardModelFactory2 implements Provider {
   /**
    * All construction is delegated to this module; the factory itself never instantiates a
    * DashboardModel.
    */
   private final AppModule3 module;
   /**
    * Fields hold providers rather than values, so nothing is resolved until get runs; the field
    * order matches the argument order of provideDashboardModel and of the module method.
    */
   private final Provider<NtbSessionStore> ntbSessionStoreProvider;
   private final Provider<AccountRepository> accountRepositoryProvider;
   private final Provider<CardService> cardServiceProvider;
   private final Provider<StatementRepository> statementRepositoryProvider;
   private final Provider<AnnouncementRepository> announcementRepositoryProvider;
   private final Provider<StatsModel> statsModelProvider;
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<PaymentModel> paymentModelProvider;
   private final Provider<BudgetService2> budgetServiceProvider;
   private final Provider<OnBoardingModel> onBoardingModelProvider;
   /**
    * The analytics tracker is the eleventh argument and, like the rest, is resolved afresh on each
    * get.
    */
   private final Provider<AnalyticsTracker> analyticsTrackerProvider;
   private final Provider<SearchModel> searchModelProvider;
   private final Provider<TimeSource> timeSourceProvider;
   private final Provider<TwoFaRepository> twoFaRepositoryProvider;
   /**
    * Supplies the AccountGroupsMigrationModel, the fifteenth argument; like every other field, it
    * is final and set once in the constructor.
    */
   private final Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider;
   private final Provider<DashboardOrderModel> dashboardOrderModelProvider;
   private final Provider<TravelDataSource> travelDataSourceProvider;
   private final Provider<SupportContactSource> supportContactSourceProvider;
   /**
    * Yields the SchedulerProvider that is passed as the schedulers argument, nineteenth in order.
    */
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<TripDataSource> tripDataSourceProvider;
   private final Provider<WallpaperRepository> wallpaperRepositoryProvider;
   private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;
   /**
    * Supplies the StateSource, the twenty-third argument.
    */
   private final Provider<StateSource> stateSourceProvider;
   private final Provider<ProductOfferRepository> productOfferRepositoryProvider;
   /**
    * Yields the AuthAppProvider that is passed as the authApp argument, twenty-fifth in order.
    */
   private final Provider<AuthAppProvider> authAppProvider;
   /**
    * This is the last dependency, so it is fetched only after all twenty-five earlier providers
    * have returned without throwing.
    */
   private final Provider<PreferenceStore2> preferenceStoreProvider;

   /**
    * Only assigns the module and the twenty-six providers; it calls no provider and checks nothing
    * for null, so a failing or missing provider shows up only when get runs.
    */
   public DashboardModelFactory2(AppModule3 module, Provider<NtbSessionStore> ntbSessionStoreProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<CardService> cardServiceProvider, Provider<StatementRepository> statementRepositoryProvider, Provider<AnnouncementRepository> announcementRepositoryProvider, Provider<StatsModel> statsModelProvider, Provider<UserRepository> userRepositoryProvider, Provider<PaymentModel> paymentModelProvider, Provider<BudgetService2> budgetServiceProvider, Provider<OnBoardingModel> onBoardingModelProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SearchModel> searchModelProvider, Provider<TimeSource> timeSourceProvider, Provider<TwoFaRepository> twoFaRepositoryProvider, Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider, Provider<DashboardOrderModel> dashboardOrderModelProvider, Provider<TravelDataSource> travelDataSourceProvider, Provider<SupportContactSource> supportContactSourceProvider, Provider<SchedulerProvider> schedulerProvider, Provider<TripDataSource> tripDataSourceProvider, Provider<WallpaperRepository> wallpaperRepositoryProvider, Provider<WhatsNewRepository> whatsNewRepositoryProvider, Provider<StateSource> stateSourceProvider, Provider<ProductOfferRepository> productOfferRepositoryProvider, Provider<AuthAppProvider> authAppProvider, Provider<PreferenceStore2> preferenceStoreProvider) {
      this.module = module;
      this.ntbSessionStoreProvider = ntbSessionStoreProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.cardServiceProvider = cardServiceProvider;
      this.statementRepositoryProvider = statementRepositoryProvider;
      this.announcementRepositoryProvider = announcementRepositoryProvider;
      this.statsModelProvider = statsModelProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.paymentModelProvider = paymentModelProvider;
      this.budgetServiceProvider = budgetServiceProvider;
      this.onBoardingModelProvider = onBoardingModelProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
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
      // After this last assignment the factory's state never changes, so one instance can serve
      // any number of get calls.
      this.preferenceStoreProvider = preferenceStoreProvider;
   }

   /**
    * Static counterpart of the constructor; it forwards its arguments in the same order.
    */
   public static DashboardModelFactory2 create(AppModule3 module, Provider<NtbSessionStore> ntbSessionStoreProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<CardService> cardServiceProvider, Provider<StatementRepository> statementRepositoryProvider, Provider<AnnouncementRepository> announcementRepositoryProvider, Provider<StatsModel> statsModelProvider, Provider<UserRepository> userRepositoryProvider, Provider<PaymentModel> paymentModelProvider, Provider<BudgetService2> budgetServiceProvider, Provider<OnBoardingModel> onBoardingModelProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SearchModel> searchModelProvider, Provider<TimeSource> timeSourceProvider, Provider<TwoFaRepository> twoFaRepositoryProvider, Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider, Provider<DashboardOrderModel> dashboardOrderModelProvider, Provider<TravelDataSource> travelDataSourceProvider, Provider<SupportContactSource> supportContactSourceProvider, Provider<SchedulerProvider> schedulerProvider, Provider<TripDataSource> tripDataSourceProvider, Provider<WallpaperRepository> wallpaperRepositoryProvider, Provider<WhatsNewRepository> whatsNewRepositoryProvider, Provider<StateSource> stateSourceProvider, Provider<ProductOfferRepository> productOfferRepositoryProvider, Provider<AuthAppProvider> authAppProvider, Provider<PreferenceStore2> preferenceStoreProvider) {
      return new DashboardModelFactory2(module, ntbSessionStoreProvider, accountRepositoryProvider, cardServiceProvider, statementRepositoryProvider, announcementRepositoryProvider, statsModelProvider, userRepositoryProvider, paymentModelProvider, budgetServiceProvider, onBoardingModelProvider, analyticsTrackerProvider, searchModelProvider, timeSourceProvider, twoFaRepositoryProvider, accountGroupsMigrationModelProvider, dashboardOrderModelProvider, travelDataSourceProvider, supportContactSourceProvider, schedulerProvider, tripDataSourceProvider, wallpaperRepositoryProvider, whatsNewRepositoryProvider, stateSourceProvider, productOfferRepositoryProvider, authAppProvider, preferenceStoreProvider);
   }

   /**
    * Lets a caller that already holds all twenty-six resolved values build the model without
    * providers; it passes them unchanged, in the same order, to provideInsightsDashboardModel.
    */
   public static DashboardModel provideDashboardModel(AppModule3 module, NtbSessionStore ntbSessionStore, AccountRepository accountRepository, CardService cardService, StatementRepository statementRepository, AnnouncementRepository announcementRepository, StatsModel statsModel, UserRepository userRepository, PaymentModel paymentModel, BudgetService2 budgetService, OnBoardingModel onBoardingModel, AnalyticsTracker analyticsTracker, SearchModel searchModel, TimeSource timeSource, TwoFaRepository twoFaRepository, AccountGroupsMigrationModel accountGroupsMigrationModel, DashboardOrderModel dashboardOrderModel, TravelDataSource travelDataSource, SupportContactSource supportContactSource, SchedulerProvider schedulers, TripDataSource tripDataSource, WallpaperRepository wallpaperRepository, WhatsNewRepository whatsNewRepository, StateSource stateSource, ProductOfferRepository productOfferRepository, AuthAppProvider authApp, PreferenceStore2 preferenceStore) {
      // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
      // neither this method nor get ever yields a null model.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInsightsDashboardModel(ntbSessionStore, accountRepository, cardService, statementRepository, announcementRepository, statsModel, userRepository, paymentModel, budgetService, onBoardingModel, analyticsTracker, searchModel, timeSource, twoFaRepository, accountGroupsMigrationModel, dashboardOrderModel, travelDataSource, supportContactSource, schedulers, tripDataSource, wallpaperRepository, whatsNewRepository, stateSource, productOfferRepository, authApp, preferenceStore));
   }

   /**
    * Overrides javax.inject.Provider.get; each call builds the argument list from scratch.
    */
   @Override
   public DashboardModel get() {
      // Java evaluates these provider calls left to right, so if one provider throws, the later
      // ones are skipped and the module is never called. Every call resolves all providers again.
      // For example, three calls to get mean three calls to each of the twenty-six providers and
      // three calls to the module, which may yield three distinct models unless the module or the
      // providers return shared instances.
      return provideDashboardModel(this.module, this.ntbSessionStoreProvider.get(), this.accountRepositoryProvider.get(), this.cardServiceProvider.get(), this.statementRepositoryProvider.get(), this.announcementRepositoryProvider.get(), this.statsModelProvider.get(), this.userRepositoryProvider.get(), this.paymentModelProvider.get(), this.budgetServiceProvider.get(), this.onBoardingModelProvider.get(), this.analyticsTrackerProvider.get(), this.searchModelProvider.get(), this.timeSourceProvider.get(), this.twoFaRepositoryProvider.get(), this.accountGroupsMigrationModelProvider.get(), this.dashboardOrderModelProvider.get(), this.travelDataSourceProvider.get(), this.supportContactSourceProvider.get(), this.schedulerProvider.get(), this.tripDataSourceProvider.get(), this.wallpaperRepositoryProvider.get(), this.whatsNewRepositoryProvider.get(), this.stateSourceProvider.get(), this.productOfferRepositoryProvider.get(), this.authAppProvider.get(), this.preferenceStoreProvider.get());
   }
}
