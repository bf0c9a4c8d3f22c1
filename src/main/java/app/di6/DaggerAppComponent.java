/*
 * Wires the app-wide object graph. Builder collects twelve module instances and hands them to
 * AppComponentImpl. Its initialize() stores one Provider per binding, and SwitchingProvider turns
 * a binding id into the matching module call, reading its arguments from the other Provider fields
 * only when get() runs. Getters return provider values and the inject methods push them into
 * Android classes. Memoized bindings live in each component instance, so two built components
 * never share them.
 */
package app.di6;

import account.preferences.AccountPreferencesSource;
import accountclosure.data.AccountClosureDataSource;
import accounts.AccountRepository;
import akamai.AkamaiInterceptor;
import analytics.AnalyticsTracker;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.renderscript.RenderScript;
import androidx.collection.LruCache;
import app.account.UserAccountManager;
import app.account.openaccount.OpenAccountApi;
import app.announcement.AnnouncementRepository;
import app.api.NetworkActivityInterceptor;
import app.asset.RequestSelectorStore;
import app.attachment.AttachmentProvider;
import app.audio.BeepSound;
import app.auth.AppSetUpRepository;
import app.auth.PushTokenStore;
import app.auth.UserRepository;
import app.cache.BlockingCache;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.cache.SwitchableCache;
import app.cards2.InAppCardRepository;
import app.cards3.CardService;
import app.common.ObservablePreferences;
import app.common.PreferenceStore2;
import app.common.RequestCache;
import app.common.StateSource;
import app.common2.StatsModel;
import app.contacts.ContactRepository;
import app.contactus.ContactUsSource;
import app.core.NtbSessionStore;
import app.core.NtbTokenManager;
import app.core.ServerEnvironment;
import app.crypto.CryptographyManager;
import app.currency.CountryLookup;
import app.debug.menu.FeatureFlagsActivity;
import app.debug.notification.NotificationTestFragment;
import app.devicehealth.DeviceHealthSource;
import app.di.factories.ApiModule;
import app.di7.LottieModule;
import app.di7.ServiceProvidersModule;
import app.di8.AppModule2;
import app.di8.AppModule3;
import app.di8.AppModule;
import app.di8.AttachmentModule;
import app.di8.CoreModule;
import app.di8.EnvironmentConfigFactory;
import app.di8.HttpClientFactory;
import app.di8.ImagePackagerFactory;
import app.di8.NetworkModuleFactory;
import app.di8.NotificationModule;
import app.di8.ProvidePreferenceStoreFactory;
import app.di8.PushTokenStoreFactory;
import app.di8.RenderScriptFactory;
import app.di8.SchedulerModule;
import app.di8.ServiceModule;
import app.di8.UserAccountModule;
import app.email.EmailReceiptSource;
import app.encryption.StringCipher;
import app.error.ActionErrorHandler;
import app.error.CardErrorHandler;
import app.error.DefaultErrorHandler;
import app.error.ErrorMessageMapper;
import app.error.InsuranceErrorHandler;
import app.error.MacErrorHandler;
import app.error.PayIdErrorHandler;
import app.error.StatementErrorHandler;
import app.features.FeatureToggle;
import app.geofence.TripDataSource;
import app.geofence.notifications.AirportGeofenceNotifier;
import app.geofence2.GeofenceStore;
import app.hpp.HppRepository;
import app.hpp.SelectProductActionClient;
import app.hpp.ServiceAgreementToggledClient;
import app.location.LocationConsent;
import app.marketplace.MarketplaceRepository;
import app.mfa.MfaRepository;
import app.mfa.OtpSource;
import app.mfa4.ImageCropActivity;
import app.navigation.IntentFactory;
import app.notification.BaseNotificationHandler;
import app.notification.IndependentNotificationLauncher;
import app.notification.NotificationLauncher;
import app.notification2.NotificationRepository;
import app.npp.PayIdRepository;
import app.ntb.data.NtbRepository;
import app.payments.FavoriteAccountsRepository;
import app.payments.PayeeRepository;
import app.payments.PaymentModel;
import app.payments.TimingPaymentService;
import app.payments2.PaymentPermissionGate;
import app.preference.PreferenceRepository;
import app.resources.LaunchTracker;
import app.resources.ScheduledExecutor;
import app.safety.RootDetectionService;
import app.security.EncryptedRepository;
import app.serialization.Serializer;
import app.session.EnvironmentProvider;
import app.statement2.StatementRepository;
import app.status.fragment.StatusFragment;
import app.stub.StubService;
import app.targetroute.TargetRouteStore;
import app.termdeposit3.TermDepositService;
import app.time.TimeSource;
import app.token.TokenProvider;
import app.tools.FeatureFlagProvider;
import app.transaction2.TransactionRepository;
import app.transaction2.TransactionRepositoryImpl;
import app.transaction3.TransactionService2;
import app.travel.TravelDataSource;
import app.twofa.repository.TwoFaRepository;
import app.util.PermissionChecker;
import app.util.ResourceProvider;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.presenter.BaseWallpaperPresenter;
import app.wealth.repo.WealthRepository;
import au.com.valrevan.account.model.AccountGroupsMigrationModel;
import au.com.valrevan.account.model.AddressModel;
import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel;
import au.com.valrevan.analytics.firebase.ValrevanFirebaseMessagingService;
import au.com.valrevan.attachment.model.ImagePackager;
import au.com.valrevan.authentication.view.fragment.SetPermanentPasswordFragment;
import au.com.valrevan.dashboard.model.DashboardEligibilityModel;
import au.com.valrevan.dashboard.model.DashboardModel;
import au.com.valrevan.dashboard.model.DashboardOrderModel;
import au.com.valrevan.dashboard.model.hint.DashboardScreenToolTipModel;
import au.com.valrevan.emailreceipt.EmailReceiptActivity;
import au.com.valrevan.geofence.notification.broadcast.GeofenceAirportDismissBroadcastListener;
import au.com.valrevan.geofence.receiver.DeviceBootBroadcastReceiver;
import au.com.valrevan.geofence.receiver.GeofenceBroadcastReceiver;
import au.com.valrevan.lottie.model.LottieHelper;
import au.com.valrevan.notification.broadcast.SwipeInformationNotificationBroadcastListener;
import au.com.valrevan.notification.broadcast.SwipeTransactionNotificationBroadcastListener;
import au.com.valrevan.onboarding.view.activity.SwipeToDismissOnboardingActivity;
import au.com.valrevan.repository.feedback.model.FeedbackRepository;
import au.com.valrevan.repository.profile.model.SearchAddressRepository;
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment;
import au.com.valrevan.search.model.SearchModel;
import au.com.valrevan.service.FirstLoginBackgroundWorker;
import au.com.valrevan.service.LoadDataBackgroundWorker;
import au.com.valrevan.service.LocationPermissionFeaturesWorker;
import au.com.valrevan.trip.worker.CheckUserCountryWorker;
import au.com.valrevan.twofa.view.activity.ValrevanTwoFaActivity;
import au.com.valrevan.twofa.view.fragment.TwoFaUnknownStatusDialogFragment;
import au.com.valrevan.ui.Accounts.view.fragment.WorkInProgressActivity;
import au.com.valrevan.ui.Onboarding.TermsAndConditionsFragment;
import au.com.valrevan.ui.Onboarding.TermsAndConditionsFragmentInjector;
import au.com.valrevan.ui.search.view.fragment.MerchantsChartFragment;
import au.com.valrevan.ui.search.view.fragment.MerchantsChartFragmentInjector;
import au.com.valrevan.ui.search.view.fragment.PieChartFragment;
import au.com.valrevan.ui.search.view.fragment.PieChartFragmentInjector;
import au.com.valrevan.view.ViewFieldInjector;
import au.com.valrevan.web.WebViewActivity;
import au.com.valrevan.view.BaseActivity;
import au.com.valrevan.worker.RootDetectionWorker;
import au.com.valrevan.yearinreview.view.activity.YearInReviewActivity;
import auth.errors.ErrorMessageHandler;
import auth.errors.RegistrationErrorMapper;
import app.di7.RegistrationErrorMapperFactory;
import authenticator.AuthAppProvider;
import biometric.ViewModelFactory;
import biometric.auth.BiometricAuth;
import budget.api.BudgetService2;
import cdr.CdrRepository;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.scottyab.rootbeer.RootBeer;
import com.squareup.picasso.Picasso;
import com.valrevan.service.api.ApigeeAPI;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.NewToBankAPI;
import com.valrevan.service.api.ProductionApi;
import com.valrevan.service.api.TamAPI;
import com.valrevan.service.api.TamErrorConverter;
import com.valrevan.service.api.account.AccountReportService;
import com.valrevan.service.api.account.AccountsService;
import com.valrevan.service.api.address.SearchAddressService;
import com.valrevan.service.api.androidpay.AndroidPayService;
import com.valrevan.service.api.announcement.AnnouncementService;
import com.valrevan.service.api.authentication.AuthenticationService;
import com.valrevan.service.api.budgets.BudgetService;
import com.valrevan.service.api.card.CardsService;
import com.valrevan.service.api.cdr.CdrService;
import com.valrevan.service.api.devicemanagement.DeviceManagementService;
import com.valrevan.service.api.emailreceipt.EmailService;
import com.valrevan.service.api.exchangerate.ExchangeRateService;
import com.valrevan.service.api.feedback.FeedbackService;
import com.valrevan.service.api.gcm.NotificationService;
import com.valrevan.service.api.marketplace.MarketplaceService;
import com.valrevan.service.api.mfa.MfaService;
import com.valrevan.service.api.network.HttpStatusTracker;
import com.valrevan.service.api.npp.NppService;
import com.valrevan.service.api.ntb.NewToBankService;
import com.valrevan.service.api.offers.OffersService;
import com.valrevan.service.api.payee.PayeeService;
import com.valrevan.service.api.payment.PaymentService;
import com.valrevan.service.api.permission.PermissionsService;
import com.valrevan.service.api.preference.PreferenceService;
import com.valrevan.service.api.securitysettings.SecuritySettingsService;
import com.valrevan.service.api.statement.StatementsService;
import com.valrevan.service.api.stats.StatsService;
import com.valrevan.service.api.transaction.TransactionService;
import com.valrevan.service.api.trip.TripService;
import com.valrevan.service.api.twofa.GalveLiaService;
import com.valrevan.service.api.twofa.TwoFaService;
import com.valrevan.service.api.user.UserService;
import com.valrevan.service.api.wealth.WealthService;
import contact.SupportContactSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import device.DeviceId;
import device.repository.DeviceRepository;
import di.provider.EmailReceiptViewModel;
import image.BitmapCache;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import network.auth.AuthHeaderInterceptor;
import network.auth.ClientIdInterceptor;
import network.auth.TokenAuthenticator;
import network.error.ErrorResponseConverter;
import offers2.ProductOfferRepository;
import offset2.OffsetService;
import okhttp3.OkHttpClient;
import onboarding.OnBoardingModel;
import reactive.subject.BehaviorSubject;
import reports.ReportService;
import securitysettings.data.SecuritySettingsDataSource;
import ssl.SslModel;
import ssl.SslRetryHandler;
import time.Clock;
import whatsnew.data.WhatsNewRepository;

/**
 * The AppComponent that MBankingApplication builds. Written by hand in the shape Dagger gives a
 * component, as no annotation processor runs over this tree: each binding is a Provider, the
 * @Singleton ones wrapped in DoubleCheck, and SwitchingProvider makes each value from its module.
 */
public final class DaggerAppComponent {
  /**
   * Never instantiated. builder() is the only entry point.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns an independent Builder, so separate components can be built from different
   * modules.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The modules AppModule2 (needs the Application) and UserAccountModule (needs the user-level
   * preferences and cipher) must be handed in; every other module gets a default in build().
   */
  public static final class Builder {
    /**
     * Set by appModule(). build() puts a new AppModule here if it is still null.
     */
    private AppModule appModule;

    /**
     * Set by networkModule(). build() has no default for it and throws if it is still null.
     */
    private AppModule2 appModule2;

    /**
     * Set by databaseModule(). build() defaults it to a new CoreModule.
     */
    private CoreModule coreModule;

    /**
     * Set by paymentModule(). build() defaults it to a new ApiModule.
     */
    private ApiModule apiModule;

    /**
     * Set by cacheModule(). build() defaults it to a new ServiceProvidersModule.
     */
    private ServiceProvidersModule serviceProvidersModule;

    /**
     * Set by dataModule(). build() defaults it to a new AppModule3.
     */
    private AppModule3 appModule3;

    /**
     * Set by featureModule(). build() defaults it to a new SchedulerModule.
     */
    private SchedulerModule schedulerModule;

    /**
     * Set by serviceModule(). build() defaults it to a new ServiceModule.
     */
    private ServiceModule serviceModule;

    /**
     * Set by sessionModule(). build() has no default for it and throws if it is still null.
     */
    private UserAccountModule userAccountModule;

    /**
     * Set by analyticsModule(). build() defaults it to a new LottieModule.
     */
    private LottieModule lottieModule;

    /**
     * Set by attachmentModule(). build() defaults it to a new AttachmentModule.
     */
    private AttachmentModule attachmentModule;

    /**
     * Set by notificationModule(). build() defaults it to a new NotificationModule.
     */
    private NotificationModule notificationModule;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a setter cannot clear a
     * module back to its default. Every setter returns this for chaining, and a second call keeps
     * the later value.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Stores the AppModule2 that build() requires. Skipping this call makes build() throw.
     */
    public Builder networkModule(AppModule2 appModule2) {
      this.appModule2 = Preconditions.checkNotNull(appModule2);
      return this;
    }

    public Builder databaseModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder paymentModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder cacheModule(ServiceProvidersModule serviceProvidersModule) {
      this.serviceProvidersModule = Preconditions.checkNotNull(serviceProvidersModule);
      return this;
    }

    public Builder dataModule(AppModule3 appModule3) {
      this.appModule3 = Preconditions.checkNotNull(appModule3);
      return this;
    }

    public Builder featureModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Stores the UserAccountModule that build() requires. It is the only module that bindings 5
     * and 6 read.
     */
    public Builder sessionModule(UserAccountModule userAccountModule) {
      this.userAccountModule = Preconditions.checkNotNull(userAccountModule);
      return this;
    }

    public Builder analyticsModule(LottieModule lottieModule) {
      this.lottieModule = Preconditions.checkNotNull(lottieModule);
      return this;
    }

    public Builder attachmentModule(AttachmentModule attachmentModule) {
      this.attachmentModule = Preconditions.checkNotNull(attachmentModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Fills each still-null optional module with a fresh instance and checks the two required ones
     * in between. Defaults written before a failing check stay in the Builder: if AppModule2 is
     * missing, appModule has already been defaulted when the exception is thrown.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming AppModule2 when appModule2 is
      // null.
      Preconditions.checkBuilderRequirement(appModule2, AppModule2.class);
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (serviceProvidersModule == null) {
        this.serviceProvidersModule = new ServiceProvidersModule();
      }
      if (appModule3 == null) {
        this.appModule3 = new AppModule3();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // Same check for UserAccountModule. When it fails, the defaults for core, api,
      // service-providers, AppModule3, scheduler and service modules have already been written.
      Preconditions.checkBuilderRequirement(userAccountModule, UserAccountModule.class);
      if (lottieModule == null) {
        this.lottieModule = new LottieModule();
      }
      if (attachmentModule == null) {
        this.attachmentModule = new AttachmentModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // Every build() makes a new AppComponentImpl. Two builds from one Builder share the module
      // objects but keep separate DoubleCheck caches, so memoized values differ between them.
      return new AppComponentImpl(appModule, appModule2, coreModule, apiModule, serviceProvidersModule, appModule3, schedulerModule, serviceModule, userAccountModule, lottieModule, attachmentModule, notificationModule);
    }
  }

  /**
   * The AppComponent implementation. SwitchingProvider reads both the module fields and the
   * provider fields of this object when get() is called.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Reached only through the static factory helpers in bindings 30, 31, 32, 55 and 56.
     */
    private final AppModule appModule;

    /**
     * Supplies bindings 0, 1, 7, 9, 17, 18, 20, 21, 24, 38, 53, 67, 68, 71, 73, 78, 85, 88, 89, 95
     * and 145, including the root Context (0) and Serializer (7).
     */
    private final AppModule2 appModule2;

    /**
     * Supplies bindings 3, 4, 8, 22, 23, 34, 46, 52 and 77, and is also passed to the
     * ChannelFactory and EnvironmentFactory providers in initialize().
     */
    private final CoreModule coreModule;

    /**
     * Besides its provide methods, getTimeoutSeconds(), getThrottleLimit() and isMockEnabled() are
     * read directly from it each time binding 16, 42, 45, 59 or 62 is built.
     */
    private final ApiModule apiModule;

    /**
     * Supplies bindings 64, 70 and 79 to 84, and is called directly by
     * getRegistrationErrorMapper() and macErrorHandler() on every call.
     */
    private final ServiceProvidersModule serviceProvidersModule;

    private final AppModule3 appModule3;

    /**
     * Supplies bindings 10, 11, 44 and 172.
     */
    private final SchedulerModule schedulerModule;

    private final ServiceModule serviceModule;

    /**
     * Read only by bindings 5 and 6.
     */
    private final UserAccountModule userAccountModule;

    /**
     * Read only by binding 136.
     */
    private final LottieModule lottieModule;

    /**
     * Read only by bindings 69 and 130, through their static factory helpers.
     */
    private final AttachmentModule attachmentModule;

    /**
     * Read only by bindings 168 to 171.
     */
    private final NotificationModule notificationModule;

    /**
     * Passed to every SwitchingProvider. That class is a static nested class with no implicit
     * outer reference, so it needs this field to reach the modules and providers.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Binding 0, memoized: appModule2.provideContext() runs once, and later get() calls return
     * that same Context. It is read by many bindings and by the two getters that call modules
     * directly.
     */
    private Provider<android.content.Context> provideContextProvider;

    /**
     * Binding 1, memoized. Exposed by getAppName(), and also fed to the auth header interceptor
     * (19) and NotificationRepository (117).
     */
    private Provider<String> provideAppVersionNameProvider;

    /**
     * Binding 2, memoized. Its first get() also resolves EncryptedRepository (3) and the app
     * scheduler (10).
     */
    private Provider<DashboardScreenToolTipModel> provideDashboardToolTipModelProvider;

    /**
     * Binding 3, memoized, so bindings such as 2, 14 and 21 all receive one EncryptedRepository.
     */
    private Provider<EncryptedRepository> provideEncryptedRepositoryProvider;

    /**
     * Binding 4, memoized. It is built from the Context and UserAccountEnvironment, so its first
     * get() also builds 5, 6 and a Serializer.
     */
    private Provider<ObservablePreferences> observablePreferencesProvider;

    /**
     * Not a SwitchingProvider: built in initialize() from ChannelFactory over an
     * EnvironmentFactory provider, then memoized. Read by NtbRepository (40) and
     * getSecondaryEncryptedRepository().
     */
    private Provider<EncryptedRepository> provideSecondaryEncryptedRepositoryProvider;

    /**
     * Binding 5, memoized. It needs UserAccountManager (6), so its first get() builds 6 first.
     */
    private Provider<UserAccountEnvironment> provideUserAccountEnvironmentProvider;

    /**
     * Binding 6, memoized. Made by userAccountModule from one Serializer.
     */
    private Provider<UserAccountManager> provideUserAccountRepositoryProvider;

    /**
     * Binding 7, not memoized: each get() calls appModule2.provideSerializer() again, so bindings
     * 3, 6 and 22 each trigger their own call.
     */
    private Provider<Serializer> provideSerializerProvider;

    /**
     * Binding 8, memoized. Its first get() also builds DeviceId (9) and, if needed,
     * ObservablePreferences (4).
     */
    private Provider<StringCipher> provideEncryptionProvider;

    /**
     * Binding 9, memoized. Read by 8, 41, 57, 61, 117 and 158.
     */
    private Provider<DeviceId> provideDeviceIdProvider;

    /**
     * Binding 10, memoized. Wraps the io scheduler (11) and is taken by many appModule3 bindings.
     */
    private Provider<app.common.SchedulerProvider> provideAppSchedulerProvider;

    /**
     * Binding 11, memoized io Scheduler. It has the same Java type as 44, so only the field keeps
     * the two apart.
     */
    private Provider<Scheduler> provideIoSchedulerProvider;

    /**
     * Binding 12, memoized. Also injected into PieChartFragment and MerchantsChartFragment, which
     * therefore share it.
     */
    private Provider<AccountDetailsScreenToolTipModel> provideAccountDetailsToolTipModelProvider;

    /**
     * Binding 13, memoized. Its first get() needs AccountRepository (14) and UserRepository (57).
     */
    private Provider<AddressModel> provideAddressModelProvider;

    /**
     * Binding 14, memoized. Its first get() resolves thirteen other bindings.
     */
    private Provider<AccountRepository> provideAccountsRepositoryProvider;

    /**
     * Binding 15, not memoized. AccountRepository (14) and OpenAccountApi (114) each get their own
     * call.
     */
    private Provider<AccountsService> provideAccountsServiceProvider;

    /**
     * Binding 16, memoized. Used by every serviceModule binding except 41 and 105.
     */
    private Provider<ChannelServicesAPI> provideChannelServicesApiProvider;

    /**
     * Binding 17, not memoized. Each get() recomputes it from the memoized 18 and 5.
     */
    private Provider<ServerEnvironment> provideServerEnvironmentProvider;

    /**
     * Binding 18, memoized. Built from the Context alone.
     */
    private Provider<EnvironmentProvider> provideEnvironmentProviderProvider;

    /**
     * Binding 19, not memoized. Bindings 16, 42, 45 and 59 each trigger a separate interceptor
     * call.
     */
    private Provider<AuthHeaderInterceptor> provideChannelServiceInterceptorProvider;

    /**
     * Binding 20, memoized. Wraps NtbTokenManager (21).
     */
    private Provider<NtbSessionStore> provideSessionManagerProvider;

    /**
     * Binding 21, memoized. Read directly by 20 and 40, and through a lazy wrapper by 39.
     */
    private Provider<NtbTokenManager> ntbTokenManagerProvider;

    /**
     * Binding 22, memoized Cache, built from one Serializer call.
     */
    private Provider<Cache> provideCacheProvider;

    /**
     * Binding 23, memoized. Built over the same Cache object as 22.
     */
    private Provider<SwitchableCache> provideNtbCacheProvider;

    /**
     * Binding 24, memoized Handler. Shared by 21 and ScheduledExecutor (73).
     */
    private Provider<Handler> provideHandlerProvider;

    /**
     * Binding 25, memoized. A second String binding next to 1, kept apart only by field.
     */
    private Provider<String> provideUserAgentProvider;

    /**
     * Binding 26, memoized. Read by each API client build.
     */
    private Provider<RequestSelectorStore> provideRequestSelectorProvider;

    /**
     * Binding 27, memoized. The same interceptor goes into each API client, OkHttpClient (75) and
     * AnalyticsTracker (30).
     */
    private Provider<StethoInterceptor> provideStethoInterceptorProvider;

    /**
     * Binding 28, not memoized. Bindings 16 and 45 each get their own converter.
     */
    private Provider<ErrorResponseConverter> provideErrorConverterProvider;

    /**
     * Binding 29, memoized. The one subject object shared by converters 28, 43, 60 and 63 and by
     * SslRetryHandler (163).
     */
    private Provider<BehaviorSubject<Boolean>> provideSslExceptionSubjectProvider;

    /**
     * Binding 30, memoized AnalyticsTracker, built through NetworkModuleFactory instead of a
     * module method.
     */
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

    /**
     * Binding 31, memoized. Its type is analytics3.AppComponent, and it feeds 30, 32, 55 and 56.
     */
    private Provider<analytics3.AppComponent> provideHttpClientProvider;

    /**
     * Binding 32, memoized StateSource. Built from 31 and 3.
     */
    private Provider<StateSource> stateSourceProvider;

    /**
     * Binding 33, memoized TimeSource. Needs StateSource (32).
     */
    private Provider<TimeSource> provideTimeSourceProvider;

    /**
     * Binding 34, not memoized. Each API build and SslRetryHandler call
     * coreModule.provideSslPinning again.
     */
    private Provider<SslModel> provideSslPinningProvider;

    /**
     * Binding 35, memoized. Shared by the API clients.
     */
    private Provider<NetworkActivityInterceptor> provideNetworkActivitiesInterceptorProvider;

    /**
     * Binding 36, memoized. Used by 16, 59 and 62, but not by 42 or 45.
     */
    private Provider<AkamaiInterceptor> provideAkamaiInterceptorProvider;

    /**
     * Binding 37, memoized. Shared by the API clients.
     */
    private Provider<ClientIdInterceptor> provideCommonServiceInterceptorProvider;

    /**
     * Binding 38, not memoized. Recomputed from the session store (20) for each API build.
     */
    private Provider<HttpStatusTracker> provideHttpStatusTrackerProvider;

    /**
     * Binding 39, memoized. Its lazy arguments break a construction cycle.
     */
    private Provider<TokenAuthenticator> provideNewToBankAuthenticatorProvider;

    /**
     * Binding 40, memoized. Lazily referenced by 39 and read directly by getNtbRepository().
     */
    private Provider<NtbRepository> provideNtbRepositoryProvider;

    /**
     * Binding 41, memoized. Also read by OffsetService (98), ProductOfferRepository (112) and
     * TermDepositService (133).
     */
    private Provider<NewToBankService> provideNewToBankServiceProvider;

    /**
     * Binding 42, memoized. Read by 41 and MfaService (149).
     */
    private Provider<NewToBankAPI> provideNewToBankApiProvider;

    /**
     * Binding 43, not memoized. Read only by 42.
     */
    private Provider<app.service.error.ErrorConverter> provideNewToBankErrorConverterProvider;

    /**
     * Binding 44, memoized main Scheduler, distinct from io (11) only by field.
     */
    private Provider<Scheduler> provideMainSchedulerProvider;

    /**
     * Binding 45, memoized. Read by 41 and 149.
     */
    private Provider<ProductionApi> provideProductionApiProvider;

    /**
     * Binding 46, memoized. Built over Cache (22).
     */
    private Provider<DependencyRegistry> provideServiceCacheRulesProvider;

    /**
     * Binding 47, memoized. Built with no arguments.
     */
    private Provider<RequestCache> requestCacheProvider;

    /**
     * Binding 48, memoized. Read by 14, 112 and 137.
     */
    private Provider<PaymentPermissionGate> providePermissionsRepositoryProvider;

    /**
     * Binding 49, not memoized. Read only by 48.
     */
    private Provider<PermissionsService> providePermissionsServiceProvider;

    /**
     * Binding 50, memoized. Read by 14, 57, 90, 119, 141, 156 and 160.
     */
    private Provider<PreferenceRepository> providePreferencesModelProvider;

    /**
     * Binding 51, not memoized. Read only by 50.
     */
    private Provider<PreferenceService> providePreferenceServiceProvider;

    /**
     * Binding 52, memoized. Read only by 50.
     */
    private Provider<BlockingCache> provideCacheWrapperProvider;

    /**
     * Binding 53, memoized Clock.
     */
    private Provider<Clock> clockProvider;

    /**
     * Binding 54, memoized. Read by 14 and 137.
     */
    private Provider<FavoriteAccountsRepository> favoriteAccountsRepositoryProvider;

    /**
     * Binding 55, memoized. Built through PushTokenStoreFactory.
     */
    private Provider<PushTokenStore> providePushTokenStoreProvider;

    /**
     * Binding 56, memoized. Also injected into RootDetectionWorker.
     */
    private Provider<PreferenceStore2> providePreferenceStoreProvider;

    /**
     * Binding 57, memoized. Its first get() resolves twenty-four arguments.
     */
    private Provider<UserRepository> provideUserRepositoryProvider2;

    /**
     * Binding 58, not memoized. Read only by 57.
     */
    private Provider<UserService> provideUserServiceProvider;

    /**
     * Binding 59, memoized. Read only by 58.
     */
    private Provider<ApigeeAPI> provideApigeeApiProvider;

    /**
     * Binding 60, not memoized. Read only by 59.
     */
    private Provider<errors.ErrorConverter> provideErrorHandlerProvider;

    /**
     * Binding 61, not memoized. Read only by 57, which is memoized, so it runs once per
     * UserRepository build.
     */
    private Provider<AuthenticationService> provideAuthenticationServiceProvider;

    /**
     * Binding 62, memoized. Read only by 61.
     */
    private Provider<TamAPI> provideTamApiProvider;

    /**
     * Binding 63, not memoized. Read only by 62.
     */
    private Provider<TamErrorConverter> provideTamErrorConverterProvider;

    /**
     * Binding 64, not memoized. Read by 61 and by getErrorMessageHandler().
     */
    private Provider<ErrorMessageHandler> provideErrorMessageHandlerProvider;

    /**
     * Binding 65, memoized. Read by 57.
     */
    private Provider<BiometricAuth> provideBiometricManagerProvider;

    /**
     * Binding 66, memoized. Read only by 65.
     */
    private Provider<CryptographyManager> provideCryptographyManagerProvider;

    /**
     * Binding 67, not memoized. Each view injection calls appModule2.provideNavigator() again.
     */
    private Provider<app.navigation.Navigator> provideNavigatorProvider;

    /**
     * Binding 68, not memoized. Also feeds LaunchTracker (88).
     */
    private Provider<app.navigation2.Navigator> provideActivityLauncherProvider;

    /**
     * Binding 69, memoized. Built through RenderScriptFactory.
     */
    private Provider<RenderScript> provideRenderScriptProvider;

    /**
     * Binding 70, not memoized.
     */
    private Provider<ErrorMessageMapper> provideErrorMessageMapperProvider;

    /**
     * Binding 71, memoized.
     */
    private Provider<PermissionChecker> permissionCheckerProvider;

    /**
     * Binding 72, not memoized. Read by 116, 153 and 162.
     */
    private Provider<AuthAppProvider> authAppProviderProvider;

    /**
     * Binding 73, not memoized. Built over the memoized Handler (24).
     */
    private Provider<ScheduledExecutor> scheduledExecutorProvider;

    /**
     * Binding 74, memoized.
     */
    private Provider<Picasso> providePicassoProvider;

    /**
     * Binding 75, memoized. Read only by Picasso (74).
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Binding 76, memoized. Wraps the LruCache (77).
     */
    private Provider<BitmapCache> provideBitmapCacheProvider2;

    /**
     * Binding 77, memoized. The same LruCache also goes to 90, 100 and 175.
     */
    private Provider<LruCache<String, Bitmap>> provideBitmapCacheProvider;

    /**
     * Binding 78, memoized.
     */
    private Provider<IntentFactory> provideIntentFactoryProvider;

    /**
     * Binding 79, not memoized, like the other error handlers 80 to 84.
     */
    private Provider<PayIdErrorHandler> providePayIdErrorHandlerProvider;

    private Provider<StatementErrorHandler> provideStatementErrorHandlerProvider;

    private Provider<ActionErrorHandler> provideActionErrorHandlerProvider;

    private Provider<CardErrorHandler> provideCardErrorHandlerProvider;

    private Provider<InsuranceErrorHandler> provideInsuranceErrorHandlerProvider;

    /**
     * Binding 84, not memoized. Also passed into PayIdRepository (125).
     */
    private Provider<DefaultErrorHandler> provideDefaultErrorHandlerProvider;

    /**
     * Binding 85, not memoized. Each view injection makes one call.
     */
    private Provider<FeatureToggle> provideFeatureToggleProvider;

    /**
     * Binding 86, not memoized. Each get() also calls 87.
     */
    private Provider<SecuritySettingsDataSource> provideSecuritySettingsRepositoryProvider;

    /**
     * Binding 87, not memoized. Read only by 86.
     */
    private Provider<SecuritySettingsService> provideSecuritySettingsServiceProvider;

    /**
     * Binding 88, memoized. Shared by all view injectors and the messaging service.
     */
    private Provider<LaunchTracker> launchTrackerProvider;

    /**
     * Binding 89, memoized.
     */
    private Provider<ResourceProvider> resourceProviderProvider;

    /**
     * Binding 90, memoized. Needs twelve inputs.
     */
    private Provider<WallpaperRepository> provideWallpaperRepositoryProvider;

    /**
     * Binding 91, memoized. Read by 90, 123, 153 and 162.
     */
    private Provider<TravelDataSource> provideTravelModeRepositoryProvider;

    /**
     * Binding 92, not memoized. Read only by 91.
     */
    private Provider<ExchangeRateService> provideExchangeRateServiceProvider;

    /**
     * Binding 93, memoized CardService.
     */
    private Provider<CardService> provideCardsRepositoryProvider;

    /**
     * Binding 94, not memoized. Read by 93 and 104.
     */
    private Provider<CardsService> provideCardsServiceProvider;

    /**
     * Binding 95, not memoized. Read by 91, 128 and getCountryLookup().
     */
    private Provider<CountryLookup> countryLookupProvider;

    /**
     * Binding 96, memoized. Read by 90 and 123.
     */
    private Provider<LocationConsent> provideLocationPermissionRepositoryProvider;

    /**
     * Binding 97, memoized.
     */
    private Provider<WhatsNewRepository> provideWhatsNewRepositoryProvider;

    /**
     * Binding 98, memoized.
     */
    private Provider<OffsetService> provideOffsetServiceProvider;

    /**
     * Binding 99, memoized.
     */
    private Provider<StatementRepository> provideStatementsModelProvider;

    /**
     * Binding 100, memoized.
     */
    private Provider<TransactionRepositoryImpl> provideTransactionRepositoryProvider;

    /**
     * Binding 175, memoized. Declared here but assigned last in initialize(), which works because
     * providers are read only at get() time.
     */
    private Provider<TransactionService2> provideTransactionHistoryRepositoryProvider;

    /**
     * Binding 101, not memoized. Read by 100 and 175.
     */
    private Provider<TransactionService> provideTransactionServiceProvider;

    /**
     * Binding 102, not memoized. Read only by 99.
     */
    private Provider<StatementsService> provideStatementsServiceProvider;

    /**
     * Binding 103, not memoized. Read by 99 and 109.
     */
    private Provider<WealthService> provideWealthServiceProvider;

    /**
     * Binding 104, memoized. Read by 157 and by FirstLoginBackgroundWorker injection.
     */
    private Provider<InAppCardRepository> provideAndroidPayRepositoryProvider;

    /**
     * Binding 105, not memoized. Read only by 104.
     */
    private Provider<GalveLiaService> provideGalveLiaServiceProvider;

    /**
     * Binding 106, not memoized. Read only by 104.
     */
    private Provider<AndroidPayService> provideAndroidPayServiceProvider;

    /**
     * Binding 107, memoized.
     */
    private Provider<DeviceRepository> provideDeviceManagementRepositoryProvider;

    /**
     * Binding 108, not memoized. Read only by 107.
     */
    private Provider<DeviceManagementService> provideDeviceManagementServiceProvider;

    /**
     * Binding 109, memoized.
     */
    private Provider<WealthRepository> provideWealthRepositoryProvider;

    /**
     * Binding 110, memoized. Read by 137.
     */
    private Provider<PayeeRepository> providePayeeRepositoryProvider;

    /**
     * Binding 111, not memoized. Read only by 110.
     */
    private Provider<PayeeService> providePayeeServiceProvider;

    /**
     * Binding 112, not memoized. getProductOfferRepository() and both dashboard models each
     * trigger their own provideOffersRepository call.
     */
    private Provider<ProductOfferRepository> provideOffersRepositoryProvider;

    /**
     * Binding 113, not memoized. Read only by 112.
     */
    private Provider<OffersService> provideOffersServiceProvider;

    /**
     * Binding 114, memoized. Read by 112 and 157.
     */
    private Provider<OpenAccountApi> provideOpenAccountModelProvider;

    /**
     * Binding 115, not memoized.
     */
    private Provider<AccountClosureDataSource> provideAccountClosureDataSourceProvider;

    /**
     * Binding 116, memoized.
     */
    private Provider<AppSetUpRepository> provideAppSetUpRepositoryProvider;

    /**
     * Binding 117, memoized. Both getNotificationRepository() and getNotificationStore() return
     * it.
     */
    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    /**
     * Binding 118, not memoized. Read only by 117.
     */
    private Provider<NotificationService> provideNotificationServiceProvider;

    /**
     * Binding 119, not memoized. Read by 153, 154, 156 and 162 and by getSearchModel().
     */
    private Provider<SearchModel> provideSearchModelProvider;

    /**
     * Binding 120, not memoized. Read by 156 and getBudgetService().
     */
    private Provider<BudgetService> provideBudgetServiceProvider;

    /**
     * Binding 121, memoized.
     */
    private Provider<CdrRepository> provideCdrRepositoryProvider;

    /**
     * Binding 122, not memoized. Read only by 121.
     */
    private Provider<CdrService> provideCdrServiceProvider;

    /**
     * Binding 123, memoized.
     */
    private Provider<TripDataSource> provideTripRepositoryProvider;

    /**
     * Binding 124, not memoized. Read only by 123.
     */
    private Provider<TripService> provideTripServiceProvider;

    /**
     * Binding 125, not memoized.
     */
    private Provider<PayIdRepository> provideNppRepositoryProvider;

    /**
     * Binding 126, not memoized. Read only by 125.
     */
    private Provider<NppService> provideNppServiceProvider;

    /**
     * Binding 127, memoized.
     */
    private Provider<DeviceHealthSource> deviceHealthSourceProvider;

    /**
     * Binding 128, memoized. Read by 153, 162 and 169.
     */
    private Provider<SupportContactSource> provideSupportRepositoryProvider;

    /**
     * Binding 129, memoized.
     */
    private Provider<AttachmentProvider> provideReceiptImageRepositoryProvider;

    /**
     * Binding 130, not memoized. Built through ImagePackagerFactory.
     */
    private Provider<ImagePackager> provideImagePackagerProvider;

    /**
     * Binding 131, not memoized.
     */
    private Provider<MarketplaceRepository> provideMarketplaceRepositoryProvider;

    /**
     * Binding 132, not memoized. Read by 131 and getMarketplaceService().
     */
    private Provider<MarketplaceService> provideMarketplaceServiceProvider;

    /**
     * Binding 133, memoized.
     */
    private Provider<TermDepositService> provideTermDepositRepositoryProvider;

    /**
     * Binding 134, memoized.
     */
    private Provider<ReportService> provideReportsRepositoryProvider;

    /**
     * Binding 135, not memoized. Read only by 134.
     */
    private Provider<AccountReportService> provideAccountReportServiceProvider;

    /**
     * Binding 136, not memoized. StatusFragment injection makes one call.
     */
    private Provider<LottieHelper> provideLottieHelperProvider;

    /**
     * Binding 137, memoized.
     */
    private Provider<PaymentModel> providePaymentModelProvider;

    /**
     * Binding 138, not memoized. Read by 137 and 139.
     */
    private Provider<PaymentService> providePaymentServiceProvider;

    /**
     * Binding 139, memoized. Read by 137 and 148.
     */
    private Provider<TimingPaymentService> providePaymentTimingRepositoryProvider;

    /**
     * Binding 140, memoized.
     */
    private Provider<AccountGroupsMigrationModel> provideAccountGroupsMigrationModelProvider;

    /**
     * Binding 141, memoized. Read only by 140.
     */
    private Provider<AccountPreferencesSource> provideGroupsMigrationRepositoryProvider;

    /**
     * Binding 142, not memoized.
     */
    private Provider<ContactUsSource> provideContactUsSourceProvider;

    /**
     * Binding 143, not memoized. Also set on LoadDataBackgroundWorker through
     * setFavouritesRepository.
     */
    private Provider<TokenProvider> provideTokenProviderProvider;

    /**
     * Binding 144, not memoized.
     */
    private Provider<ContactRepository> provideContactRepositoryProvider;

    /**
     * Binding 145, not memoized. Each get() calls appModule2.provideWallpaperFlow again.
     */
    private Provider<BaseWallpaperPresenter> baseWallpaperPresenterProvider;

    /**
     * Binding 146, memoized.
     */
    private Provider<SearchAddressRepository> provideSearchAddressRepositoryProvider;

    /**
     * Binding 147, not memoized. Read only by 146.
     */
    private Provider<SearchAddressService> provideSearchAddressServiceProvider;

    /**
     * Binding 148, not memoized.
     */
    private Provider<MfaRepository> provideMfaRepositoryProvider;

    /**
     * Binding 149, not memoized. Read only by 148.
     */
    private Provider<MfaService> provideMfaServiceProvider;

    /**
     * Binding 150, not memoized. Read only by 148.
     */
    private Provider<OtpSource> provideRollingCodeRepositoryProvider;

    /**
     * Binding 151, memoized.
     */
    private Provider<AnnouncementRepository> provideAnnouncementRepositoryProvider;

    /**
     * Binding 152, not memoized. Read only by 151.
     */
    private Provider<AnnouncementService> provideAnnouncementServiceProvider;

    /**
     * Binding 153, memoized.
     */
    private Provider<DashboardModel> provideDashboardModelProvider;

    /**
     * Binding 154, memoized. Read by 153, 156 and 162.
     */
    private Provider<StatsModel> provideStatsModelProvider;

    /**
     * Binding 155, not memoized. Read only by 154.
     */
    private Provider<StatsService> provideStatsServiceProvider;

    /**
     * Binding 156, memoized.
     */
    private Provider<BudgetService2> provideBudgetRepositoryProvider;

    /**
     * Binding 157, memoized. Also injected into SwipeToDismissOnboardingActivity.
     */
    private Provider<OnBoardingModel> provideOnBoardingRepositoryProvider;

    /**
     * Binding 158, memoized.
     */
    private Provider<TwoFaRepository> provideTwoFaRepositoryProvider;

    /**
     * Binding 159, not memoized. Read only by 158.
     */
    private Provider<TwoFaService> provideTwoFaServiceProvider;

    /**
     * Binding 160, memoized.
     */
    private Provider<DashboardOrderModel> provideDashboardOrderModelProvider;

    /**
     * Binding 161, memoized. Read only by 160.
     */
    private Provider<DashboardEligibilityModel> provideDashboardEligibilityModelProvider;

    /**
     * Binding 162, memoized. It has the same DashboardModel type as 153 but its own field and
     * cache.
     */
    private Provider<DashboardModel> provideInsightsDashboardModelProvider;

    /**
     * Binding 163, memoized.
     */
    private Provider<SslRetryHandler> provideSslRetryHandlerProvider;

    /**
     * Binding 164, memoized.
     */
    private Provider<TargetRouteStore> provideTargetRouteStoreProvider;

    /**
     * Binding 165, memoized.
     */
    private Provider<FeedbackRepository> provideFeedbackRepositoryProvider;

    /**
     * Binding 166, not memoized. Read only by 165.
     */
    private Provider<FeedbackService> provideFeedbackServiceProvider;

    /**
     * Binding 167, not memoized. Each worker or receiver injection triggers a new
     * provideGeofenceRepository call.
     */
    private Provider<GeofenceStore> provideGeofenceRepositoryProvider;

    /**
     * Binding 168, not memoized. Each get() also calls 169 and 170.
     */
    private Provider<NotificationLauncher> providePurchaseNotifierProvider;

    /**
     * Binding 169, not memoized. Read only by 168.
     */
    private Provider<BaseNotificationHandler> providePurchaseLauncherProvider;

    /**
     * Binding 170, not memoized. GeofenceBroadcastReceiver builds its own launcher instead of
     * reading this.
     */
    private Provider<IndependentNotificationLauncher> provideNotificationLauncherProvider;

    /**
     * Binding 171, not memoized.
     */
    private Provider<AirportGeofenceNotifier> airportGeofenceNotifierProvider;

    /**
     * Binding 172, memoized. Read by 173's consumers through the email view model.
     */
    private Provider<app.rx.SchedulerProvider> schedulerProviderProvider;

    /**
     * Binding 173, memoized.
     */
    private Provider<EmailReceiptSource> provideEmailReceiptRepositoryProvider;

    /**
     * Binding 174, not memoized. Read only by 173.
     */
    private Provider<EmailService> provideEmailServiceProvider;

    private AppComponentImpl(AppModule appModuleParam, AppModule2 appModule2Param, CoreModule coreModuleParam, ApiModule apiModuleParam, ServiceProvidersModule serviceProvidersModuleParam, AppModule3 appModule3Param, SchedulerModule schedulerModuleParam, ServiceModule serviceModuleParam, UserAccountModule userAccountModuleParam, LottieModule lottieModuleParam, AttachmentModule attachmentModuleParam, NotificationModule notificationModuleParam) {
      this.appModule = appModuleParam;
      this.appModule2 = appModule2Param;
      this.coreModule = coreModuleParam;
      this.apiModule = apiModuleParam;
      this.serviceProvidersModule = serviceProvidersModuleParam;
      this.appModule3 = appModule3Param;
      this.schedulerModule = schedulerModuleParam;
      this.serviceModule = serviceModuleParam;
      this.userAccountModule = userAccountModuleParam;
      this.lottieModule = lottieModuleParam;
      this.attachmentModule = attachmentModuleParam;
      this.notificationModule = notificationModuleParam;
      initialize();
    }

    /**
     * Only wires providers. SwitchingProvider looks up fields when get() runs, so assignment order
     * among SwitchingProvider lines does not matter as long as nothing calls get() during
     * initialize().
     */
    private void initialize() {
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<android.content.Context>(appComponentImpl, 0));
      this.provideAppVersionNameProvider = DoubleCheck.provider(new SwitchingProvider<String>(appComponentImpl, 1));
      this.provideDashboardToolTipModelProvider = DoubleCheck.provider(new SwitchingProvider<DashboardScreenToolTipModel>(appComponentImpl, 2));
      this.provideEncryptedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EncryptedRepository>(appComponentImpl, 3));
      this.observablePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<ObservablePreferences>(appComponentImpl, 4));
      this.provideUserAccountEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<UserAccountEnvironment>(appComponentImpl, 5));
      this.provideUserAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserAccountManager>(appComponentImpl, 6));
      // Left without DoubleCheck, so each get() makes a fresh provideSerializer() call.
      this.provideSerializerProvider = new SwitchingProvider<Serializer>(appComponentImpl, 7);
      this.provideEncryptionProvider = DoubleCheck.provider(new SwitchingProvider<StringCipher>(appComponentImpl, 8));
      // Unlike the SwitchingProvider lines, this captures provideContextProvider,
      // provideUserAccountEnvironmentProvider, provideEncryptionProvider and
      // provideSerializerProvider as values now. Moving it above their assignments would hand the
      // factories null.
      this.provideSecondaryEncryptedRepositoryProvider = DoubleCheck.provider(app.di8.ChannelFactory.create(coreModule, DoubleCheck.provider(app.di8.EnvironmentFactory.create(coreModule, provideContextProvider, provideUserAccountEnvironmentProvider)), provideEncryptionProvider, provideSerializerProvider));
      this.provideDeviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceId>(appComponentImpl, 9));
      this.provideAppSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<app.common.SchedulerProvider>(appComponentImpl, 10));
      this.provideIoSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<Scheduler>(appComponentImpl, 11));
      this.provideAccountDetailsToolTipModelProvider = DoubleCheck.provider(new SwitchingProvider<AccountDetailsScreenToolTipModel>(appComponentImpl, 12));
      this.provideAddressModelProvider = DoubleCheck.provider(new SwitchingProvider<AddressModel>(appComponentImpl, 13));
      this.provideAccountsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(appComponentImpl, 14));
      this.provideAccountsServiceProvider = new SwitchingProvider<AccountsService>(appComponentImpl, 15);
      this.provideChannelServicesApiProvider = DoubleCheck.provider(new SwitchingProvider<ChannelServicesAPI>(appComponentImpl, 16));
      this.provideServerEnvironmentProvider = new SwitchingProvider<ServerEnvironment>(appComponentImpl, 17);
      this.provideEnvironmentProviderProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentProvider>(appComponentImpl, 18));
      this.provideChannelServiceInterceptorProvider = new SwitchingProvider<AuthHeaderInterceptor>(appComponentImpl, 19);
      this.provideSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<NtbSessionStore>(appComponentImpl, 20));
      this.ntbTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<NtbTokenManager>(appComponentImpl, 21));
      this.provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(appComponentImpl, 22));
      this.provideNtbCacheProvider = DoubleCheck.provider(new SwitchingProvider<SwitchableCache>(appComponentImpl, 23));
      this.provideHandlerProvider = DoubleCheck.provider(new SwitchingProvider<Handler>(appComponentImpl, 24));
      this.provideUserAgentProvider = DoubleCheck.provider(new SwitchingProvider<String>(appComponentImpl, 25));
      this.provideRequestSelectorProvider = DoubleCheck.provider(new SwitchingProvider<RequestSelectorStore>(appComponentImpl, 26));
      this.provideStethoInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<StethoInterceptor>(appComponentImpl, 27));
      this.provideErrorConverterProvider = new SwitchingProvider<ErrorResponseConverter>(appComponentImpl, 28);
      this.provideSslExceptionSubjectProvider = DoubleCheck.provider(new SwitchingProvider<BehaviorSubject<Boolean>>(appComponentImpl, 29));
      this.provideAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(appComponentImpl, 30));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<analytics3.AppComponent>(appComponentImpl, 31));
      this.stateSourceProvider = DoubleCheck.provider(new SwitchingProvider<StateSource>(appComponentImpl, 32));
      this.provideTimeSourceProvider = DoubleCheck.provider(new SwitchingProvider<TimeSource>(appComponentImpl, 33));
      this.provideSslPinningProvider = new SwitchingProvider<SslModel>(appComponentImpl, 34);
      this.provideNetworkActivitiesInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkActivityInterceptor>(appComponentImpl, 35));
      this.provideAkamaiInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AkamaiInterceptor>(appComponentImpl, 36));
      this.provideCommonServiceInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ClientIdInterceptor>(appComponentImpl, 37));
      this.provideHttpStatusTrackerProvider = new SwitchingProvider<HttpStatusTracker>(appComponentImpl, 38);
      this.provideNewToBankAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<TokenAuthenticator>(appComponentImpl, 39));
      this.provideNtbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NtbRepository>(appComponentImpl, 40));
      this.provideNewToBankServiceProvider = DoubleCheck.provider(new SwitchingProvider<NewToBankService>(appComponentImpl, 41));
      this.provideNewToBankApiProvider = DoubleCheck.provider(new SwitchingProvider<NewToBankAPI>(appComponentImpl, 42));
      this.provideNewToBankErrorConverterProvider = new SwitchingProvider<app.service.error.ErrorConverter>(appComponentImpl, 43);
      this.provideMainSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<Scheduler>(appComponentImpl, 44));
      this.provideProductionApiProvider = DoubleCheck.provider(new SwitchingProvider<ProductionApi>(appComponentImpl, 45));
      this.provideServiceCacheRulesProvider = DoubleCheck.provider(new SwitchingProvider<DependencyRegistry>(appComponentImpl, 46));
      this.requestCacheProvider = DoubleCheck.provider(new SwitchingProvider<RequestCache>(appComponentImpl, 47));
      this.providePermissionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentPermissionGate>(appComponentImpl, 48));
      this.providePermissionsServiceProvider = new SwitchingProvider<PermissionsService>(appComponentImpl, 49);
      this.providePreferencesModelProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceRepository>(appComponentImpl, 50));
      this.providePreferenceServiceProvider = new SwitchingProvider<PreferenceService>(appComponentImpl, 51);
      this.provideCacheWrapperProvider = DoubleCheck.provider(new SwitchingProvider<BlockingCache>(appComponentImpl, 52));
      this.clockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(appComponentImpl, 53));
      this.favoriteAccountsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteAccountsRepository>(appComponentImpl, 54));
      this.providePushTokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenStore>(appComponentImpl, 55));
      this.providePreferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStore2>(appComponentImpl, 56));
      this.provideUserRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponentImpl, 57));
      this.provideUserServiceProvider = new SwitchingProvider<UserService>(appComponentImpl, 58);
      this.provideApigeeApiProvider = DoubleCheck.provider(new SwitchingProvider<ApigeeAPI>(appComponentImpl, 59));
      this.provideErrorHandlerProvider = new SwitchingProvider<errors.ErrorConverter>(appComponentImpl, 60);
      this.provideAuthenticationServiceProvider = new SwitchingProvider<AuthenticationService>(appComponentImpl, 61);
      this.provideTamApiProvider = DoubleCheck.provider(new SwitchingProvider<TamAPI>(appComponentImpl, 62));
      this.provideTamErrorConverterProvider = new SwitchingProvider<TamErrorConverter>(appComponentImpl, 63);
      this.provideErrorMessageHandlerProvider = new SwitchingProvider<ErrorMessageHandler>(appComponentImpl, 64);
      this.provideBiometricManagerProvider = DoubleCheck.provider(new SwitchingProvider<BiometricAuth>(appComponentImpl, 65));
      this.provideCryptographyManagerProvider = DoubleCheck.provider(new SwitchingProvider<CryptographyManager>(appComponentImpl, 66));
      this.provideNavigatorProvider = new SwitchingProvider<app.navigation.Navigator>(appComponentImpl, 67);
      this.provideActivityLauncherProvider = new SwitchingProvider<app.navigation2.Navigator>(appComponentImpl, 68);
      this.provideRenderScriptProvider = DoubleCheck.provider(new SwitchingProvider<RenderScript>(appComponentImpl, 69));
      this.provideErrorMessageMapperProvider = new SwitchingProvider<ErrorMessageMapper>(appComponentImpl, 70);
      this.permissionCheckerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionChecker>(appComponentImpl, 71));
      this.authAppProviderProvider = new SwitchingProvider<AuthAppProvider>(appComponentImpl, 72);
      this.scheduledExecutorProvider = new SwitchingProvider<ScheduledExecutor>(appComponentImpl, 73);
      this.providePicassoProvider = DoubleCheck.provider(new SwitchingProvider<Picasso>(appComponentImpl, 74));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponentImpl, 75));
      this.provideBitmapCacheProvider2 = DoubleCheck.provider(new SwitchingProvider<BitmapCache>(appComponentImpl, 76));
      this.provideBitmapCacheProvider = DoubleCheck.provider(new SwitchingProvider<LruCache<String, Bitmap>>(appComponentImpl, 77));
      this.provideIntentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<IntentFactory>(appComponentImpl, 78));
      this.providePayIdErrorHandlerProvider = new SwitchingProvider<PayIdErrorHandler>(appComponentImpl, 79);
      this.provideStatementErrorHandlerProvider = new SwitchingProvider<StatementErrorHandler>(appComponentImpl, 80);
      this.provideActionErrorHandlerProvider = new SwitchingProvider<ActionErrorHandler>(appComponentImpl, 81);
      this.provideCardErrorHandlerProvider = new SwitchingProvider<CardErrorHandler>(appComponentImpl, 82);
      this.provideInsuranceErrorHandlerProvider = new SwitchingProvider<InsuranceErrorHandler>(appComponentImpl, 83);
      this.provideDefaultErrorHandlerProvider = new SwitchingProvider<DefaultErrorHandler>(appComponentImpl, 84);
      this.provideFeatureToggleProvider = new SwitchingProvider<FeatureToggle>(appComponentImpl, 85);
      this.provideSecuritySettingsRepositoryProvider = new SwitchingProvider<SecuritySettingsDataSource>(appComponentImpl, 86);
      this.provideSecuritySettingsServiceProvider = new SwitchingProvider<SecuritySettingsService>(appComponentImpl, 87);
      this.launchTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LaunchTracker>(appComponentImpl, 88));
      this.resourceProviderProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(appComponentImpl, 89));
      this.provideWallpaperRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WallpaperRepository>(appComponentImpl, 90));
      this.provideTravelModeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TravelDataSource>(appComponentImpl, 91));
      this.provideExchangeRateServiceProvider = new SwitchingProvider<ExchangeRateService>(appComponentImpl, 92);
      this.provideCardsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CardService>(appComponentImpl, 93));
      this.provideCardsServiceProvider = new SwitchingProvider<CardsService>(appComponentImpl, 94);
      this.countryLookupProvider = new SwitchingProvider<CountryLookup>(appComponentImpl, 95);
      this.provideLocationPermissionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationConsent>(appComponentImpl, 96));
      this.provideWhatsNewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WhatsNewRepository>(appComponentImpl, 97));
      this.provideOffsetServiceProvider = DoubleCheck.provider(new SwitchingProvider<OffsetService>(appComponentImpl, 98));
      this.provideStatementsModelProvider = DoubleCheck.provider(new SwitchingProvider<StatementRepository>(appComponentImpl, 99));
      this.provideTransactionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TransactionRepositoryImpl>(appComponentImpl, 100));
      this.provideTransactionServiceProvider = new SwitchingProvider<TransactionService>(appComponentImpl, 101);
      this.provideStatementsServiceProvider = new SwitchingProvider<StatementsService>(appComponentImpl, 102);
      this.provideWealthServiceProvider = new SwitchingProvider<WealthService>(appComponentImpl, 103);
      this.provideAndroidPayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InAppCardRepository>(appComponentImpl, 104));
      this.provideGalveLiaServiceProvider = new SwitchingProvider<GalveLiaService>(appComponentImpl, 105);
      this.provideAndroidPayServiceProvider = new SwitchingProvider<AndroidPayService>(appComponentImpl, 106);
      this.provideDeviceManagementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(appComponentImpl, 107));
      this.provideDeviceManagementServiceProvider = new SwitchingProvider<DeviceManagementService>(appComponentImpl, 108);
      this.provideWealthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WealthRepository>(appComponentImpl, 109));
      this.providePayeeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PayeeRepository>(appComponentImpl, 110));
      this.providePayeeServiceProvider = new SwitchingProvider<PayeeService>(appComponentImpl, 111);
      this.provideOffersRepositoryProvider = new SwitchingProvider<ProductOfferRepository>(appComponentImpl, 112);
      this.provideOffersServiceProvider = new SwitchingProvider<OffersService>(appComponentImpl, 113);
      this.provideOpenAccountModelProvider = DoubleCheck.provider(new SwitchingProvider<OpenAccountApi>(appComponentImpl, 114));
      this.provideAccountClosureDataSourceProvider = new SwitchingProvider<AccountClosureDataSource>(appComponentImpl, 115);
      this.provideAppSetUpRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppSetUpRepository>(appComponentImpl, 116));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(appComponentImpl, 117));
      this.provideNotificationServiceProvider = new SwitchingProvider<NotificationService>(appComponentImpl, 118);
      this.provideSearchModelProvider = new SwitchingProvider<SearchModel>(appComponentImpl, 119);
      this.provideBudgetServiceProvider = new SwitchingProvider<BudgetService>(appComponentImpl, 120);
      this.provideCdrRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CdrRepository>(appComponentImpl, 121));
      this.provideCdrServiceProvider = new SwitchingProvider<CdrService>(appComponentImpl, 122);
      this.provideTripRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TripDataSource>(appComponentImpl, 123));
      this.provideTripServiceProvider = new SwitchingProvider<TripService>(appComponentImpl, 124);
      this.provideNppRepositoryProvider = new SwitchingProvider<PayIdRepository>(appComponentImpl, 125);
      this.provideNppServiceProvider = new SwitchingProvider<NppService>(appComponentImpl, 126);
      this.deviceHealthSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceHealthSource>(appComponentImpl, 127));
      this.provideSupportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SupportContactSource>(appComponentImpl, 128));
      this.provideReceiptImageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentProvider>(appComponentImpl, 129));
      this.provideImagePackagerProvider = new SwitchingProvider<ImagePackager>(appComponentImpl, 130);
      this.provideMarketplaceRepositoryProvider = new SwitchingProvider<MarketplaceRepository>(appComponentImpl, 131);
      this.provideMarketplaceServiceProvider = new SwitchingProvider<MarketplaceService>(appComponentImpl, 132);
      this.provideTermDepositRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TermDepositService>(appComponentImpl, 133));
      this.provideReportsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReportService>(appComponentImpl, 134));
      this.provideAccountReportServiceProvider = new SwitchingProvider<AccountReportService>(appComponentImpl, 135);
      this.provideLottieHelperProvider = new SwitchingProvider<LottieHelper>(appComponentImpl, 136);
      this.providePaymentModelProvider = DoubleCheck.provider(new SwitchingProvider<PaymentModel>(appComponentImpl, 137));
      this.providePaymentServiceProvider = new SwitchingProvider<PaymentService>(appComponentImpl, 138);
      this.providePaymentTimingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TimingPaymentService>(appComponentImpl, 139));
      this.provideAccountGroupsMigrationModelProvider = DoubleCheck.provider(new SwitchingProvider<AccountGroupsMigrationModel>(appComponentImpl, 140));
      this.provideGroupsMigrationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountPreferencesSource>(appComponentImpl, 141));
      this.provideContactUsSourceProvider = new SwitchingProvider<ContactUsSource>(appComponentImpl, 142);
      this.provideTokenProviderProvider = new SwitchingProvider<TokenProvider>(appComponentImpl, 143);
      this.provideContactRepositoryProvider = new SwitchingProvider<ContactRepository>(appComponentImpl, 144);
      this.baseWallpaperPresenterProvider = new SwitchingProvider<BaseWallpaperPresenter>(appComponentImpl, 145);
      this.provideSearchAddressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchAddressRepository>(appComponentImpl, 146));
      this.provideSearchAddressServiceProvider = new SwitchingProvider<SearchAddressService>(appComponentImpl, 147);
      this.provideMfaRepositoryProvider = new SwitchingProvider<MfaRepository>(appComponentImpl, 148);
      this.provideMfaServiceProvider = new SwitchingProvider<MfaService>(appComponentImpl, 149);
      this.provideRollingCodeRepositoryProvider = new SwitchingProvider<OtpSource>(appComponentImpl, 150);
      this.provideAnnouncementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnnouncementRepository>(appComponentImpl, 151));
      this.provideAnnouncementServiceProvider = new SwitchingProvider<AnnouncementService>(appComponentImpl, 152);
      this.provideDashboardModelProvider = DoubleCheck.provider(new SwitchingProvider<DashboardModel>(appComponentImpl, 153));
      this.provideStatsModelProvider = DoubleCheck.provider(new SwitchingProvider<StatsModel>(appComponentImpl, 154));
      this.provideStatsServiceProvider = new SwitchingProvider<StatsService>(appComponentImpl, 155);
      this.provideBudgetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BudgetService2>(appComponentImpl, 156));
      this.provideOnBoardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingModel>(appComponentImpl, 157));
      this.provideTwoFaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TwoFaRepository>(appComponentImpl, 158));
      this.provideTwoFaServiceProvider = new SwitchingProvider<TwoFaService>(appComponentImpl, 159);
      this.provideDashboardOrderModelProvider = DoubleCheck.provider(new SwitchingProvider<DashboardOrderModel>(appComponentImpl, 160));
      this.provideDashboardEligibilityModelProvider = DoubleCheck.provider(new SwitchingProvider<DashboardEligibilityModel>(appComponentImpl, 161));
      this.provideInsightsDashboardModelProvider = DoubleCheck.provider(new SwitchingProvider<DashboardModel>(appComponentImpl, 162));
      this.provideSslRetryHandlerProvider = DoubleCheck.provider(new SwitchingProvider<SslRetryHandler>(appComponentImpl, 163));
      this.provideTargetRouteStoreProvider = DoubleCheck.provider(new SwitchingProvider<TargetRouteStore>(appComponentImpl, 164));
      this.provideFeedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRepository>(appComponentImpl, 165));
      this.provideFeedbackServiceProvider = new SwitchingProvider<FeedbackService>(appComponentImpl, 166);
      this.provideGeofenceRepositoryProvider = new SwitchingProvider<GeofenceStore>(appComponentImpl, 167);
      this.providePurchaseNotifierProvider = new SwitchingProvider<NotificationLauncher>(appComponentImpl, 168);
      this.providePurchaseLauncherProvider = new SwitchingProvider<BaseNotificationHandler>(appComponentImpl, 169);
      this.provideNotificationLauncherProvider = new SwitchingProvider<IndependentNotificationLauncher>(appComponentImpl, 170);
      this.airportGeofenceNotifierProvider = new SwitchingProvider<AirportGeofenceNotifier>(appComponentImpl, 171);
      this.schedulerProviderProvider = DoubleCheck.provider(new SwitchingProvider<app.rx.SchedulerProvider>(appComponentImpl, 172));
      this.provideEmailReceiptRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EmailReceiptSource>(appComponentImpl, 173));
      this.provideEmailServiceProvider = new SwitchingProvider<EmailService>(appComponentImpl, 174);
      // Assigned last, although its field is declared earlier. This is safe because nothing reads
      // it before initialize() returns.
      this.provideTransactionHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TransactionService2>(appComponentImpl, 175));
    }

    @Override
    public android.content.Context getContext() {
      // Memoized, so every call returns the same Context.
      return provideContextProvider.get();
    }

    @Override
    public String getAppName() {
      // Returns binding 1, the value built by appModule2.provideAppVersionName.
      return provideAppVersionNameProvider.get();
    }

    @Override
    public DashboardScreenToolTipModel getDashboardScreenToolTipModel() {
      return provideDashboardToolTipModelProvider.get();
    }

    @Override
    public AccountDetailsScreenToolTipModel getAccountDetailsScreenToolTipModel() {
      return provideAccountDetailsToolTipModelProvider.get();
    }

    @Override
    public AddressModel getAddressModel() {
      return provideAddressModelProvider.get();
    }

    @Override
    public app.navigation.Navigator getNavigator() {
      // Binding 67 is not memoized, so each call asks appModule2 again.
      return provideNavigatorProvider.get();
    }

    @Override
    public app.navigation2.Navigator getActivityLauncher() {
      // Binding 68 is not memoized and is rebuilt from the session store and tracker on each call.
      return provideActivityLauncherProvider.get();
    }

    @Override
    public RenderScript getRenderScript() {
      return provideRenderScriptProvider.get();
    }

    @Override
    public ErrorMessageMapper getErrorMessageMapper() {
      // Not memoized. Each call asks serviceProvidersModule again.
      return provideErrorMessageMapperProvider.get();
    }

    @Override
    public PermissionChecker getPermissionChecker() {
      return permissionCheckerProvider.get();
    }

    @Override
    public AuthAppProvider getAuthAppProvider() {
      // Not memoized. Each call re-runs provideAuthenticatorSetupRepository.
      return authAppProviderProvider.get();
    }

    @Override
    public ErrorMessageHandler getErrorMessageHandler() {
      // Not memoized. It is also built separately inside AuthenticationService (61).
      return provideErrorMessageHandlerProvider.get();
    }

    @Override
    public RegistrationErrorMapper getRegistrationErrorMapper() {
      // Has no provider field: each call runs RegistrationErrorMapperFactory.create with the
      // memoized Context.
      return RegistrationErrorMapperFactory.create(serviceProvidersModule, provideContextProvider.get());
    }

    @Override
    public Scheduler getIoScheduler() {
      // The io Scheduler (11). The main one comes from getMainScheduler().
      return provideIoSchedulerProvider.get();
    }

    @Override
    public Scheduler getMainScheduler() {
      return provideMainSchedulerProvider.get();
    }

    @Override
    public app.common.SchedulerProvider getRxSchedulerProvider() {
      // Binding 10, which wraps the io Scheduler from 11.
      return provideAppSchedulerProvider.get();
    }

    @Override
    public ScheduledExecutor getScheduledExecutor() {
      // Not memoized. Each call wraps the shared Handler anew.
      return scheduledExecutorProvider.get();
    }

    @Override
    public Picasso getPicasso() {
      return providePicassoProvider.get();
    }

    @Override
    public BitmapCache getBitmapCache() {
      // Returns the BitmapCache wrapper (76), not the raw LruCache (77).
      return provideBitmapCacheProvider2.get();
    }

    @Override
    public StateSource getStateSource() {
      return stateSourceProvider.get();
    }

    @Override
    public ObservablePreferences getObservablePreferences() {
      return observablePreferencesProvider.get();
    }

    @Override
    public IntentFactory getIntentFactory() {
      return provideIntentFactoryProvider.get();
    }

    @Override
    public PayIdErrorHandler getPayIdErrorHandler() {
      // The error handlers 79 to 84 are not memoized, so every getter call asks
      // serviceProvidersModule again.
      return providePayIdErrorHandlerProvider.get();
    }

    @Override
    public StatementErrorHandler getStatementErrorHandler() {
      return provideStatementErrorHandlerProvider.get();
    }

    @Override
    public ActionErrorHandler getActionErrorHandler() {
      return provideActionErrorHandlerProvider.get();
    }

    @Override
    public CardErrorHandler getCardErrorHandler() {
      return provideCardErrorHandlerProvider.get();
    }

    @Override
    public InsuranceErrorHandler getInsuranceErrorHandler() {
      return provideInsuranceErrorHandlerProvider.get();
    }

    @Override
    public DefaultErrorHandler getDefaultErrorHandler() {
      return provideDefaultErrorHandlerProvider.get();
    }

    @Override
    public MacErrorHandler macErrorHandler() {
      // Has no provider field. Each call runs provideServerErrorHandler with the shared Context, a
      // fresh Serializer and a recomputed ServerEnvironment, then rejects null.
      return Preconditions.checkNotNullFromProvides(serviceProvidersModule.provideServerErrorHandler(provideContextProvider.get(), provideSerializerProvider.get(), provideServerEnvironmentProvider.get()));
    }

    @Override
    public StringCipher getStringCipher() {
      return provideEncryptionProvider.get();
    }

    @Override
    public FeatureToggle getFeatureToggle() {
      // Not memoized. Each call re-runs appModule2.provideFeatureToggle().
      return provideFeatureToggleProvider.get();
    }

    @Override
    public SecuritySettingsDataSource getSecuritySettingsDataSource() {
      // Not memoized. Each call builds a SecuritySettingsService (87) first, over the shared
      // ChannelServicesAPI.
      return provideSecuritySettingsRepositoryProvider.get();
    }

    @Override
    public PreferenceStore2 getPreferenceStore() {
      return providePreferenceStoreProvider.get();
    }

    @Override
    public LaunchTracker getLaunchTracker() {
      return launchTrackerProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
      return resourceProviderProvider.get();
    }

    @Override
    public UserRepository getUserRepository() {
      return provideUserRepositoryProvider2.get();
    }

    @Override
    public UserAccountManager getUserAccountManager() {
      return provideUserAccountRepositoryProvider.get();
    }

    @Override
    public WallpaperRepository getWallpaperRepository() {
      return provideWallpaperRepositoryProvider.get();
    }

    @Override
    public WhatsNewRepository getWhatsNewRepository() {
      return provideWhatsNewRepositoryProvider.get();
    }

    @Override
    public OffsetService getOffsetService() {
      return provideOffsetServiceProvider.get();
    }

    @Override
    public AccountRepository getAccountRepository() {
      return provideAccountsRepositoryProvider.get();
    }

    @Override
    public StatementRepository getStatementRepository() {
      return provideStatementsModelProvider.get();
    }

    @Override
    public InAppCardRepository getInAppCardRepository() {
      return provideAndroidPayRepositoryProvider.get();
    }

    @Override
    public CardService getCardService() {
      return provideCardsRepositoryProvider.get();
    }

    @Override
    public DeviceId getDeviceId() {
      return provideDeviceIdProvider.get();
    }

    @Override
    public DeviceRepository getDeviceRepository() {
      return provideDeviceManagementRepositoryProvider.get();
    }

    @Override
    public TransactionRepositoryImpl getTransactionRepository() {
      return provideTransactionRepositoryProvider.get();
    }

    @Override
    public TransactionService2 getTransactionHistoryRepository() {
      return provideTransactionHistoryRepositoryProvider.get();
    }

    @Override
    public WealthRepository getWealthRepository() {
      return provideWealthRepositoryProvider.get();
    }

    @Override
    public PayeeRepository getPayeeRepository() {
      return providePayeeRepositoryProvider.get();
    }

    @Override
    public ProductOfferRepository getProductOfferRepository() {
      // Not memoized. Each call re-runs provideOffersRepository over ten inputs.
      return provideOffersRepositoryProvider.get();
    }

    @Override
    public AccountClosureDataSource getAccountClosureDataSource() {
      // Not memoized. Each call asks appModule3 again.
      return provideAccountClosureDataSourceProvider.get();
    }

    @Override
    public NtbRepository getNtbRepository() {
      // Its first call builds 41, 42 and 39, with 39 holding only lazy references back to this
      // binding.
      return provideNtbRepositoryProvider.get();
    }

    @Override
    public NtbSessionStore getNtbSessionStore() {
      return provideSessionManagerProvider.get();
    }

    @Override
    public NtbTokenManager getNtbTokenManager() {
      return ntbTokenManagerProvider.get();
    }

    @Override
    public ServerEnvironment getServerEnvironment() {
      // Not memoized. Each call recomputes the environment.
      return provideServerEnvironmentProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
      return provideAnalyticsTrackerProvider.get();
    }

    @Override
    public AppSetUpRepository getAppSetUpRepository() {
      return provideAppSetUpRepositoryProvider.get();
    }

    @Override
    public Cache getCache() {
      return provideCacheProvider.get();
    }

    @Override
    public SearchModel getSearchModel() {
      // Not memoized, so its callers can each end up with a different SearchModel call.
      return provideSearchModelProvider.get();
    }

    @Override
    public BudgetService getBudgetService() {
      // Not memoized. Each call builds a new service call over the shared ChannelServicesAPI.
      return provideBudgetServiceProvider.get();
    }

    @Override
    public BudgetService2 getBudgetRepository() {
      return provideBudgetRepositoryProvider.get();
    }

    @Override
    public TravelDataSource getTravelDataSource() {
      return provideTravelModeRepositoryProvider.get();
    }

    @Override
    public CdrRepository getCdrRepository() {
      return provideCdrRepositoryProvider.get();
    }

    @Override
    public TransactionService getTransactionService() {
      // Not memoized. Each call asks serviceModule again.
      return provideTransactionServiceProvider.get();
    }

    @Override
    public TripDataSource getTripDataSource() {
      return provideTripRepositoryProvider.get();
    }

    @Override
    public FeatureFlagProvider getFeatureFlagProvider() {
      // Constructed directly on each call, with no provider.
      return new FeatureFlagProvider();
    }

    @Override
    public PayIdRepository getPayIdRepository() {
      // Not memoized. Each call re-runs provideNppRepository over eleven inputs.
      return provideNppRepositoryProvider.get();
    }

    @Override
    public DeviceHealthSource getDeviceHealthSource() {
      return deviceHealthSourceProvider.get();
    }

    @Override
    public BeepSound getBeepSound() {
      // Constructed directly on each call.
      return new BeepSound();
    }

    @Override
    public SupportContactSource getSupportContactSource() {
      return provideSupportRepositoryProvider.get();
    }

    @Override
    public AttachmentProvider getAttachmentProvider() {
      return provideReceiptImageRepositoryProvider.get();
    }

    @Override
    public MarketplaceRepository getMarketplaceRepository() {
      // Not memoized. Each call also makes a new MarketplaceService call.
      return provideMarketplaceRepositoryProvider.get();
    }

    @Override
    public MarketplaceService getMarketplaceService() {
      // Not memoized. Each call asks serviceModule again.
      return provideMarketplaceServiceProvider.get();
    }

    @Override
    public TermDepositService getTermDepositService() {
      return provideTermDepositRepositoryProvider.get();
    }

    @Override
    public PaymentPermissionGate getPaymentPermissionGate() {
      return providePermissionsRepositoryProvider.get();
    }

    @Override
    public ReportService getReportService() {
      return provideReportsRepositoryProvider.get();
    }

    @Override
    public LottieHelper getLottieHelper() {
      // Not memoized. Each call asks lottieModule again.
      return provideLottieHelperProvider.get();
    }

    @Override
    public PaymentModel getPaymentModel() {
      return providePaymentModelProvider.get();
    }

    @Override
    public TimingPaymentService getTimingPaymentService() {
      return providePaymentTimingRepositoryProvider.get();
    }

    @Override
    public EncryptedRepository getEncryptedRepository() {
      return provideEncryptedRepositoryProvider.get();
    }

    @Override
    public EncryptedRepository getSecondaryEncryptedRepository() {
      // Comes from the ChannelFactory chain in initialize(), not from a SwitchingProvider case.
      return provideSecondaryEncryptedRepositoryProvider.get();
    }

    @Override
    public EnvironmentProvider getEnvironmentProvider() {
      return provideEnvironmentProviderProvider.get();
    }

    @Override
    public AccountGroupsMigrationModel getAccountGroupsMigrationModel() {
      return provideAccountGroupsMigrationModelProvider.get();
    }

    @Override
    public ContactUsSource getContactUsSource() {
      // Not memoized. Each call asks appModule3 again.
      return provideContactUsSourceProvider.get();
    }

    @Override
    public TokenProvider getTokenProvider() {
      // Not memoized. Each call asks appModule3 again.
      return provideTokenProviderProvider.get();
    }

    @Override
    public ContactRepository getContactRepository() {
      // Not memoized. Each call asks appModule3 again.
      return provideContactRepositoryProvider.get();
    }

    @Override
    public ImagePackager getImagePackager() {
      // Not memoized. Each call goes through ImagePackagerFactory.
      return provideImagePackagerProvider.get();
    }

    @Override
    public BaseWallpaperPresenter getBaseWallpaperPresenter() {
      // Not memoized. Each call asks appModule2 for a new wallpaper flow.
      return baseWallpaperPresenterProvider.get();
    }

    @Override
    public SearchAddressRepository getSearchAddressRepository() {
      return provideSearchAddressRepositoryProvider.get();
    }

    @Override
    public MfaRepository getMfaRepository() {
      // Not memoized. Each call also builds MfaService (149) and OtpSource (150) again.
      return provideMfaRepositoryProvider.get();
    }

    @Override
    public CountryLookup getCountryLookup() {
      // Not memoized. Each call asks appModule2 again.
      return countryLookupProvider.get();
    }

    @Override
    public AnnouncementRepository getAnnouncementRepository() {
      return provideAnnouncementRepositoryProvider.get();
    }

    @Override
    public DashboardModel getDashboardModel() {
      // Binding 153, cached separately from getInsightsDashboardModel()'s 162.
      return provideDashboardModelProvider.get();
    }

    @Override
    public DashboardModel getInsightsDashboardModel() {
      return provideInsightsDashboardModelProvider.get();
    }

    @Override
    public DashboardOrderModel getDashboardOrderModel() {
      return provideDashboardOrderModelProvider.get();
    }

    @Override
    public SslRetryHandler getSslRetryHandler() {
      return provideSslRetryHandlerProvider.get();
    }

    @Override
    public StubService getStubService() {
      // Constructed directly on each call.
      return new StubService();
    }

    @Override
    public NotificationRepository getNotificationRepository() {
      return provideNotificationRepositoryProvider.get();
    }

    @Override
    public NotificationRepository getNotificationStore() {
      // Returns the same object as getNotificationRepository(), since both read binding 117.
      return provideNotificationRepositoryProvider.get();
    }

    @Override
    public TimeSource getTimeSource() {
      return provideTimeSourceProvider.get();
    }

    @Override
    public app.rx.SchedulerProvider getSchedulerProvider() {
      return schedulerProviderProvider.get();
    }

    @Override
    public TargetRouteStore getTargetRouteStore() {
      return provideTargetRouteStoreProvider.get();
    }

    @Override
    public TwoFaRepository getTwoFaRepository() {
      return provideTwoFaRepositoryProvider.get();
    }

    @Override
    public RootDetectionService getRootDetectionService() {
      // Constructed directly on each call.
      return new RootDetectionService();
    }

    @Override
    public StatsModel getStatsModel() {
      return provideStatsModelProvider.get();
    }

    @Override
    public OpenAccountApi getOpenAccountApi() {
      return provideOpenAccountModelProvider.get();
    }

    @Override
    public FeedbackRepository getFeedbackRepository() {
      return provideFeedbackRepositoryProvider.get();
    }

    @Override
    public LocationConsent getLocationConsent() {
      return provideLocationPermissionRepositoryProvider.get();
    }

    @Override
    public SelectProductActionClient getSelectProductActionClient() {
      // This getter and the two after it construct new objects on every call.
      return new SelectProductActionClient();
    }

    @Override
    public HppRepository getHppRepository() {
      return new HppRepository();
    }

    @Override
    public ServiceAgreementToggledClient getServiceAgreementToggle() {
      return new ServiceAgreementToggledClient();
    }

    @Override
    public Serializer serializer() {
      // Not memoized. Each call makes a fresh provideSerializer() call.
      return provideSerializerProvider.get();
    }

    @Override
    public void inject(PieChartFragment fragment) {
      // Each public inject overload delegates to a private helper and ignores the instance it
      // returns.
      injectPieChartFragment(fragment);
    }

    @Override
    public void inject(MerchantsChartFragment fragment) {
      injectMerchantsChartFragment(fragment);
    }

    @Override
    public void inject(LoadDataBackgroundWorker fragment) {
      injectLoadDataBackgroundWorker(fragment);
    }

    @Override
    public void inject(CheckUserCountryWorker fragment) {
      injectCheckUserCountryWorker(fragment);
    }

    @Override
    public void inject(FirstLoginBackgroundWorker fragment) {
      injectFirstLoginBackgroundWorker(fragment);
    }

    @Override
    public void inject(LocationPermissionFeaturesWorker fragment) {
      injectLocationPermissionFeaturesWorker(fragment);
    }

    @Override
    public void inject(RootDetectionWorker fragment) {
      injectRootDetectionWorker(fragment);
    }

    @Override
    public void injectWorkInProgressActivity(WorkInProgressActivity fragment) {
      // Calls the helper with suffix 2. A private
      // injectWorkInProgressActivity(WorkInProgressActivity) would have this public method's
      // signature, and Java does not tell methods apart by return type.
      injectWorkInProgressActivity2(fragment);
    }

    @Override
    public void inject(NotificationTestFragment fragment) {
      injectNotificationTestFragment(fragment);
    }

    @Override
    public void injectTermsAndConditionsFragment(TermsAndConditionsFragment fragment) {
      // Uses suffix 2 for the same signature reason as injectWorkInProgressActivity.
      injectTermsAndConditionsFragment2(fragment);
    }

    @Override
    public void inject(EmailReceiptActivity fragment) {
      injectEmailReceiptActivity(fragment);
    }

    @Override
    public void inject(ValrevanFirebaseMessagingService fragment) {
      injectValrevanFirebaseMessagingService(fragment);
    }

    @Override
    public void inject(GeofenceBroadcastReceiver fragment) {
      injectGeofenceBroadcastReceiver(fragment);
    }

    @Override
    public void inject(ValrevanTwoFaActivity fragment) {
      injectValrevanTwoFaActivity(fragment);
    }

    @Override
    public void inject(TwoFaUnknownStatusDialogFragment fragment) {
      injectTwoFaUnknownStatusDialogFragment(fragment);
    }

    @Override
    public void inject(SetPermanentPasswordFragment fragment) {
      injectSetPermanentPasswordFragment(fragment);
    }

    @Override
    public void inject(StatusFragment fragment) {
      injectStatusFragment(fragment);
    }

    @Override
    public void inject(WebViewActivity fragment) {
      injectWebViewActivity(fragment);
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void inject(GeofenceAirportDismissBroadcastListener fragment) {
      injectGeofenceAirportDismissBroadcastListener(fragment);
    }

    @Override
    public void inject(SwipeToDismissOnboardingActivity fragment) {
      injectSwipeToDismissOnboardingActivity(fragment);
    }

    @Override
    public void inject(SwipeTransactionNotificationBroadcastListener fragment) {
      injectSwipeTransactionNotificationBroadcastListener(fragment);
    }

    @Override
    public void inject(SwipeInformationNotificationBroadcastListener fragment) {
      injectSwipeInformationNotificationBroadcastListener(fragment);
    }

    @Override
    public void inject(DeviceBootBroadcastReceiver fragment) {
      injectDeviceBootBroadcastReceiver(fragment);
    }

    @Override
    public void inject(YearInReviewActivity fragment) {
      injectYearInReviewActivity(fragment);
    }

    @Override
    public void inject(FeatureFlagsActivity fragment) {
      injectFeatureFlagsActivity(fragment);
    }

    @Override
    public void inject(ImageCropActivity fragment) {
      injectImageCropActivity(fragment);
    }

    /**
     * Binding 12 is memoized, so this fragment and MerchantsChartFragment get the same tool-tip
     * model.
     */
    private PieChartFragment injectPieChartFragment(PieChartFragment instance) {
      PieChartFragmentInjector.injectTooltipModel(instance, provideAccountDetailsToolTipModelProvider.get());
      return instance;
    }

    private MerchantsChartFragment injectMerchantsChartFragment(MerchantsChartFragment instance) {
      MerchantsChartFragmentInjector.injectTooltipModel(instance, provideAccountDetailsToolTipModelProvider.get());
      return instance;
    }

    /**
     * UserRepository (57) is fetched twice and, being memoized, both setters receive one object.
     * GeofenceStore (167) is unscoped, so each injected worker triggers a new
     * provideGeofenceRepository call.
     */
    private LoadDataBackgroundWorker injectLoadDataBackgroundWorker(LoadDataBackgroundWorker instance) {
      instance.setMPermissionsRepository(providePermissionsRepositoryProvider.get());
      instance.setSessionRepository(provideUserRepositoryProvider2.get());
      instance.setMAccountsRepository(provideAccountsRepositoryProvider.get());
      instance.setTransactionRepository(provideTransactionRepositoryProvider.get());
      instance.setMCardsRepository(provideCardsRepositoryProvider.get());
      instance.setMGcmModel(provideNotificationRepositoryProvider.get());
      instance.setFavouritesRepository(provideTokenProviderProvider.get());
      instance.setPayeeModel(providePayeeRepositoryProvider.get());
      instance.setFeatureFlagManager(stateSourceProvider.get());
      instance.setGeofenceTripRepository(provideGeofenceRepositoryProvider.get());
      instance.setUserRepository(provideUserRepositoryProvider2.get());
      return instance;
    }

    /**
     * Only the trip repository, StateSource and tracker are set, all memoized.
     */
    private CheckUserCountryWorker injectCheckUserCountryWorker(CheckUserCountryWorker instance) {
      instance.setTripRepository(provideTripRepositoryProvider.get());
      instance.setFeatureFlagManager(stateSourceProvider.get());
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    private FirstLoginBackgroundWorker injectFirstLoginBackgroundWorker(FirstLoginBackgroundWorker instance) {
      instance.setAndroidPayRepository(provideAndroidPayRepositoryProvider.get());
      return instance;
    }

    private LocationPermissionFeaturesWorker injectLocationPermissionFeaturesWorker(LocationPermissionFeaturesWorker instance) {
      instance.setGeofenceTripRepository(provideGeofenceRepositoryProvider.get());
      return instance;
    }

    /**
     * setFeatureFlagManager$mbanking receives the PreferenceStore2 (56), and a new RootBeer is
     * built over the Context on every injection.
     */
    private RootDetectionWorker injectRootDetectionWorker(RootDetectionWorker instance) {
      instance.setFeatureFlagManager$mbanking(providePreferenceStoreProvider.get());
      instance.setRootBeer$mbanking(new RootBeer(provideContextProvider.get()));
      instance.setAnalytics$mbanking(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    /**
     * The seven ViewFieldInjector calls shared by the activity injectors. Server environment, both
     * navigators and feature toggle are unscoped, so each activity gets values from fresh module
     * calls.
     */
    private WorkInProgressActivity injectWorkInProgressActivity2(WorkInProgressActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      return instance;
    }

    /**
     * Ten setters. The notification launcher is binding 168, which is unscoped and so builds 169
     * and 170 anew.
     */
    private NotificationTestFragment injectNotificationTestFragment(NotificationTestFragment instance) {
      instance.setUserAccountRepository(provideUserAccountRepositoryProvider.get());
      instance.setMSessionManager(provideSessionManagerProvider.get());
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      instance.setTargetRouteRepository(provideTargetRouteStoreProvider.get());
      instance.setNotificationLauncherWrapper(providePurchaseNotifierProvider.get());
      instance.setNotificationRepository(provideNotificationRepositoryProvider.get());
      instance.setMRequestSelector(provideRequestSelectorProvider.get());
      instance.setAccountRepository(provideAccountsRepositoryProvider.get());
      instance.setUserRepository(provideUserRepositoryProvider2.get());
      instance.setTripRepository(provideTripRepositoryProvider.get());
      return instance;
    }

    /**
     * Passes the AnalyticsTracker through TermsAndConditionsFragmentInjector.injectPresenter.
     */
    private TermsAndConditionsFragment injectTermsAndConditionsFragment2(TermsAndConditionsFragment instance) {
      TermsAndConditionsFragmentInjector.injectPresenter(instance, provideAnalyticsTrackerProvider.get());
      return instance;
    }

    private EmailReceiptActivity injectEmailReceiptActivity(EmailReceiptActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      // DoubleCheck.lazy defers EmailReceiptViewModel construction until the factory first asks
      // for it, then reuses that object. Each injection makes a new Lazy, so separate activities
      // get separate view models.
      instance.setViewModelFactory(new ViewModelFactory<EmailReceiptViewModel>(DoubleCheck.lazy(new Provider<EmailReceiptViewModel>() {
        @Override
        public EmailReceiptViewModel get() {
          return new EmailReceiptViewModel(schedulerProviderProvider.get(), provideUserRepositoryProvider2.get(), provideEmailReceiptRepositoryProvider.get());
        }
      })));
      return instance;
    }

    /**
     * The notification launcher comes from binding 168, so each injection builds a new one from
     * unscoped parts.
     */
    private ValrevanFirebaseMessagingService injectValrevanFirebaseMessagingService(ValrevanFirebaseMessagingService instance) {
      instance.setActivityLifecycleHandler(launchTrackerProvider.get());
      instance.setNotificationLauncher(providePurchaseNotifierProvider.get());
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      instance.setNotificationRepository(provideNotificationRepositoryProvider.get());
      instance.setTokenHandler(stateSourceProvider.get());
      return instance;
    }

    /**
     * Builds its own IndependentNotificationLauncher from the Context instead of reading binding
     * 170. Both geofence-related values (167, 171) are unscoped.
     */
    private GeofenceBroadcastReceiver injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver instance) {
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      instance.setFeatureFlagManager(stateSourceProvider.get());
      instance.setTripRepository(provideTripRepositoryProvider.get());
      instance.setGeofenceTripRepository(provideGeofenceRepositoryProvider.get());
      instance.setNotificationLauncher(new IndependentNotificationLauncher(provideContextProvider.get()));
      instance.setGeofenceNotificationLauncher(airportGeofenceNotifierProvider.get());
      instance.setKronosRepository(provideTimeSourceProvider.get());
      return instance;
    }

    /**
     * Sets the shared view fields, then StateSource as the feature flag manager.
     */
    private ValrevanTwoFaActivity injectValrevanTwoFaActivity(ValrevanTwoFaActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      instance.setFeatureFlagManager(stateSourceProvider.get());
      return instance;
    }

    private TwoFaUnknownStatusDialogFragment injectTwoFaUnknownStatusDialogFragment(TwoFaUnknownStatusDialogFragment instance) {
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    private SetPermanentPasswordFragment injectSetPermanentPasswordFragment(SetPermanentPasswordFragment instance) {
      instance.setMUserModel(provideUserRepositoryProvider2.get());
      return instance;
    }

    private StatusFragment injectStatusFragment(StatusFragment instance) {
      instance.setLottieHelper(provideLottieHelperProvider.get());
      return instance;
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      return instance;
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      return instance;
    }

    private GeofenceAirportDismissBroadcastListener injectGeofenceAirportDismissBroadcastListener(GeofenceAirportDismissBroadcastListener instance) {
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      instance.setFeatureFlagManager(stateSourceProvider.get());
      return instance;
    }

    /**
     * Receives the memoized OnBoardingModel (157), so every injection shares it.
     */
    private SwipeToDismissOnboardingActivity injectSwipeToDismissOnboardingActivity(SwipeToDismissOnboardingActivity instance) {
      instance.setMOnBoardingModel(provideOnBoardingRepositoryProvider.get());
      return instance;
    }

    /**
     * This listener and the one after it receive the same NotificationRepository and tracker.
     */
    private SwipeTransactionNotificationBroadcastListener injectSwipeTransactionNotificationBroadcastListener(SwipeTransactionNotificationBroadcastListener instance) {
      instance.setNotificationRepository(provideNotificationRepositoryProvider.get());
      instance.setMAnalytics(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    private SwipeInformationNotificationBroadcastListener injectSwipeInformationNotificationBroadcastListener(SwipeInformationNotificationBroadcastListener instance) {
      instance.setNotificationRepository(provideNotificationRepositoryProvider.get());
      instance.setMAnalytics(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    private DeviceBootBroadcastReceiver injectDeviceBootBroadcastReceiver(DeviceBootBroadcastReceiver instance) {
      instance.setTripRepository(provideTripRepositoryProvider.get());
      instance.setGeofenceTripRepository(provideGeofenceRepositoryProvider.get());
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Server environment is fetched twice, for the view field and for setEnvironment, each time
     * from a new provideServerEnvironment call since 17 is unscoped. The tracker is also fetched
     * twice but is memoized.
     */
    private YearInReviewActivity injectYearInReviewActivity(YearInReviewActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      instance.setEnvironment(provideServerEnvironmentProvider.get());
      instance.setPicasso(providePicassoProvider.get());
      instance.setAnalytics(provideAnalyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Sets the shared view fields, then StateSource as the feature flag manager, as in the
     * two-factor activity.
     */
    private FeatureFlagsActivity injectFeatureFlagsActivity(FeatureFlagsActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      instance.setFeatureFlagManager(stateSourceProvider.get());
      return instance;
    }

    private ImageCropActivity injectImageCropActivity(ImageCropActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, provideSessionManagerProvider.get());
      ViewFieldInjector.injectServerEnvironment(instance, provideServerEnvironmentProvider.get());
      ViewFieldInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
      ViewFieldInjector.injectNavigator2(instance, provideActivityLauncherProvider.get());
      ViewFieldInjector.injectNavigator(instance, provideNavigatorProvider.get());
      ViewFieldInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      ViewFieldInjector.injectLaunchTracker(instance, launchTrackerProvider.get());
      return instance;
    }

    /**
     * Maps a binding id to one module call. Ids are fixed when initialize() constructs each
     * instance.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      /**
       * Matches a case label below. The range used is 0 to 175.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked. Because ids 1 and 25 are both String, 11 and 44 both Scheduler, and
       * 153 and 162 both DashboardModel, a wrong id with a matching type goes unnoticed, and a
       * wrong type fails only where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads its arguments from the component's provider fields at call time, so
        // building one value can trigger many other cases first.
        switch (id) {
          // Takes no arguments, so every dependency chain that needs a Context ends here.
          case 0: // android.content.Context
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideContext());
          case 1: // String
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideAppVersionName(appComponentImpl.provideContextProvider.get()));
          case 2: // DashboardScreenToolTipModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideDashboardToolTipModel(appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          // Trace of a first call: 4 runs, building 0, then 5 → 6 → 7 (Serializer #1). Then 8
          // runs, building 9 and reusing 4. Finally 7 runs again, giving Serializer #2 for this
          // repository.
          case 3: // EncryptedRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideEncryptedRepository(appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideEncryptionProvider.get(), appComponentImpl.provideSerializerProvider.get()));
          // coreModule.provideUserRepository returns the ObservablePreferences. It needs
          // UserAccountEnvironment (5).
          case 4: // ObservablePreferences
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideUserRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideUserAccountEnvironmentProvider.get()));
          // Resolves 6 before 0, so a first call makes a Serializer through 6.
          case 5: // UserAccountEnvironment
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.userAccountModule.provideUserAccountEnvironment(appComponentImpl.provideUserAccountRepositoryProvider.get(), appComponentImpl.provideContextProvider.get()));
          case 6: // UserAccountManager
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.userAccountModule.provideUserAccountRepository(appComponentImpl.provideSerializerProvider.get()));
          // No arguments and no DoubleCheck around it, so every caller gets the result of a new
          // provideSerializer() call.
          case 7: // Serializer
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideSerializer());
          // Built from DeviceId (9), ObservablePreferences (4) and Context. On a first call this
          // may also build 4 and 5.
          case 8: // StringCipher
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideEncryption(appComponentImpl.provideDeviceIdProvider.get(), appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideContextProvider.get()));
          case 9: // DeviceId
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideDeviceId(appComponentImpl.provideContextProvider.get()));
          // Wraps 11. Both are memoized, so every consumer of 10 shares one inner io Scheduler.
          case 10: // app.common.SchedulerProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.schedulerModule.provideAppScheduler(appComponentImpl.provideIoSchedulerProvider.get()));
          case 11: // Scheduler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.schedulerModule.provideIoScheduler());
          case 12: // AccountDetailsScreenToolTipModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAccountDetailsToolTipModel(appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 13: // AddressModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAddressModel(appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get()));
          // Thirteen arguments resolved in order: 15, 48, 50, 3, 53, 54, 22, 46, 55, 56, 47, 10,
          // 32. Binding 15 is unscoped, but 14 is memoized, so this runs once.
          case 14: // AccountRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAccountsRepository(appComponentImpl.provideAccountsServiceProvider.get(), appComponentImpl.providePermissionsRepositoryProvider.get(), appComponentImpl.providePreferencesModelProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.clockProvider.get(), appComponentImpl.favoriteAccountsRepositoryProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.providePushTokenStoreProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.requestCacheProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 15: // AccountsService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideAccountsService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          // Eighteen arguments. Timeout, throttle limit and mock flag are read straight from
          // apiModule, not from providers. It also resolves TokenAuthenticator (39), whose lazy
          // wrappers keep NtbRepository from being built here.
          case 16: // ChannelServicesAPI
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideChannelServicesApi(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.apiModule.getTimeoutSeconds(), appComponentImpl.apiModule.getThrottleLimit(), appComponentImpl.provideChannelServiceInterceptorProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideRequestSelectorProvider.get(), appComponentImpl.provideStethoInterceptorProvider.get(), appComponentImpl.provideErrorConverterProvider.get(), appComponentImpl.provideSslPinningProvider.get(), appComponentImpl.apiModule.isMockEnabled(), appComponentImpl.provideNetworkActivitiesInterceptorProvider.get(), appComponentImpl.provideAkamaiInterceptorProvider.get(), appComponentImpl.provideCommonServiceInterceptorProvider.get(), appComponentImpl.provideHttpStatusTrackerProvider.get(), appComponentImpl.provideNewToBankAuthenticatorProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideMainSchedulerProvider.get()));
          // Recomputed on each get() from the memoized 18 and 5.
          case 17: // ServerEnvironment
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideServerEnvironment(appComponentImpl.provideEnvironmentProviderProvider.get(), appComponentImpl.provideUserAccountEnvironmentProvider.get()));
          case 18: // EnvironmentProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideEnvironmentProvider(appComponentImpl.provideContextProvider.get()));
          // Needs the session store (20), version name (1), user agent (25) and Context.
          case 19: // AuthHeaderInterceptor
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideChannelServiceInterceptor(appComponentImpl.provideSessionManagerProvider.get(), appComponentImpl.provideAppVersionNameProvider.get(), appComponentImpl.provideUserAgentProvider.get(), appComponentImpl.provideContextProvider.get()));
          case 20: // NtbSessionStore
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideSessionManager(appComponentImpl.ntbTokenManagerProvider.get()));
          // Five inputs: 4, 22, 23, 3 and the Handler (24).
          case 21: // NtbTokenManager
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideSessionRepository(appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideNtbCacheProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideHandlerProvider.get()));
          case 22: // Cache
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideCache(appComponentImpl.provideSerializerProvider.get()));
          // Built over the same Cache object as 22, plus a new Serializer.
          case 23: // SwitchableCache
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideNtbCache(appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideSerializerProvider.get()));
          case 24: // Handler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideHandler());
          case 25: // String
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideUserAgent(appComponentImpl.provideContextProvider.get()));
          case 26: // RequestSelectorStore
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideRequestSelector(appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideContextProvider.get()));
          case 27: // StethoInterceptor
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideStethoInterceptor());
          // Shares the memoized subject (29) with 43, 60 and 63.
          case 28: // ErrorResponseConverter
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideErrorConverter(appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideSslExceptionSubjectProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 29: // BehaviorSubject<Boolean>
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideSslExceptionSubject());
          // Goes through NetworkModuleFactory with appModule, and the result is returned without
          // the checkNotNullFromProvides wrapper most cases use. It needs 31, 32 and 33, and 33
          // reads 32 again from its cache.
          case 30: // AnalyticsTracker
          return (T) NetworkModuleFactory.provideAnalyticsTracker(appComponentImpl.appModule, appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.provideHttpClientProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideUserAgentProvider.get(), appComponentImpl.provideStethoInterceptorProvider.get(), appComponentImpl.provideTimeSourceProvider.get());
          // Goes through HttpClientFactory with appModule and no null-check wrapper. Needs Context
          // and a Serializer.
          case 31: // analytics3.AppComponent
          return (T) HttpClientFactory.provideHttpClient(appComponentImpl.appModule, appComponentImpl.provideContextProvider.get(), appComponentImpl.provideSerializerProvider.get());
          // Goes through EnvironmentConfigFactory with appModule and no null-check wrapper. Built
          // from 31 and 3.
          case 32: // StateSource
          return (T) EnvironmentConfigFactory.provideEnvironmentConfig(appComponentImpl.appModule, appComponentImpl.provideHttpClientProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get());
          // Needs the app scheduler (10) and StateSource (32).
          case 33: // TimeSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTimeSource(appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          // Re-run for each API build, since binding 34 is unscoped.
          case 34: // SslModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideSslPinning(appComponentImpl.stateSourceProvider.get()));
          case 35: // NetworkActivityInterceptor
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideNetworkActivitiesInterceptor(appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 36: // AkamaiInterceptor
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideAkamaiInterceptor(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 37: // ClientIdInterceptor
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideCommonServiceInterceptor(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get()));
          case 38: // HttpStatusTracker
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideHttpStatusTracker(appComponentImpl.provideSessionManagerProvider.get()));
          // Both arguments are wrapped in DoubleCheck.lazy, so nothing is built here. Binding 40
          // needs 41, 41 needs 42, and 42 needs this authenticator. Resolving 40 eagerly would ask
          // provideNtbRepositoryProvider for a value while it is still being computed. With the
          // wrappers, the loop closes only when the authenticator first calls get().
          case 39: // TokenAuthenticator
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideNewToBankAuthenticator(DoubleCheck.lazy(appComponentImpl.ntbTokenManagerProvider), DoubleCheck.lazy(appComponentImpl.provideNtbRepositoryProvider)));
          // Nine inputs. Resolving 41 here drives the 41 → 42 → 39 chain. The secondary
          // EncryptedRepository comes from the ChannelFactory provider.
          case 40: // NtbRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideNtbRepository(appComponentImpl.provideNewToBankServiceProvider.get(), appComponentImpl.provideNtbCacheProvider.get(), appComponentImpl.ntbTokenManagerProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideSecondaryEncryptedRepositoryProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.requestCacheProvider.get(), appComponentImpl.provideIoSchedulerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Needs NewToBankAPI (42) and ProductionApi (45), both memoized, plus DeviceId and
          // Context.
          case 41: // NewToBankService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideNewToBankService(appComponentImpl.provideNewToBankApiProvider.get(), appComponentImpl.provideProductionApiProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.provideDeviceIdProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Seventeen arguments, shaped like 16 but with the converter from 43 and without the
          // Akamai interceptor.
          case 42: // NewToBankAPI
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideNewToBankApi(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.apiModule.getTimeoutSeconds(), appComponentImpl.apiModule.getThrottleLimit(), appComponentImpl.provideChannelServiceInterceptorProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideRequestSelectorProvider.get(), appComponentImpl.provideStethoInterceptorProvider.get(), appComponentImpl.provideNewToBankErrorConverterProvider.get(), appComponentImpl.provideSslPinningProvider.get(), appComponentImpl.apiModule.isMockEnabled(), appComponentImpl.provideNetworkActivitiesInterceptorProvider.get(), appComponentImpl.provideCommonServiceInterceptorProvider.get(), appComponentImpl.provideHttpStatusTrackerProvider.get(), appComponentImpl.provideNewToBankAuthenticatorProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideMainSchedulerProvider.get()));
          case 43: // app.service.error.ErrorConverter
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideNewToBankErrorConverter(appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideSslExceptionSubjectProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 44: // Scheduler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.schedulerModule.provideMainScheduler());
          // Sixteen arguments, like 16 without the Akamai interceptor or the authenticator.
          case 45: // ProductionApi
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideProductionApi(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.apiModule.getTimeoutSeconds(), appComponentImpl.apiModule.getThrottleLimit(), appComponentImpl.provideChannelServiceInterceptorProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideRequestSelectorProvider.get(), appComponentImpl.provideStethoInterceptorProvider.get(), appComponentImpl.provideErrorConverterProvider.get(), appComponentImpl.provideSslPinningProvider.get(), appComponentImpl.apiModule.isMockEnabled(), appComponentImpl.provideNetworkActivitiesInterceptorProvider.get(), appComponentImpl.provideCommonServiceInterceptorProvider.get(), appComponentImpl.provideHttpStatusTrackerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideMainSchedulerProvider.get()));
          case 46: // DependencyRegistry
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideServiceCacheRules(appComponentImpl.provideCacheProvider.get()));
          // provideClusterRequest takes no arguments.
          case 47: // RequestCache
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideClusterRequest());
          case 48: // PaymentPermissionGate
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.providePermissionsRepository(appComponentImpl.providePermissionsServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 49: // PermissionsService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.providePermissionsService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 50: // PreferenceRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.providePreferencesModel(appComponentImpl.providePreferenceServiceProvider.get(), appComponentImpl.provideCacheWrapperProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.requestCacheProvider.get()));
          case 51: // PreferenceService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.providePreferenceService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 52: // BlockingCache
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideCacheWrapper(appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get()));
          // The Clock comes from appModule2.provideStoreRegistry(), with no arguments.
          case 53: // Clock
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideStoreRegistry());
          case 54: // FavoriteAccountsRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.providePaymentPreferenceModel(appComponentImpl.provideEncryptedRepositoryProvider.get()));
          // Bindings 55 and 56 both use a static helper over appModule and binding 31, with no
          // null-check wrapper.
          case 55: // PushTokenStore
          return (T) PushTokenStoreFactory.providePushTokenStore(appComponentImpl.appModule, appComponentImpl.provideHttpClientProvider.get());
          case 56: // PreferenceStore2
          return (T) ProvidePreferenceStoreFactory.providePreferenceStore(appComponentImpl.appModule, appComponentImpl.provideHttpClientProvider.get());
          // Twenty-four arguments in a fixed order. PreferenceStore2 (56) appears twice and, being
          // memoized, fills both slots with one object. It needs 61, which reads TamAPI (62) and
          // ErrorMessageHandler (64).
          case 57: // UserRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideUserRepository(appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideIoSchedulerProvider.get(), appComponentImpl.provideUserServiceProvider.get(), appComponentImpl.provideAuthenticationServiceProvider.get(), appComponentImpl.providePreferencesModelProvider.get(), appComponentImpl.provideUserAccountRepositoryProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideSessionManagerProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.providePushTokenStoreProvider.get(), appComponentImpl.provideEnvironmentProviderProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideDeviceIdProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideUserAccountEnvironmentProvider.get(), appComponentImpl.requestCacheProvider.get(), appComponentImpl.clockProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideBiometricManagerProvider.get()));
          case 58: // UserService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideUserService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideApigeeApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Seventeen arguments, like 16 but with the converter from 60 and no authenticator.
          case 59: // ApigeeAPI
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideApigeeApi(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.apiModule.getTimeoutSeconds(), appComponentImpl.apiModule.getThrottleLimit(), appComponentImpl.provideChannelServiceInterceptorProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideRequestSelectorProvider.get(), appComponentImpl.provideStethoInterceptorProvider.get(), appComponentImpl.provideErrorHandlerProvider.get(), appComponentImpl.provideSslPinningProvider.get(), appComponentImpl.apiModule.isMockEnabled(), appComponentImpl.provideNetworkActivitiesInterceptorProvider.get(), appComponentImpl.provideAkamaiInterceptorProvider.get(), appComponentImpl.provideCommonServiceInterceptorProvider.get(), appComponentImpl.provideHttpStatusTrackerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideMainSchedulerProvider.get()));
          case 60: // errors.ErrorConverter
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideErrorHandler(appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideSslExceptionSubjectProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 61: // AuthenticationService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideAuthenticationService(appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.provideDeviceIdProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideTamApiProvider.get(), appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideErrorMessageHandlerProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideContextProvider.get()));
          // Fifteen arguments with no auth header interceptor (19) or HttpStatusTracker (38). Here
          // the main scheduler comes before the Akamai and client-id interceptors, unlike in 16.
          case 62: // TamAPI
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideTamApi(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.apiModule.getTimeoutSeconds(), appComponentImpl.apiModule.getThrottleLimit(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideRequestSelectorProvider.get(), appComponentImpl.provideStethoInterceptorProvider.get(), appComponentImpl.provideTamErrorConverterProvider.get(), appComponentImpl.provideSslPinningProvider.get(), appComponentImpl.apiModule.isMockEnabled(), appComponentImpl.provideNetworkActivitiesInterceptorProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideMainSchedulerProvider.get(), appComponentImpl.provideAkamaiInterceptorProvider.get(), appComponentImpl.provideCommonServiceInterceptorProvider.get()));
          case 63: // TamErrorConverter
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideTamErrorConverter(appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideSslExceptionSubjectProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 64: // ErrorMessageHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideErrorMessageHandler(appComponentImpl.provideContextProvider.get()));
          // Needs CryptographyManager (66), which needs the tracker (30).
          case 65: // BiometricAuth
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideBiometricManager(appComponentImpl.provideContextProvider.get(), appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCryptographyManagerProvider.get()));
          case 66: // CryptographyManager
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideCryptographyManager(appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 67: // app.navigation.Navigator
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideNavigator());
          case 68: // app.navigation2.Navigator
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideActivityLauncher(appComponentImpl.provideSessionManagerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Goes through RenderScriptFactory with attachmentModule and no null-check wrapper.
          case 69: // RenderScript
          return (T) RenderScriptFactory.provideRenderScript(appComponentImpl.attachmentModule, appComponentImpl.provideContextProvider.get());
          case 70: // ErrorMessageMapper
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideErrorMessageMapper(appComponentImpl.provideContextProvider.get()));
          // The PermissionChecker comes from appModule2.provideNoOpStorage().
          case 71: // PermissionChecker
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideNoOpStorage());
          case 72: // AuthAppProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAuthenticatorSetupRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.stateSourceProvider.get()));
          // Comes from provideUiDispatcher over the memoized Handler (24).
          case 73: // ScheduledExecutor
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideUiDispatcher(appComponentImpl.provideHandlerProvider.get()));
          // Picasso over OkHttpClient (75), which holds the shared Stetho interceptor.
          case 74: // Picasso
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.providePicasso(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideOkHttpClientProvider.get()));
          case 75: // OkHttpClient
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.apiModule.provideOkHttpClient(appComponentImpl.provideStethoInterceptorProvider.get()));
          case 76: // BitmapCache
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideBitmapCache(appComponentImpl.provideBitmapCacheProvider.get()));
          case 77: // LruCache<String, Bitmap>
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.coreModule.provideBitmapCache());
          case 78: // IntentFactory
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideIntentFactory());
          case 79: // PayIdErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.providePayIdErrorHandler(appComponentImpl.provideContextProvider.get()));
          case 80: // StatementErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideStatementErrorHandler(appComponentImpl.provideContextProvider.get()));
          case 81: // ActionErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideActionErrorHandler(appComponentImpl.provideContextProvider.get()));
          case 82: // CardErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideCardErrorHandler(appComponentImpl.provideContextProvider.get()));
          case 83: // InsuranceErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideInsuranceErrorHandler(appComponentImpl.provideContextProvider.get()));
          case 84: // DefaultErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceProvidersModule.provideDefaultErrorHandler(appComponentImpl.provideContextProvider.get()));
          case 85: // FeatureToggle
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideFeatureToggle());
          case 86: // SecuritySettingsDataSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideSecuritySettingsRepository(appComponentImpl.provideSecuritySettingsServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 87: // SecuritySettingsService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideSecuritySettingsService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // The LaunchTracker comes from provideScreenshotPolicy with StateSource and binding 68,
          // which is unscoped and so is called anew.
          case 88: // LaunchTracker
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideScreenshotPolicy(appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideActivityLauncherProvider.get()));
          // The ResourceProvider comes from provideStorage over the Context.
          case 89: // ResourceProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideStorage(appComponentImpl.provideContextProvider.get()));
          // Twelve inputs, including RenderScript (69), LocationConsent (96) and TravelDataSource
          // (91).
          case 90: // WallpaperRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideWallpaperRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.providePreferencesModelProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideTravelModeRepositoryProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideBitmapCacheProvider.get(), appComponentImpl.provideIoSchedulerProvider.get(), appComponentImpl.provideRenderScriptProvider.get(), appComponentImpl.provideLocationPermissionRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get()));
          // Needs CardService (93), which needs AccountRepository (14), so a first call can build
          // most of the account stack.
          case 91: // TravelDataSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTravelModeRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideExchangeRateServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.countryLookupProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideCacheProvider.get()));
          case 92: // ExchangeRateService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideExchangeRateService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 93: // CardService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideCardsRepository(appComponentImpl.provideCardsServiceProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 94: // CardsService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideCardsService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // The CountryLookup comes from provideTrackingClient with Context and tracker.
          case 95: // CountryLookup
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideTrackingClient(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 96: // LocationConsent
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideLocationPermissionRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.observablePreferencesProvider.get()));
          case 97: // WhatsNewRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideWhatsNewRepository(appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 98: // OffsetService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideOffsetService(appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideNewToBankServiceProvider.get()));
          case 99: // StatementRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideStatementsModel(appComponentImpl.provideTransactionRepositoryProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideStatementsServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideWealthServiceProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideCacheProvider.get()));
          // The same nine arguments, in the same order, as case 175. The two bindings keep
          // separate caches.
          case 100: // TransactionRepositoryImpl
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTransactionRepository(appComponentImpl.provideTransactionServiceProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideBitmapCacheProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 101: // TransactionService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideTransactionService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideSerializerProvider.get()));
          case 102: // StatementsService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideStatementsService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 103: // WealthService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideWealthService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Ten inputs, including the unscoped 105 and 106.
          case 104: // InAppCardRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAndroidPayRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.requestCacheProvider.get(), appComponentImpl.provideCardsServiceProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideGalveLiaServiceProvider.get(), appComponentImpl.provideAndroidPayServiceProvider.get()));
          case 105: // GalveLiaService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideGalveLiaService(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get()));
          case 106: // AndroidPayService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideAndroidPayService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 107: // DeviceRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideDeviceManagementRepository(appComponentImpl.provideDeviceManagementServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 108: // DeviceManagementService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideDeviceManagementService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 109: // WealthRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideWealthRepository(appComponentImpl.provideWealthServiceProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 110: // PayeeRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.providePayeeRepository(appComponentImpl.providePayeeServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideSessionManagerProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.providePreferenceStoreProvider.get()));
          case 111: // PayeeService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.providePayeeService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Ten inputs, all memoized except 113. Because 112 itself is unscoped, each get()
          // re-runs provideOffersRepository.
          case 112: // ProductOfferRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideOffersRepository(appComponentImpl.provideOffersServiceProvider.get(), appComponentImpl.provideNewToBankServiceProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideOpenAccountModelProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.providePermissionsRepositoryProvider.get()));
          case 113: // OffersService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideOffersService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 114: // OpenAccountApi
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideOpenAccountModel(appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAccountsServiceProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get()));
          case 115: // AccountClosureDataSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAccountClosureDataSource(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideIoSchedulerProvider.get()));
          case 116: // AppSetUpRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAppSetUpRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.provideNotificationRepositoryProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.authAppProviderProvider.get()));
          // Fifteen inputs, including version name (1) and DeviceId (9).
          case 117: // NotificationRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideNotificationRepository(appComponentImpl.provideNotificationServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get(), appComponentImpl.provideAppVersionNameProvider.get(), appComponentImpl.provideDeviceIdProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.providePushTokenStoreProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.requestCacheProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 118: // NotificationService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideNotificationService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 119: // SearchModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideSearchModel(appComponentImpl.provideTransactionRepositoryProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.providePreferencesModelProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 120: // BudgetService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideBudgetService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 121: // CdrRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideCdrRepository(appComponentImpl.provideCdrServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 122: // CdrService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideCdrService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 123: // TripDataSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTripRepository(appComponentImpl.provideTripServiceProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideNotificationRepositoryProvider.get(), appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideLocationPermissionRepositoryProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideTravelModeRepositoryProvider.get()));
          case 124: // TripService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideTripService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Eleven inputs, including a new DefaultErrorHandler (84) on each call.
          case 125: // PayIdRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideNppRepository(appComponentImpl.provideNppServiceProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideDefaultErrorHandlerProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.requestCacheProvider.get()));
          case 126: // NppService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideNppService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 127: // DeviceHealthSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTrueTimeManager(appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 128: // SupportContactSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideSupportRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.countryLookupProvider.get(), appComponentImpl.provideUserAccountRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 129: // AttachmentProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideReceiptImageRepository(appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideImagePackagerProvider.get(), appComponentImpl.provideTransactionRepositoryProvider.get()));
          // Goes through ImagePackagerFactory with attachmentModule and no null-check wrapper.
          case 130: // ImagePackager
          return (T) ImagePackagerFactory.provideImagePackager(appComponentImpl.attachmentModule, appComponentImpl.provideContextProvider.get());
          case 131: // MarketplaceRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideMarketplaceRepository(appComponentImpl.provideMarketplaceServiceProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.requestCacheProvider.get()));
          case 132: // MarketplaceService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideMarketplaceService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 133: // TermDepositService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTermDepositRepository(appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideNewToBankServiceProvider.get()));
          case 134: // ReportService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideReportsRepository(appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAccountReportServiceProvider.get()));
          case 135: // AccountReportService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideAccountReportService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 136: // LottieHelper
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.lottieModule.provideLottieHelper(appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Fifteen inputs, including TimingPaymentService (139) and PayeeRepository (110).
          case 137: // PaymentModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.providePaymentModel(appComponentImpl.providePaymentServiceProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.providePermissionsRepositoryProvider.get(), appComponentImpl.favoriteAccountsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.providePaymentTimingRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.providePayeeRepositoryProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideIoSchedulerProvider.get()));
          case 138: // PaymentService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.providePaymentService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 139: // TimingPaymentService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.providePaymentTimingRepository(appComponentImpl.providePaymentServiceProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 140: // AccountGroupsMigrationModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAccountGroupsMigrationModel(appComponentImpl.provideGroupsMigrationRepositoryProvider.get(), appComponentImpl.provideWhatsNewRepositoryProvider.get()));
          case 141: // AccountPreferencesSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideGroupsMigrationRepository(appComponentImpl.providePreferencesModelProvider.get()));
          case 142: // ContactUsSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideContactUsSource(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideSerializerProvider.get(), appComponentImpl.provideIoSchedulerProvider.get()));
          case 143: // TokenProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTokenProvider(appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 144: // ContactRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideContactRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideIoSchedulerProvider.get()));
          case 145: // BaseWallpaperPresenter
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule2.provideWallpaperFlow(appComponentImpl.provideWallpaperRepositoryProvider.get(), appComponentImpl.provideMainSchedulerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 146: // SearchAddressRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideSearchAddressRepository(appComponentImpl.provideSearchAddressServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get()));
          case 147: // SearchAddressService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideSearchAddressService(appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideChannelServicesApiProvider.get()));
          // Twelve inputs. Binding 148 is unscoped, so getMfaRepository() re-runs this case and
          // the unscoped 149 and 150 with it.
          case 148: // MfaRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideMfaRepository(appComponentImpl.provideMfaServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.requestCacheProvider.get(), appComponentImpl.provideRollingCodeRepositoryProvider.get(), appComponentImpl.provideUserAccountRepositoryProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.providePaymentTimingRepositoryProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Reads three API objects: 16, 42 and 45.
          case 149: // MfaService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideMfaService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideNewToBankApiProvider.get(), appComponentImpl.provideProductionApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 150: // OtpSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideRollingCodeRepository());
          case 151: // AnnouncementRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideAnnouncementRepository(appComponentImpl.provideAnnouncementServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.requestCacheProvider.get()));
          case 152: // AnnouncementService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideAnnouncementService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Twenty-six arguments, the same list and order as case 162, but passed to
          // provideDashboardModel.
          case 153: // DashboardModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideDashboardModel(appComponentImpl.provideSessionManagerProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideStatementsModelProvider.get(), appComponentImpl.provideAnnouncementRepositoryProvider.get(), appComponentImpl.provideStatsModelProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.providePaymentModelProvider.get(), appComponentImpl.provideBudgetRepositoryProvider.get(), appComponentImpl.provideOnBoardingRepositoryProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideSearchModelProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideTwoFaRepositoryProvider.get(), appComponentImpl.provideAccountGroupsMigrationModelProvider.get(), appComponentImpl.provideDashboardOrderModelProvider.get(), appComponentImpl.provideTravelModeRepositoryProvider.get(), appComponentImpl.provideSupportRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideTripRepositoryProvider.get(), appComponentImpl.provideWallpaperRepositoryProvider.get(), appComponentImpl.provideWhatsNewRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideOffersRepositoryProvider.get(), appComponentImpl.authAppProviderProvider.get(), appComponentImpl.providePreferenceStoreProvider.get()));
          case 154: // StatsModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideStatsModel(appComponentImpl.provideStatsServiceProvider.get(), appComponentImpl.provideSearchModelProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get()));
          case 155: // StatsService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideStatsService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Nine inputs, including SearchModel (119), built anew here, and StatsModel (154).
          case 156: // BudgetService2
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideBudgetRepository(appComponentImpl.provideSearchModelProvider.get(), appComponentImpl.providePreferencesModelProvider.get(), appComponentImpl.provideBudgetServiceProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideStatsModelProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 157: // OnBoardingModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideOnBoardingRepository(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.provideOpenAccountModelProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideAndroidPayRepositoryProvider.get()));
          case 158: // TwoFaRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTwoFaRepository(appComponentImpl.provideTwoFaServiceProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideDeviceIdProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideServiceCacheRulesProvider.get()));
          case 159: // TwoFaService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideTwoFaService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Needs DashboardEligibilityModel (161).
          case 160: // DashboardOrderModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideDashboardOrderModel(appComponentImpl.providePreferencesModelProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideDashboardEligibilityModelProvider.get()));
          case 161: // DashboardEligibilityModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideDashboardEligibilityModel(appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.providePreferenceStoreProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Same twenty-six arguments as 153, passed to provideInsightsDashboardModel.
          case 162: // DashboardModel
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideInsightsDashboardModel(appComponentImpl.provideSessionManagerProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideStatementsModelProvider.get(), appComponentImpl.provideAnnouncementRepositoryProvider.get(), appComponentImpl.provideStatsModelProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.providePaymentModelProvider.get(), appComponentImpl.provideBudgetRepositoryProvider.get(), appComponentImpl.provideOnBoardingRepositoryProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideSearchModelProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.provideTwoFaRepositoryProvider.get(), appComponentImpl.provideAccountGroupsMigrationModelProvider.get(), appComponentImpl.provideDashboardOrderModelProvider.get(), appComponentImpl.provideTravelModeRepositoryProvider.get(), appComponentImpl.provideSupportRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideTripRepositoryProvider.get(), appComponentImpl.provideWallpaperRepositoryProvider.get(), appComponentImpl.provideWhatsNewRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get(), appComponentImpl.provideOffersRepositoryProvider.get(), appComponentImpl.authAppProviderProvider.get(), appComponentImpl.providePreferenceStoreProvider.get()));
          // A fresh SslModel (34) plus the shared subject (29).
          case 163: // SslRetryHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideSslRetryHandler(appComponentImpl.provideSslPinningProvider.get(), appComponentImpl.provideSslExceptionSubjectProvider.get()));
          case 164: // TargetRouteStore
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTargetRouteStore(appComponentImpl.observablePreferencesProvider.get(), appComponentImpl.provideServerEnvironmentProvider.get()));
          case 165: // FeedbackRepository
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideFeedbackRepository(appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideUserRepositoryProvider2.get(), appComponentImpl.provideFeedbackServiceProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.stateSourceProvider.get()));
          case 166: // FeedbackService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideFeedbackService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          case 167: // GeofenceStore
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideGeofenceRepository(appComponentImpl.provideTripRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideMainSchedulerProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideTimeSourceProvider.get(), appComponentImpl.stateSourceProvider.get()));
          // Combines 169 and 170. Neither is memoized, so each get() here also re-runs both.
          case 168: // NotificationLauncher
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.notificationModule.providePurchaseNotifier(appComponentImpl.providePurchaseLauncherProvider.get(), appComponentImpl.provideNotificationLauncherProvider.get()));
          case 169: // BaseNotificationHandler
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.notificationModule.providePurchaseLauncher(appComponentImpl.provideContextProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideSupportRepositoryProvider.get()));
          case 170: // IndependentNotificationLauncher
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.notificationModule.provideNotificationLauncher(appComponentImpl.provideContextProvider.get()));
          // The AirportGeofenceNotifier comes from notificationModule.provideShareLauncher.
          case 171: // AirportGeofenceNotifier
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.notificationModule.provideShareLauncher(appComponentImpl.provideContextProvider.get()));
          // The app.rx.SchedulerProvider comes from schedulerModule.provideTimeProvider().
          case 172: // app.rx.SchedulerProvider
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.schedulerModule.provideTimeProvider());
          case 173: // EmailReceiptSource
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideEmailReceiptRepository(appComponentImpl.provideEmailServiceProvider.get()));
          case 174: // EmailService
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.serviceModule.provideEmailService(appComponentImpl.provideChannelServicesApiProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));
          // Same inputs as case 100, but passed to provideTransactionHistoryRepository.
          case 175: // TransactionService2
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule3.provideTransactionHistoryRepository(appComponentImpl.provideTransactionServiceProvider.get(), appComponentImpl.provideAccountsRepositoryProvider.get(), appComponentImpl.provideCardsRepositoryProvider.get(), appComponentImpl.provideAppSchedulerProvider.get(), appComponentImpl.provideCacheProvider.get(), appComponentImpl.provideContextProvider.get(), appComponentImpl.provideEncryptedRepositoryProvider.get(), appComponentImpl.provideBitmapCacheProvider.get(), appComponentImpl.provideAnalyticsTrackerProvider.get()));

          // Reached only for an id outside 0 to 175. A new binding needs both a new case here and
          // a matching id in initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
