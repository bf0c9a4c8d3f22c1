/*
 * Wires field injection for the dashboard, insights, direct-debit, account-grouping and
 * account-closure activities and fragments. Builder collects a DashboardModule and an
 * AppComponent, and build() creates ComponentImpl, whose constructor stores both and runs
 * initialize() to chain Provider objects together. Each public inject entry point hands its
 * argument to a private inject method, which calls static injector helpers. Their values come from
 * AppComponent getters, from factory calls built on the DashboardModule, or from ViewModelFactory2
 * wrappers around the chained providers. Apart from that provider chain the component holds no
 * instances, so each injection asks the AppComponent and the factories again.
 */
package app.di3;

import au.com.valrevan.account.model.AccountGroupsMigrationModel;
import au.com.valrevan.account.view.activity.AccountGroupsMigrationActivity;
import au.com.valrevan.account.view.activity.AccountsGroupingActivity;
import au.com.valrevan.accountclosure.view.activity.AccountClosureActivity;
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity;
import au.com.valrevan.dashboard.model.hint.DashboardOnBoardingHandler;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.dashboard.view.activity.InsightsActivity;
import au.com.valrevan.dashboard.view.fragment.InsightsFragment;
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity;
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity;
import au.com.valrevan.view.ViewFieldInjector;

import accountclosure.AccountClosureViewModel;
import accountclosure.AccountClosureViewModelFactory;
import accountclosure.data.AccountClosureDataSource;
import accountclosure.injection.AccountClosureInjector;
import accountgrouping.AccountGroupsMigrationInjector;
import accountgrouping.AccountsGroupingInjector;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.accounts.grouping.AccountGroupingViewModel;
import app.accounts.grouping.AccountGroupingViewModelFactory;
import app.accounts.grouping.MigrationViewModel;
import app.accounts.grouping.MigrationViewModelFactory;
import app.accounts.viewmodel.AccountManagementViewModel;
import app.accounts.viewmodel.AccountManagementViewModelFactory;
import app.accounts2.AccountItemBuilder;
import app.auth.UserRepository;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.crypto.CryptographyManager;
import app.dashboard.DashboardFieldInjector;
import app.dashboard.DashboardFragment;
import app.dashboard.InsightsFragmentInjector;
import app.dashboard.items.DashboardItemsProvider;
import app.di6.AppComponent;
import app.directdebit.DirectDebitActionViewModel;
import app.directdebit.DirectDebitActionViewModelFactory;
import app.directdebit.DirectDebitDetailsViewModel;
import app.directdebit.DirectDebitDetailsViewModelFactory;
import app.directdebit.DirectDebitViewModel;
import app.directdebit.DirectDebitViewModelFactory;
import app.directdebit.PayeeFormViewModel;
import app.directdebit.PayeeFormViewModelFactory;
import app.directdebit.presenter.DirectDebitPresenter;
import app.directdebit.presenter.DirectDebitPresenterFactory;
import app.directdebit2.AddPayeeFragment;
import app.directdebit2.AddPayeeFragmentInjector;
import app.directdebit2.DebitingFromSelectionFragment;
import app.directdebit2.DebitingFromSelectionFragmentInjector;
import app.directdebit2.DirectDebitConfirmFragmentInjector;
import app.directdebit2.MyDirectDebitsFragment;
import app.directdebit2.MyDirectDebitsInjector;
import app.error.DefaultErrorHandler;
import app.injection.binding.BindingInjector;
import app.injection.binding.CreditCardRepaymentFragment;
import app.injection3.ClosureSuccessFragment;
import app.injection3.IneligibleScenariosFragment;
import app.injection3.PayingToSelectFragment;
import app.injection3.PresenterFieldInjector;
import app.injection3.RepositoryFieldInjector;
import app.injection3.ServiceFieldInjector;
import app.injection3.TransferRemainingBalanceFragment;
import app.injection3.ViewModelFieldInjector;
import app.itemstore.HiddenItemsCache;
import app.marketplace.MarketplaceRepository;
import app.notification2.NotificationRepository;
import app.payments.PayeeRepository;
import app.rx.SchedulerProvider;
import app.syvalix.inject.SyvaLixInjector;
import ui.dashboard.DashboardSetters;
import app.util.ViewModelFactory2;
import app.viewmodel.NotificationViewModelFactory;
import app.viewmodel.NotificationViewModel;
import app.wealth.repo.WealthRepository;
import carloan.CarLoanPresenterInjector;
import dashboard4.HomePresenter;
import dashboard4.DashboardPresenter2;
import directdebit2.AccountSelectionFragment;
import directdebit2.AccountSelectionFragmentInjector;
import directdebit2.AddNewPayeeFragment;
import directdebit2.AddNewPayeeInjector;
import directdebit2.DirectDebitConfirmFragment;
import directdebit2.DirectDebitConfirmInjector;
import directdebit2.DirectDebitSuccessFragment;
import directdebit2.DirectDebitSuccessInjector;
import directdebit2.MyDirectDebitFragment;
import directdebit2.MyDirectDebitInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Holds no state of its own; builder() is its only entry point, and the component it builds is
 * reached only through the ActivityInjectors interface.
 */
public final class DaggerAppComponent {

  /**
   * Returns a new Builder on each call, so two callers never share a half-filled builder or its
   * module and dependencies.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs for ComponentImpl. appDependencies is mandatory. appModule is
   * optional and gets a default in build().
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() puts a new DashboardModule here in that
     * case.
     */
    private DashboardModule dashboardModule;

    /**
     * Required input; build() will not create a component while this is still null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Stores the DashboardModule that every provide method and DashboardRouterFactory.create in
     * initialize() read. A null argument throws NullPointerException at once, and calling this
     * twice keeps the last module.
     */
    public Builder appModule(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    /**
     * Same null rule as appModule: a null argument throws here, not later in build().
     */
    public Builder appDependencies(AppComponent appComponent) {
      // Calling this again replaces the AppComponent stored earlier; only the last one reaches
      // ComponentImpl.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The default module is filled in before the AppComponent check, so a builder that fails the
     * check keeps that default. A later appDependencies(...) followed by build() then succeeds
     * with it. Calling build() twice gives two separate components that share the same module and
     * AppComponent objects.
     */
    public ActivityInjectors build() {
      if (dashboardModule == null) {
        this.dashboardModule = new DashboardModule();
      }
      // Throws IllegalStateException naming AppComponent if appDependencies(...) was never called; no
      // component is created in that case.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(dashboardModule, appComponent);
    }
  }

  /**
   * Implements every ActivityInjectors entry point. It keeps the AppComponent for direct getter
   * calls and a set of Provider fields that initialize() assigns during construction. The
   * non-final Provider fields are null until the constructor finishes.
   */
  private static final class ComponentImpl implements ActivityInjectors {
    /**
     * Source of nearly every injected value. Each getter call here goes through
     * checkNotNullFromComponent, which throws NullPointerException when the getter returns null.
     */
    private final AppComponent appComponent;

    private final ComponentImpl self = this;

    /**
     * This and the Provider fields after it are written only in initialize(). Those that wrap a
     * single AppComponent getter are the adapter classes at the bottom; the rest come from the
     * view-model and presenter factories' create methods.
     */
    private Provider<AccountGroupsMigrationModel> accountGroupsMigrationModelProvider;

    private Provider<AccountRepository> accountsRepositoryProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    /**
     * Read only by groupsMigrationProvider(). Its inputs are the migration model, account
     * repository and scheduler adapters.
     */
    private Provider<MigrationViewModel> migrationViewModelProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<StateSource> stateSourceProvider;

    private Provider<PreferenceStore2> preferenceStoreProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Feeds dashboardHandlerProvider(), which gives DashboardActivity its view-model factory.
     */
    private Provider<NotificationViewModel> notificationViewModelProvider;

    /**
     * Used only as an input to accountGroupingViewModelProvider inside initialize(); no inject
     * method reads it directly.
     */
    private Provider<DefaultErrorHandler> errorHandlerProvider;

    /**
     * Also consumed only by accountGroupingViewModelProvider. This is separate from
     * provideTransactionsDependency(), which calls the DashboardRouterFactory directly on each
     * use.
     */
    private Provider<AccountItemBuilder> accountItemBuilderProvider;

    private Provider<AccountGroupingViewModel> accountGroupingViewModelProvider;

    private Provider<DirectDebitPresenter> directDebitPresenterProvider;

    private Provider<PayeeRepository> payeeRepositoryProvider;

    /**
     * Reaches fragments only through settingsProvider(), which MyDirectDebitFragment receives.
     */
    private Provider<DirectDebitDetailsViewModel> directDebitDetailsViewModelProvider;

    private Provider<DirectDebitViewModel> directDebitViewModelProvider;

    /**
     * Shared by both confirm-fragment injectors through quickBalanceProvider(). Each injection
     * wraps it in its own lazy.
     */
    private Provider<DirectDebitActionViewModel> directDebitActionViewModelProvider;

    private Provider<PayeeFormViewModel> payeeFormViewModelProvider;

    private Provider<MarketplaceRepository> marketplaceRepositoryProvider;

    private Provider<AccountManagementViewModel> accountManagementViewModelProvider;

    private Provider<WealthRepository> wealthRepositoryProvider;

    private Provider<AccountClosureDataSource> accountClosureDataSourceProvider;

    /**
     * Reached only through accountSettingsProvider() for AccountClosureActivity.
     */
    private Provider<AccountClosureViewModel> accountClosureViewModelProvider;

    /**
     * The same object initialize() receives as a parameter. The provide methods read this field,
     * while initialize() uses its parameter.
     */
    private final DashboardModule dashboardModule;

    /**
     * Both fields are assigned before initialize(), so any helper reading them afterwards sees the
     * builder's values. initialize() itself works only from its parameters.
     */
    private ComponentImpl(DashboardModule dashboardModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.dashboardModule = dashboardModuleParam;
      initialize(dashboardModuleParam, appComponentParam);
    }

    /**
     * Builds a new onboarding handler on each DashboardFragment injection. Arguments are evaluated
     * left to right, so a null tooltip model throws before provideTransactionRepository() runs,
     * and a null scheduler throws only after the item provider was built.
     */
    private DashboardOnBoardingHandler provideOnBoardingHandler() {
      return OnBoardingHandlerFactory.provideOnBoardingHandler(dashboardModule, Preconditions.checkNotNullFromComponent(appComponent.getDashboardScreenToolTipModel()), provideTransactionRepository(), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
    }

    /**
     * Returns a CryptographyManager from FeatureFactory, using only the module and the analytics
     * tracker. DashboardFragment's cryptography-manager field is its only consumer.
     */
    private CryptographyManager provideAccountSettingsService() {
      return FeatureFactory.provideFeature(dashboardModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Produces the DashboardItemsProvider from ToolTipControllerFactory. Its inputs are
     * provideTransactionsDependency(), a card router and card presenter built from the module, and
     * four AppComponent values. One DashboardFragment injection runs this twice, once for the
     * presenter and once for the onboarding handler. An InsightsFragment injection runs it once
     * more.
     */
    private DashboardItemsProvider provideTransactionRepository() {
      return ToolTipControllerFactory.provideToolTipController(dashboardModule, provideTransactionsDependency(), CardRouterFactory.provideCardRouter(dashboardModule), CardPresenterFactory.provideCardPresenter(dashboardModule), Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Wraps the AppComponent cache through EventTrackerFactory. Its only use is as an argument to
     * provideDashboardPresenter().
     */
    private HiddenItemsCache provideInsightsService() {
      return EventTrackerFactory.provideEventTracker(dashboardModule, Preconditions.checkNotNullFromComponent(appComponent.getCache()));
    }

    /**
     * Passes the module plus 21 values to the factory by position: 19 AppComponent getters and the
     * two local helpers provideTransactionRepository() and provideInsightsService(). Adding a
     * dependency means matching the factory's parameter order exactly. A null from any getter
     * throws before the factory is called.
     */
    private HomePresenter provideDashboardPresenter() {
      return DashboardPresenterFactory.provideDashboardPresenter(dashboardModule, Preconditions.checkNotNullFromComponent(appComponent.getDashboardModel()), Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getErrorMessageHandler()), provideTransactionRepository(), provideInsightsService(), Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()));
    }

    /**
     * Builds a new insights presenter per InsightsFragment injection. It takes its own
     * provideTransactionRepository() result, not one shared with the dashboard presenter.
     */
    private DashboardPresenter2 provideInsightsPresenter() {
      return InsightsPresenterFactory.provideInsightsPresenter(dashboardModule, Preconditions.checkNotNullFromComponent(appComponent.getInsightsDashboardModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), provideTransactionRepository(), Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
    }

    /**
     * Sets the seven base fields that every activity injector in this class sets, then the
     * dashboard's view-model factory and Lottie helper. If a getter returns null, the fields set
     * before it stay set and the rest are skipped.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // DoubleCheck.lazy defers the NotificationViewModel provider's get() until the factory first
      // asks for it, so nothing view-model related is built at injection time.
      DashboardSetters.setViewModelFactory(instance, dashboardHandlerProvider());
      DashboardSetters.setLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
      return instance;
    }

    /**
     * Sets only the seven base fields; InsightsActivity receives nothing beyond what every other
     * activity here gets.
     */
    private InsightsActivity injectInsightsActivity2(InsightsActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      return instance;
    }

    /**
     * Handles the app.directdebit2 confirm fragment. The directdebit2 confirm fragment further
     * down calls the same quickBalanceProvider() helper but gets its own factory and lazy.
     */
    private app.directdebit2.DirectDebitConfirmFragment injectAccountPickerFragment(app.directdebit2.DirectDebitConfirmFragment instance) {
      DirectDebitConfirmFragmentInjector.injectViewModelFactory(instance, quickBalanceProvider());
      DirectDebitConfirmFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Only the analytics tracker is set; this fragment gets no view-model factory here.
     */
    private MyDirectDebitsFragment injectMyDirectDebitsFragment(MyDirectDebitsFragment instance) {
      MyDirectDebitsInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Shares paymentsProvider() with AccountSelectionFragment. Because each call builds a new
     * lazy, the two fragments never share one DirectDebitViewModel through this component.
     */
    private DebitingFromSelectionFragment injectDebitingFromSelectionFragment(DebitingFromSelectionFragment instance) {
      DebitingFromSelectionFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      DebitingFromSelectionFragmentInjector.injectViewModelFactory(instance, paymentsProvider());
      return instance;
    }

    /**
     * Receives the same preference store and PayId error handler that AddNewPayeeFragment gets,
     * plus a PayeeFormViewModel factory from dashboardProvider().
     */
    private AddPayeeFragment injectAddPayeeFragment(AddPayeeFragment instance) {
      AddPayeeFragmentInjector.injectPreferenceStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
      AddPayeeFragmentInjector.injectPayIdErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getPayIdErrorHandler()));
      AddPayeeFragmentInjector.injectViewModelFactory(instance, dashboardProvider());
      AddPayeeFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Handles the app.directdebit2 success fragment, a separate type from the directdebit2 one
     * injected by injectDirectDebitSuccessFragment. Both receive only analytics.
     */
    private app.directdebit2.DirectDebitSuccessFragment injectSetupSuccessFragment(app.directdebit2.DirectDebitSuccessFragment instance) {
      app.directdebit2.DirectDebitSuccessFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Wraps accountClosureViewModelProvider in DoubleCheck.lazy. Within one returned factory, the
     * provider's get() runs at most once and later requests reuse that view model. Each call to
     * this method starts a fresh lazy, so two AccountClosureActivity injections get two separate
     * view models.
     */
    private ViewModelFactory2<AccountClosureViewModel> accountSettingsProvider() {
      return new ViewModelFactory2<AccountClosureViewModel>(DoubleCheck.lazy(accountClosureViewModelProvider));
    }

    /**
     * Seven base fields, then the account-closure view-model factory as the view-model field.
     */
    private AccountClosureActivity injectAccountClosureActivity(AccountClosureActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      AccountClosureInjector.injectViewModel(instance, accountSettingsProvider());
      return instance;
    }

    /**
     * Sets the analytics tracker twice, once through ViewFieldInjector and once through
     * SyvaLixInjector; both values come from getAnalyticsTracker(). The view-model factory from
     * viewModelProvider() is the same kind IneligibleScenariosFragment receives.
     */
    private SavingsAccountClosureActivity injectSavingsAccountClosureActivity(
        SavingsAccountClosureActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      SyvaLixInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      SyvaLixInjector.injectViewModelFactory(instance, viewModelProvider());
      return instance;
    }

    /**
     * The presenter is set first, then the onboarding handler. Each of them builds its own
     * DashboardItemsProvider, so a failure while building the handler leaves the presenter already
     * assigned.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFieldInjector.setPresenter(instance, provideDashboardPresenter());
      DashboardFieldInjector.setOnBoardingHandler(instance, provideOnBoardingHandler());
      DashboardFieldInjector.setBankingAppNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      DashboardFieldInjector.setLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
      DashboardFieldInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      DashboardFieldInjector.setCryptographyManager(instance, provideAccountSettingsService());
      return instance;
    }

    /**
     * Only the presenter is set, and provideInsightsPresenter() builds a new one per call.
     */
    private InsightsFragment injectInsightsFragment2(InsightsFragment instance) {
      InsightsFragmentInjector.injectPresenter(instance, provideInsightsPresenter());
      return instance;
    }

    /**
     * Seven base fields, then a MigrationViewModel factory as the view-model field.
     */
    private AccountGroupsMigrationActivity injectAccountGroupsMigrationActivity(
        AccountGroupsMigrationActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      AccountGroupsMigrationInjector.injectViewModel(instance, groupsMigrationProvider());
      return instance;
    }

    /**
     * Same lazy pattern as accountSettingsProvider(): one migrationViewModelProvider.get() at most
     * per returned factory.
     */
    private ViewModelFactory2<MigrationViewModel> groupsMigrationProvider() {
      return new ViewModelFactory2<MigrationViewModel>(DoubleCheck.lazy(migrationViewModelProvider));
    }

    /**
     * Seven base fields, then an AccountGroupingViewModel factory from grouping().
     */
    private AccountsGroupingActivity injectAccountsGroupingActivity(
        AccountsGroupingActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      AccountsGroupingInjector.injectViewModel(instance, grouping());
      return instance;
    }

    /**
     * Each call gives a new lazy over accountGroupingViewModelProvider, whose inputs include the
     * only uses of errorHandlerProvider and accountItemBuilderProvider.
     */
    private ViewModelFactory2<AccountGroupingViewModel> grouping() {
      return new ViewModelFactory2<AccountGroupingViewModel>(DoubleCheck.lazy(accountGroupingViewModelProvider));
    }

    /**
     * Seven base fields, then the presenter slot.
     */
    private CarLoanDirectDebitActivity injectCarLoanDirectDebitActivity(
        CarLoanDirectDebitActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The presenter slot receives a ViewModelFactory2 wrapping directDebitPresenterProvider, not
      // a presenter built at this point.
      CarLoanPresenterInjector.injectPresenter(instance, carLoanProvider());
      return instance;
    }

    /**
     * Wraps directDebitPresenterProvider, which needs only the analytics adapter.
     */
    private ViewModelFactory2<DirectDebitPresenter> carLoanProvider() {
      return new ViewModelFactory2<DirectDebitPresenter>(DoubleCheck.lazy(directDebitPresenterProvider));
    }

    /**
     * Only the seven base fields; no direct-debit view model or presenter is set on this activity.
     */
    private DirectDebitActivity injectDirectDebitActivity(DirectDebitActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      return instance;
    }

    /**
     * The view-model slot receives the DirectDebitViewModel factory that
     * DebitingFromSelectionFragment also gets from paymentsProvider().
     */
    private AccountSelectionFragment injectAccountSelectionFragment(AccountSelectionFragment instance) {
      AccountSelectionFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      AccountSelectionFragmentInjector.injectViewModel(instance, paymentsProvider());
      return instance;
    }

    /**
     * Used by two injectors, AccountSelectionFragment and DebitingFromSelectionFragment, each
     * getting its own lazy.
     */
    private ViewModelFactory2<DirectDebitViewModel> paymentsProvider() {
      return new ViewModelFactory2<DirectDebitViewModel>(DoubleCheck.lazy(directDebitViewModelProvider));
    }

    /**
     * Used by SavingsAccountClosureActivity and IneligibleScenariosFragment, each injection with
     * its own lazy over accountManagementViewModelProvider.
     */
    private ViewModelFactory2<AccountManagementViewModel> viewModelProvider() {
      return new ViewModelFactory2<AccountManagementViewModel>(DoubleCheck.lazy(accountManagementViewModelProvider));
    }

    /**
     * Supplies PayeeFormViewModel to both payee fragments, AddPayeeFragment and
     * AddNewPayeeFragment.
     */
    private ViewModelFactory2<PayeeFormViewModel> dashboardProvider() {
      return new ViewModelFactory2<PayeeFormViewModel>(DoubleCheck.lazy(payeeFormViewModelProvider));
    }

    /**
     * The view model is set before analytics, so a null analytics tracker leaves the factory
     * already assigned.
     */
    private MyDirectDebitFragment injectMyDirectDebitFragment(MyDirectDebitFragment instance) {
      MyDirectDebitInjector.injectViewModel(instance, settingsProvider());
      MyDirectDebitInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Receives the same kind of DirectDebitActionViewModel factory as the app.directdebit2 confirm
     * fragment.
     */
    private DirectDebitConfirmFragment injectDirectDebitConfirmFragment(DirectDebitConfirmFragment instance) {
      DirectDebitConfirmInjector.injectViewModel(instance, quickBalanceProvider());
      DirectDebitConfirmInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Called from two injectors. The lazy is built per call, so the two confirm fragments never
     * share a view model through it.
     */
    private ViewModelFactory2<DirectDebitActionViewModel> quickBalanceProvider() {
      return new ViewModelFactory2<DirectDebitActionViewModel>(DoubleCheck.lazy(directDebitActionViewModelProvider));
    }

    /**
     * The payee-mapper slot receives the preference store, and the channel error-handler slot
     * receives the PayId error handler. These are the same two values AddPayeeFragment gets under
     * other injector method names.
     */
    private AddNewPayeeFragment injectAddNewPayeeFragment(AddNewPayeeFragment instance) {
      AddNewPayeeInjector.injectPayeeMapper(instance, Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
      AddNewPayeeInjector.injectPayeeChannelServiceErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getPayIdErrorHandler()));
      AddNewPayeeInjector.injectViewModelFactory(instance, dashboardProvider());
      AddNewPayeeInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Sole consumer is DashboardActivity; it wraps notificationViewModelProvider, whose six inputs
     * include the notification repository and preference store adapters.
     */
    private ViewModelFactory2<NotificationViewModel> dashboardHandlerProvider() {
      return new ViewModelFactory2<NotificationViewModel>(DoubleCheck.lazy(notificationViewModelProvider));
    }

    /**
     * Analytics only; this is the directdebit2 success fragment.
     */
    private DirectDebitSuccessFragment injectDirectDebitSuccessFragment(DirectDebitSuccessFragment instance) {
      DirectDebitSuccessInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Only MyDirectDebitFragment uses it; the view model behind it draws on the payee, account and
     * user repository adapters.
     */
    private ViewModelFactory2<DirectDebitDetailsViewModel> settingsProvider() {
      return new ViewModelFactory2<DirectDebitDetailsViewModel>(DoubleCheck.lazy(directDebitDetailsViewModelProvider));
    }

    /**
     * BindingInjector.injectBinding receives the analytics tracker; nothing else is set.
     */
    private CreditCardRepaymentFragment injectCreditCardRepaymentFragment(CreditCardRepaymentFragment instance) {
      BindingInjector.injectBinding(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * ViewModelFieldInjector is called here only for analytics; no view model is supplied.
     */
    private PayingToSelectFragment injectPayingToSelectFragment(PayingToSelectFragment instance) {
      ViewModelFieldInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * Gets analytics, the AccountManagementViewModel factory and the intent factory, in that
     * order.
     */
    private IneligibleScenariosFragment injectIneligibleScenariosFragment(IneligibleScenariosFragment instance) {
      PresenterFieldInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      PresenterFieldInjector.injectViewModelProvider(instance, viewModelProvider());
      PresenterFieldInjector.injectAppNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return instance;
    }

    /**
     * Only the analytics tracker is injected.
     */
    private TransferRemainingBalanceFragment injectTransferRemainingBalanceFragment(
        TransferRemainingBalanceFragment instance) {
      ServiceFieldInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      return instance;
    }

    /**
     * The repository slot receives the AppComponent time source, and that is the only value set.
     */
    private ClosureSuccessFragment injectClosureSuccessFragment(ClosureSuccessFragment instance) {
      RepositoryFieldInjector.injectKronosRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()));
      return instance;
    }

    /**
     * Builds an AccountItemBuilder from the module and state source on each call. It does not go
     * through accountItemBuilderProvider, so each DashboardItemsProvider gets its own builder.
     */
    private AccountItemBuilder provideTransactionsDependency() {
      return DashboardRouterFactory.provideDashboardRouter(dashboardModule, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
    }

    /**
     * Assignments follow dependency order: every Provider passed to a create call is assigned on
     * an earlier line. Moving, say, the schedulerProvider assignment below
     * MigrationViewModelFactory.create would hand that factory a null Provider. The adapter
     * constructors only store the AppComponent, so creating them calls no getter.
     */
    private void initialize(final DashboardModule dashboardModuleParam,
        final AppComponent appComponentParam) {
      // The first three adapters are all MigrationViewModelFactory needs. The scheduler adapter is
      // then reused by nine create calls.
      this.accountGroupsMigrationModelProvider = new AccountGroupsMigrationModelProvider(appComponentParam);
      this.accountsRepositoryProvider = new AccountsServiceProvider(appComponentParam);
      this.schedulerProvider = new SchedulerProviderProvider(appComponentParam);
      // First composite provider; it consumes the three adapters assigned just above.
      this.migrationViewModelProvider = MigrationViewModelFactory.create(accountGroupsMigrationModelProvider, accountsRepositoryProvider, schedulerProvider);
      this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
      this.notificationRepositoryProvider = new NotificationRepositoryProvider(appComponentParam);
      this.stateSourceProvider = new StateSourceProvider(appComponentParam);
      this.preferenceStoreProvider = new PreferenceStoreProvider(appComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      // Takes six inputs. The notification repository and preference store adapters are used only
      // here, and schedulerProvider is reused rather than recreated.
      this.notificationViewModelProvider = NotificationViewModelFactory.create(userRepositoryProvider, notificationRepositoryProvider, stateSourceProvider, preferenceStoreProvider, schedulerProvider, analyticsTrackerProvider);
      this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
      // The only place initialize() uses the module; it builds the provider form of what
      // provideTransactionsDependency() makes directly.
      this.accountItemBuilderProvider = DashboardRouterFactory.create(dashboardModuleParam, stateSourceProvider);
      // Needs accountItemBuilderProvider and errorHandlerProvider, both assigned on the lines just
      // before it.
      this.accountGroupingViewModelProvider = AccountGroupingViewModelFactory.create(accountsRepositoryProvider, schedulerProvider, errorHandlerProvider, analyticsTrackerProvider, userRepositoryProvider, accountItemBuilderProvider);
      // Depends only on the analytics adapter, so it could sit anywhere after that adapter's
      // assignment.
      this.directDebitPresenterProvider = DirectDebitPresenterFactory.create(analyticsTrackerProvider);
      this.payeeRepositoryProvider = new PayeeRepositoryProvider(appComponentParam);
      // The payee repository adapter must already exist here; it is also used by the next provider
      // and the payee form provider.
      this.directDebitDetailsViewModelProvider = DirectDebitDetailsViewModelFactory.create(analyticsTrackerProvider, schedulerProvider, accountsRepositoryProvider, userRepositoryProvider, payeeRepositoryProvider);
      this.directDebitViewModelProvider = DirectDebitViewModelFactory.create(analyticsTrackerProvider, schedulerProvider, userRepositoryProvider, payeeRepositoryProvider, accountsRepositoryProvider);
      this.directDebitActionViewModelProvider = DirectDebitActionViewModelFactory.create(analyticsTrackerProvider, schedulerProvider, accountsRepositoryProvider);
      this.payeeFormViewModelProvider = PayeeFormViewModelFactory.create(analyticsTrackerProvider, schedulerProvider, payeeRepositoryProvider);
      this.marketplaceRepositoryProvider = new MarketplaceRepositoryProvider(appComponentParam);
      // The marketplace adapter assigned just before is used only by this provider.
      this.accountManagementViewModelProvider = AccountManagementViewModelFactory.create(analyticsTrackerProvider, schedulerProvider, accountsRepositoryProvider, userRepositoryProvider, marketplaceRepositoryProvider);
      this.wealthRepositoryProvider = new WealthRepositoryProvider(appComponentParam);
      this.accountClosureDataSourceProvider = new AccountClosureDataSourceProvider(appComponentParam);
      // Last step: the account-closure view model from the scheduler, wealth repository and
      // closure data source adapters. The latter two are used nowhere else.
      this.accountClosureViewModelProvider = AccountClosureViewModelFactory.create(schedulerProvider, wealthRepositoryProvider, accountClosureDataSourceProvider);
    }

    /**
     * Each public inject method delegates to its private counterpart and drops the returned
     * instance, which is the same object that was passed in.
     */
    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }

    @Override
    public void inject(DebitingFromSelectionFragment fragment) {
      injectDebitingFromSelectionFragment(fragment);
    }

    @Override
    public void inject(CarLoanDirectDebitActivity activity) {
      injectCarLoanDirectDebitActivity(activity);
    }

    @Override
    public void inject(DirectDebitActivity activity) {
      injectDirectDebitActivity(activity);
    }

    @Override
    public void inject(AccountSelectionFragment fragment) {
      injectAccountSelectionFragment(fragment);
    }

    @Override
    public void inject(MyDirectDebitFragment fragment) {
      injectMyDirectDebitFragment(fragment);
    }

    /**
     * Java chooses between this overload and the directdebit2 one by the argument's static type.
     * This one routes the app.directdebit2 type to injectAccountPickerFragment.
     */
    @Override
    public void inject(app.directdebit2.DirectDebitConfirmFragment fragment) {
      injectAccountPickerFragment(fragment);
    }

    @Override
    public void inject(AddPayeeFragment fragment) {
      injectAddPayeeFragment(fragment);
    }

    /**
     * Overload for the directdebit2 confirm fragment; see the app.directdebit2 overload above for
     * how the two are told apart.
     */
    @Override
    public void inject(DirectDebitConfirmFragment fragment) {
      injectDirectDebitConfirmFragment(fragment);
    }

    @Override
    public void inject(TransferRemainingBalanceFragment fragment) {
      injectTransferRemainingBalanceFragment(fragment);
    }

    @Override
    public void inject(AddNewPayeeFragment fragment) {
      injectAddNewPayeeFragment(fragment);
    }

    @Override
    public void inject(DirectDebitSuccessFragment fragment) {
      injectDirectDebitSuccessFragment(fragment);
    }

    @Override
    public void inject(CreditCardRepaymentFragment fragment) {
      injectCreditCardRepaymentFragment(fragment);
    }

    @Override
    public void inject(MyDirectDebitsFragment fragment) {
      injectMyDirectDebitsFragment(fragment);
    }

    /**
     * Overload for the app.directdebit2 success fragment, routed to injectSetupSuccessFragment
     * rather than injectDirectDebitSuccessFragment.
     */
    @Override
    public void inject(app.directdebit2.DirectDebitSuccessFragment fragment) {
      injectSetupSuccessFragment(fragment);
    }

    /**
     * Has its own name instead of an inject overload; it sets the seven base fields plus the
     * closure view-model factory.
     */
    @Override
    public void injectAccountClosure(AccountClosureActivity activity) {
      injectAccountClosureActivity(activity);
    }

    /**
     * Routes to the injector that sets analytics twice and adds the account-management view-model
     * factory.
     */
    @Override
    public void injectSavingsAccountClosure(SavingsAccountClosureActivity activity) {
      injectSavingsAccountClosureActivity(activity);
    }

    @Override
    public void inject(ClosureSuccessFragment fragment) {
      injectClosureSuccessFragment(fragment);
    }

    @Override
    public void inject(InsightsFragment fragment) {
      injectInsightsFragment2(fragment);
    }

    /**
     * Named entry point for the migration activity, which receives the MigrationViewModel factory.
     */
    @Override
    public void injectGroupsMigration(AccountGroupsMigrationActivity activity) {
      injectAccountGroupsMigrationActivity(activity);
    }

    /**
     * Named entry point for the grouping activity, which receives the AccountGroupingViewModel
     * factory.
     */
    @Override
    public void injectAccountsGrouping(AccountsGroupingActivity activity) {
      injectAccountsGroupingActivity(activity);
    }

    @Override
    public void inject(DashboardActivity activity) {
      injectDashboardActivity(activity);
    }

    @Override
    public void inject(PayingToSelectFragment fragment) {
      injectPayingToSelectFragment(fragment);
    }

    @Override
    public void inject(InsightsActivity activity) {
      injectInsightsActivity2(activity);
    }

    @Override
    public void inject(IneligibleScenariosFragment fragment) {
      injectIneligibleScenariosFragment(fragment);
    }

    /**
     * Adapts one AppComponent getter to Provider, and each adapter below has the same shape. get()
     * calls the getter again on every request and keeps nothing. A getter that returns null throws
     * NullPointerException at first use, not at build().
     */
    private static final class AccountGroupsMigrationModelProvider implements Provider<AccountGroupsMigrationModel> {
      private final AppComponent appComponent;

      AccountGroupsMigrationModelProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AccountGroupsMigrationModel get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountGroupsMigrationModel());
      }
    }

    /**
     * Wraps getAccountRepository(); six create calls in initialize() use it.
     */
    private static final class AccountsServiceProvider implements Provider<AccountRepository> {
      private final AppComponent appComponent;

      AccountsServiceProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository());
      }
    }

    /**
     * Wraps getSchedulerProvider(); nine create calls in initialize() use it, more than any other
     * adapter.
     */
    private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final AppComponent appComponent;

      SchedulerProviderProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
      }
    }

    /**
     * Wraps getUserRepository(); five create calls in initialize() use it.
     */
    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final AppComponent appComponent;

      UserRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
      }
    }

    /**
     * Wraps getNotificationRepository(); only the notification view-model provider uses it.
     */
    private static final class NotificationRepositoryProvider implements Provider<NotificationRepository> {
      private final AppComponent appComponent;

      NotificationRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public NotificationRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository());
      }
    }

    /**
     * Wraps getStateSource(); used by the notification view-model provider and by
     * DashboardRouterFactory.create.
     */
    private static final class StateSourceProvider implements Provider<StateSource> {
      private final AppComponent appComponent;

      StateSourceProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public StateSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStateSource());
      }
    }

    /**
     * Wraps getPreferenceStore(); only the notification view-model provider uses it.
     */
    private static final class PreferenceStoreProvider implements Provider<PreferenceStore2> {
      private final AppComponent appComponent;

      PreferenceStoreProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PreferenceStore2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore());
      }
    }

    /**
     * Wraps getAnalyticsTracker(); eight create calls use it. The inject methods call the getter
     * directly instead of going through this adapter.
     */
    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Wraps getDefaultErrorHandler(); only the account-grouping view-model provider uses it.
     */
    private static final class ErrorHandlerProvider implements Provider<DefaultErrorHandler> {
      private final AppComponent appComponent;

      ErrorHandlerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public DefaultErrorHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler());
      }
    }

    /**
     * Wraps getPayeeRepository(); three create calls use it: direct-debit details, direct debit,
     * and payee form.
     */
    private static final class PayeeRepositoryProvider implements Provider<PayeeRepository> {
      private final AppComponent appComponent;

      PayeeRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PayeeRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository());
      }
    }

    /**
     * Wraps getMarketplaceRepository(); only the account-management view-model provider uses it.
     */
    private static final class MarketplaceRepositoryProvider implements Provider<MarketplaceRepository> {
      private final AppComponent appComponent;

      MarketplaceRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public MarketplaceRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository());
      }
    }

    /**
     * Wraps getWealthRepository(); only the account-closure view-model provider uses it.
     */
    private static final class WealthRepositoryProvider implements Provider<WealthRepository> {
      private final AppComponent appComponent;

      WealthRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public WealthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository());
      }
    }

    /**
     * Wraps getAccountClosureDataSource(); only the account-closure view-model provider uses it.
     */
    private static final class AccountClosureDataSourceProvider implements Provider<AccountClosureDataSource> {
      private final AppComponent appComponent;

      AccountClosureDataSourceProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AccountClosureDataSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountClosureDataSource());
      }
    }
  }
}
