/*
 * Wires the screens in app.bindings and app.ntb.status to their presenters and view-model
 * factories. A Builder gathers an NtbApplicationIdModule, an optional PresenterFactory and an
 * AppComponent, and build() returns a ComponentImpl acting as the ApplicationEventHandler. The
 * constructor stores those inputs, and initialize() then creates Provider objects. The providers
 * for the BehaviorSubject<String>, the StepNavigator and the ApplicationResourceProvider are
 * cached by DoubleCheck, so one instance of each is shared for the component's life. Each public
 * inject() forwards to an injectMembers overload, which sets a fresh view-model factory and a
 * newly built presenter, mostly from appComponent getters checked for null on every call.
 */
package app.di5;

import app.account.UserAccountManager;
import app.address.search.SearchOptionsViewModel;
import app.address.search.SearchOptionsViewModelFactory;
import app.auth.UserRepository;
import app.bindings.AccountTypeFragment;
import app.bindings.AccountTypeFragmentInjector;
import app.bindings.AddressSelectionFragment;
import app.bindings.AddressSelectionFragmentInjector;
import app.bindings.CountrySelectionSheet;
import app.bindings.CountrySelectionSheetInjector;
import app.bindings.CreateMacLoginFragment;
import app.bindings.CreateMacLoginFragmentInjector;
import app.bindings.ErrorStatusFragment;
import app.bindings.ExistingAccountFragment;
import app.bindings.ExistingAccountFragmentInjector;
import app.bindings.ExistingApplicantFragment;
import app.bindings.ExistingApplicantFragmentInjector;
import app.bindings.MacCustomerFragment;
import app.bindings.MacCustomerFragmentInjector;
import app.bindings.NewApplicantFragment;
import app.bindings.NewApplicantFragmentInjector;
import app.bindings.NtbStatusFragment;
import app.bindings.NtbStatusFragmentInjector;
import app.bindings.OpenAccountFragment;
import app.bindings.OpenAccountFragmentInjector;
import app.bindings.OverseasTaxDetailsFragment;
import app.bindings.OverseasTaxDetailsFragmentInjector;
import app.bindings.PersonalDetailsFragment;
import app.bindings.PersonalDetailsFragment2;
import app.bindings.PersonalDetailsFragment2Injector;
import app.bindings.PersonalDetailsFragmentInjector;
import app.bindings.ProductOfferFragment;
import app.bindings.ProductOfferFragmentInjector;
import app.bindings.ResumeApplicationFragment;
import app.bindings.ResumeApplicationFragmentInjector;
import app.bindings.SelectJointAccountFragment;
import app.bindings.SelectJointAccountFragmentInjector;
import app.bindings.StepFragmentInjector;
import app.bindings.TfnEntryFragment;
import app.bindings.TfnEntryFragmentInjector;
import app.bindings.VerifyIdentityFragment;
import app.bindings.VerifyIdentityFragmentInjector;
import app.core.NtbTokenManager;
import app.di6.AppComponent;
import app.error.MacErrorHandler;
import app.inject.ResourceFactory;
import app.inject.ResumeOverlayStepViewModel;
import app.injector.ActivityInjector;
import app.injector.ExistingCustomerApplicationInjector;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.AccountTypeBasePresenter;
import app.ntb.presenter.ApplicantDetailsPresenter;
import app.ntb.presenter.ApplicantTypePresenter;
import app.ntb.presenter.ApplicationDetailPresenter;
import app.ntb.presenter.ApplicationFlowPresenter;
import app.ntb.presenter.ApplicationPresenter;
import app.ntb.presenter.ApplicationStatusPresenter;
import app.ntb.presenter.BaseFlowPresenter;
import app.ntb.presenter.BasePresenter;
import app.ntb.presenter.ConfirmPresenter;
import app.ntb.presenter.ConfirmationPresenter;
import app.ntb.presenter.CustomerTypePresenter;
import app.ntb.presenter.DriverLicencePresenter;
import app.ntb.presenter.ErrorStatePresenter;
import app.ntb.presenter.NtbApplicantPresenter;
import app.ntb.presenter.InviteNewApplicantPresenter;
import app.ntb.presenter.PagePresenter;
import app.ntb.presenter.StepPresenterBase;
import app.ntb.presenter.TermsStepPresenter;
import app.ntb.status.ApplicationStatusFragment;
import app.ntb.status.TfnDetailsInjector;
import app.ntb.status.TfnDetailsFragment;
import app.ntb.status.ApplicationStatusInjector;
import app.time.TimeSource;
import app.util.ResourceProvider;
import app.util.ViewModelFactory2;
import accountopening.StepNavigator;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import offset2.OffsetService;

import javax.inject.Provider;

/**
 * Each call returns a separate Builder, and every build() makes a new component with its own
 * cached providers, so two built components share no cached objects.
 */
public final class DaggerApplicationComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's three inputs. The setters can be called in any order; only build()
   * decides which inputs are required.
   */
  public static final class Builder {
    private NtbApplicationIdModule appModule;
    /**
     * May stay null: build() then fills it with a new PresenterFactory before constructing the
     * component.
     */
    private PresenterFactory networkModule;
    private AppComponent appDependencies;

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, so a null
     * argument fails here rather than inside build().
     */
    public Builder setAppDependencies(AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * The checks run in order. A missing appModule throws IllegalStateException before the default
     * PresenterFactory is made, and a missing appDependencies then throws the same way. For
     * example, builder().setAppModule(m).setAppDependencies(a).build() succeeds with a fresh
     * PresenterFactory, while leaving out setAppModule fails at the first check. Calling build()
     * twice on one Builder gives two independent components over the same three inputs.
     */
    public ApplicationEventHandler build() {
      Preconditions.checkBuilderRequirement(appModule, NtbApplicationIdModule.class);
      // Writes the default back into the Builder, so a later build() on this same Builder reuses
      // that PresenterFactory instance.
      if (networkModule == null) {
        this.networkModule = new PresenterFactory();
      }
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new ComponentImpl(appModule, networkModule, appDependencies);
    }

    /**
     * Replaces the default PresenterFactory; every presenter method that takes networkModule then
     * uses this instance.
     */
    public Builder setNetworkModule(PresenterFactory networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required, since build() fails without it. The module backs the three cached providers and
     * every presenter made through an NtbApplicationIdModule_* factory.
     */
    public Builder setAppModule(NtbApplicationIdModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {
    }
  }

  /**
   * Holds the three inputs and the providers built from them. Presenters are made on demand inside
   * injectMembers, so each inject() call creates new presenters, while the three DoubleCheck
   * providers hand back the same object every time.
   */
  private static final class ComponentImpl implements ApplicationEventHandler {
    private final ComponentImpl self = this;

    /**
     * Passed as the first argument to the presenter-named factories, such as
     * TermsStepPresenterFactory and the ServiceFactory* classes.
     */
    private final PresenterFactory networkModule;

    /**
     * Passed first to each NtbApplicationIdModule_* factory call in the presenter methods;
     * initialize() passes the same object as its parameter.
     */
    private final NtbApplicationIdModule appModule;

    /**
     * Read directly by the presenter methods and by the activity injection. Every value taken from
     * it goes through checkNotNullFromComponent, which throws NullPointerException when a getter
     * returns null.
     */
    private final AppComponent appComponent;

    /**
     * Unscoped: each get() asks appComponent again, so whether the same repository comes back is
     * up to appComponent.
     */
    private Provider<NtbRepository> ntbRepositoryProvider;

    private Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Fed by appComponent.getIoScheduler(). It has the same type as uiSchedulerProvider, which is
     * fed by uiScheduler(), so swapping the two still compiles.
     */
    private Provider<io.reactivex.Scheduler> ioSchedulerProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<NtbTokenManager> ntbTokenManagerProvider;

    /**
     * Scoped by DoubleCheck in initialize(): the first get() builds the BehaviorSubject<String>
     * and later calls return it. The step navigator, the application resource provider and every
     * presenter given this subject therefore share one stream.
     */
    private Provider<reactive.subject.BehaviorSubject<String>> applicationIdSubjectProvider;

    /**
     * Scoped like the subject, so the activity and the application resource provider receive the
     * same StepNavigator.
     */
    private Provider<StepNavigator> stepNavigatorProvider;

    private Provider<ResourceProvider> resourceProvider;

    private Provider<TimeSource> timeSourceProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private Provider<OffsetService> offsetServiceProvider;

    private Provider<UserAccountManager> userAccountManagerProvider;

    /**
     * Scoped. Most presenter methods pass applicationResourceProvider.get(), so they all work with
     * one ApplicationResourceProvider per component.
     */
    private Provider<ApplicationResourceProvider> applicationResourceProvider;

    /**
     * Built from UiSchedulerProvider, whose get() returns appComponent.getMainScheduler().
     */
    private Provider<io.reactivex.Scheduler> uiSchedulerProvider;

    /**
     * activityProvider() wraps this provider in a new Lazy on each call. That Lazy calls get() at
     * most once and then reuses the result.
     */
    private Provider<ResumeOverlayStepViewModel> resumeOverlayStepViewModelProvider;

    private Provider<MacErrorHandler> macErrorHandlerProvider;

    /**
     * Read only through applicationProvider(), which wraps it in a fresh Lazy in the same way.
     */
    private Provider<SearchOptionsViewModel> searchOptionsViewModelProvider;

    /**
     * Builds a new TermsStepPresenter on each call, for ResumeApplicationFragment. The main
     * scheduler, tracker and repository come straight from appComponent; the resource provider and
     * subject are the shared cached ones.
     */
    private TermsStepPresenter paymentService() {
      return TermsStepPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Called separately for TfnEntryFragment and TfnDetailsFragment, so each receives its own
     * ApplicationFlowPresenter. Both are built from the same module, main scheduler, tracker and
     * cached resource provider.
     */
    private ApplicationFlowPresenter accountService() {
      return NtbApplicationIdModule_ProvideApplicationFlowPresenterFactory.provideApplicationFlowPresenter(appModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), applicationResourceProvider.get());
    }

    /**
     * Makes the BaseFlowPresenter injected into ExistingCustomerApplicationActivity. It takes the
     * cached StepNavigator, so this presenter and the activity's injectRepository field hold the
     * same navigator.
     */
    private BaseFlowPresenter transferService() {
      return NtbApplicationIdModule_ProvideNtbApplicationPresenterFactory.provideNtbApplicationPresenter(appModule, stepNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * Builds a new ErrorStatePresenter for PersonalDetailsFragment from five appComponent values
     * plus the cached resource provider.
     */
    private ErrorStatePresenter loanService() {
      return NtbApplicationIdModule_ProvideErrorStatePresenterFactory.provideErrorStatePresenter(appModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()));
    }

    /**
     * Produces the ApplicantTypePresenter for ExistingAccountFragment through
     * ServiceFactoryG.provideCacheService. It uses only appComponent values and none of the cached
     * providers.
     */
    private ApplicantTypePresenter cardService() {
      return ServiceFactoryG.provideCacheService(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()));
    }

    /**
     * Order matters, because each factory receives a field's current value. The step navigator
     * factory receives the six providers assigned just above it; moving that line higher would
     * hand it a null field. The same holds for the later factories. No appComponent getter runs
     * here; getters run only when a provider's get() is first called.
     */
    private void initialize(final NtbApplicationIdModule appModuleParam,
        final PresenterFactory networkModuleParam, final AppComponent appComponent) {
      this.ntbRepositoryProvider = new NtbRepositoryProvider(appComponent);
      this.analyticsProvider = new AnalyticsTrackerProvider(appComponent);
      this.ioSchedulerProvider = new IoSchedulerProvider(appComponent);
      this.userRepositoryProvider = new UserRepositoryProvider(appComponent);
      this.ntbTokenManagerProvider = new NtbTokenManagerProvider(appComponent);
      // DoubleCheck.provider caches the first object returned and hands it to all later get()
      // calls on this component, including calls from different threads.
      this.applicationIdSubjectProvider = DoubleCheck.provider(NtbApplicationIdModule_ProvideApplicationIdSubjectFactory.create(appModuleParam));
      // Takes the io scheduler adapter among its seven inputs and caches the navigator once built.
      this.stepNavigatorProvider = DoubleCheck.provider(NtbApplicationIdModule_ProvideStepNavigatorFactory.create(appModuleParam, ntbRepositoryProvider, analyticsProvider, ioSchedulerProvider, userRepositoryProvider, ntbTokenManagerProvider, applicationIdSubjectProvider));
      this.resourceProvider = new ResourceProviderProvider(appComponent);
      this.timeSourceProvider = new TimeSourceProvider(appComponent);
      this.accountRepositoryProvider = new AccountRepositoryProvider(appComponent);
      this.offsetServiceProvider = new OffsetServiceProvider(appComponent);
      this.userAccountManagerProvider = new UserAccountManagerProvider(appComponent);
      // Receives the cached stepNavigatorProvider and applicationIdSubjectProvider, so the objects
      // it works with are the same ones the presenters and the activity get.
      this.applicationResourceProvider = DoubleCheck.provider(NtbApplicationIdModule_ProvideApplicationResourceProviderFactory.create(appModuleParam, resourceProvider, ntbRepositoryProvider, timeSourceProvider, accountRepositoryProvider, ntbTokenManagerProvider, offsetServiceProvider, userAccountManagerProvider, stepNavigatorProvider, analyticsProvider, applicationIdSubjectProvider));
      // Supplies uiScheduler() to ResourceFactory and SearchOptionsViewModelFactory.
      this.uiSchedulerProvider = new UiSchedulerProvider(appComponent);
      // Needs applicationResourceProvider, analyticsProvider and uiSchedulerProvider already
      // assigned, which is why it comes after all three.
      this.resumeOverlayStepViewModelProvider = ResourceFactory.create(applicationResourceProvider, analyticsProvider, uiSchedulerProvider);
      this.macErrorHandlerProvider = new MacErrorHandlerProvider(appComponent);
      // Receives uiSchedulerProvider, then ioSchedulerProvider. Both are Provider<Scheduler>, so
      // only their argument positions tell the factory which is which.
      this.searchOptionsViewModelProvider = SearchOptionsViewModelFactory.create(uiSchedulerProvider, ioSchedulerProvider, macErrorHandlerProvider, applicationResourceProvider, analyticsProvider);
    }

    /**
     * Each injectMembers overload writes fields through static injector helpers and returns the
     * same instance. The fragment overloads first set a fresh ResumeOverlayStepViewModel factory,
     * then a presenter built for this call; here that presenter is an AccountTypeBasePresenter
     * from provideTokenService().
     */
    private AccountTypeFragment injectMembers(AccountTypeFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      AccountTypeFragmentInjector.setValue(instance, provideTokenService());
      return instance;
    }

    /**
     * Receives a CustomerTypePresenter built by provideLoginService() for this injection only.
     */
    private MacCustomerFragment injectMembers(MacCustomerFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      MacCustomerFragmentInjector.setValue(instance, provideLoginService());
      return instance;
    }

    /**
     * Receives two separate factories, each with its own Lazy: the step factory for
     * ResumeOverlayStepViewModel and, through ApplicationStatusInjector, one for
     * SearchOptionsViewModel.
     */
    private ApplicationStatusFragment injectMembers(ApplicationStatusFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      ApplicationStatusInjector.injectViewModelFactory(instance, applicationProvider());
      return instance;
    }

    /**
     * Unlike the fragment overloads, no view-model factory is set; CountrySelectionSheet receives
     * only an ApplicationStatusPresenter.
     */
    private CountrySelectionSheet injectMembers(CountrySelectionSheet instance) {
      CountrySelectionSheetInjector.setTarget(instance, provideLogService());
      return instance;
    }

    /**
     * Gets a PagePresenter from provideStorageService(), which includes the cached subject.
     */
    private CreateMacLoginFragment injectMembers(CreateMacLoginFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      CreateMacLoginFragmentInjector.setValue(instance, provideStorageService());
      return instance;
    }

    /**
     * The only fragment given a value straight from appComponent besides its presenter.
     */
    private ResumeApplicationFragment injectMembers(ResumeApplicationFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      ResumeApplicationFragmentInjector.setValue(instance, paymentService());
      // setWidth receives the intent factory from appComponent, not a size.
      ResumeApplicationFragmentInjector.setWidth(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return instance;
    }

    /**
     * Shares its presenter type with TfnDetailsFragment, but accountService() builds a separate
     * instance for each.
     */
    private TfnEntryFragment injectMembers(TfnEntryFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      TfnEntryFragmentInjector.setValue(instance, accountService());
      return instance;
    }

    /**
     * Uses TfnDetailsInjector.injectPresenter instead of a setValue helper; the presenter again
     * comes from accountService().
     */
    private TfnDetailsFragment injectMembers(TfnDetailsFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      TfnDetailsInjector.injectPresenter(instance, accountService());
      return instance;
    }

    /**
     * Sets eleven fields in a fixed order: seven view fields from appComponent, then the cached
     * StepNavigator, the main scheduler, a new BaseFlowPresenter and the intent factory. If an
     * appComponent getter returns null, the NullPointerException leaves the earlier fields already
     * set.
     */
    private ExistingCustomerApplicationActivity injectMembers(
        ExistingCustomerApplicationActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // The same StepNavigator instance that transferService() passes to the presenter set below.
      ActivityInjector.injectRepository(instance, stepNavigatorProvider.get());
      // The main scheduler is set through ActivityInjector.injectNavigator, while
      // ExistingCustomerApplicationInjector.injectNavigator below receives the presenter.
      ActivityInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
      ExistingCustomerApplicationInjector.injectNavigator(instance, transferService());
      ExistingCustomerApplicationInjector.injectHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return instance;
    }

    /**
     * Gets a new ErrorStatePresenter from loanService().
     */
    private PersonalDetailsFragment injectMembers(PersonalDetailsFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      PersonalDetailsFragmentInjector.setValue(instance, loanService());
      return instance;
    }

    /**
     * Only the view-model factory is set; ErrorStatusFragment takes no presenter here.
     */
    private ErrorStatusFragment injectMembers(ErrorStatusFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      return instance;
    }

    /**
     * Gets the ApplicantTypePresenter from cardService(), built without any cached provider.
     */
    private ExistingAccountFragment injectMembers(ExistingAccountFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      ExistingAccountFragmentInjector.setValue(instance, cardService());
      return instance;
    }

    /**
     * Gets an NtbApplicantPresenter from provideNetworkHelper().
     */
    private ExistingApplicantFragment injectMembers(ExistingApplicantFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      ExistingApplicantFragmentInjector.setValue(instance, provideNetworkHelper());
      return instance;
    }

    /**
     * Gets an InviteNewApplicantPresenter from provideSecurityHelper().
     */
    private NewApplicantFragment injectMembers(NewApplicantFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      NewApplicantFragmentInjector.setValue(instance, provideSecurityHelper());
      return instance;
    }

    /**
     * Gets a ConfirmPresenter from provideFormatter().
     */
    private OpenAccountFragment injectMembers(OpenAccountFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      OpenAccountFragmentInjector.setValue(instance, provideFormatter());
      return instance;
    }

    /**
     * Gets an ApplicationPresenter from provideValidator().
     */
    private OverseasTaxDetailsFragment injectMembers(OverseasTaxDetailsFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      OverseasTaxDetailsFragmentInjector.setValue(instance, provideValidator());
      return instance;
    }

    /**
     * The ApplicantDetailsPresenter goes in through setAnchor rather than setValue.
     */
    private PersonalDetailsFragment2 injectMembers(PersonalDetailsFragment2 instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      PersonalDetailsFragment2Injector.setAnchor(instance, provideRepository());
      return instance;
    }

    /**
     * provideSessionService() also builds a new NtbStepController, so each ProductOfferFragment
     * injection creates a presenter and a step controller besides the view-model factory.
     */
    private ProductOfferFragment injectMembers(ProductOfferFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      ProductOfferFragmentInjector.setValue(instance, provideSessionService());
      return instance;
    }

    /**
     * The ApplicationDetailPresenter from provideAccountRepository() goes in through setWidth.
     */
    private AddressSelectionFragment injectMembers(AddressSelectionFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      AddressSelectionFragmentInjector.setWidth(instance, provideAccountRepository());
      return instance;
    }

    /**
     * Gets a ConfirmationPresenter from provideCustomerRepository().
     */
    private SelectJointAccountFragment injectMembers(SelectJointAccountFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      SelectJointAccountFragmentInjector.setValue(instance, provideCustomerRepository());
      return instance;
    }

    /**
     * Gets the BasePresenter from provideApplicationRepository().
     */
    private NtbStatusFragment injectMembers(NtbStatusFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      NtbStatusFragmentInjector.setValue(instance, provideApplicationRepository());
      return instance;
    }

    /**
     * Gets a DriverLicencePresenter from provideConfigRepository().
     */
    private VerifyIdentityFragment injectMembers(VerifyIdentityFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, activityProvider());
      VerifyIdentityFragmentInjector.setValue(instance, provideConfigRepository());
      return instance;
    }

    /**
     * ServiceFactoryH builds an NtbApplicantPresenter. This is one of two presenter methods, with
     * provideRepository(), that pass appComponent.getTimeSource().
     */
    private NtbApplicantPresenter provideNetworkHelper() {
      return ServiceFactoryH.provideAccountService(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), applicationResourceProvider.get());
    }

    /**
     * Takes both the main and the io scheduler from appComponent, in that order, plus the cached
     * resource provider.
     */
    private InviteNewApplicantPresenter provideSecurityHelper() {
      return InviteNewApplicantPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), applicationResourceProvider.get());
    }

    /**
     * Called only from provideSessionService(), so a new NtbStepController exists for each
     * ProductOfferFragment injection. It gets the io scheduler and the cached subject.
     */
    private NtbStepController provideCacheHelper() {
      return NtbApplicationIdModule_ProvideNtbStepControllerFactory.provideNtbStepController(appModule, Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), applicationIdSubjectProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager()));
    }

    /**
     * ConfirmPresenter for OpenAccountFragment; it receives the cached resource provider but not
     * the subject.
     */
    private ConfirmPresenter provideFormatter() {
      return ConfirmPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), applicationResourceProvider.get());
    }

    /**
     * ApplicationPresenter for OverseasTaxDetailsFragment; it adds the user repository to the
     * usual scheduler, tracker and error handler.
     */
    private ApplicationPresenter provideValidator() {
      return ApplicationPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), applicationResourceProvider.get());
    }

    /**
     * Passes five appComponent values followed by the cached resource provider and subject.
     */
    private ApplicantDetailsPresenter provideRepository() {
      return ApplicationDetailsPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Passes seven appComponent values, a fresh NtbStepController from provideCacheHelper() and
     * the cached resource provider and subject.
     */
    private StepPresenterBase provideSessionService() {
      return StepPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()), provideCacheHelper(), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()), applicationResourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Uses appComponent.getSchedulerProvider() in place of the main scheduler that most other
     * presenter methods pass.
     */
    private ApplicationDetailPresenter provideAccountRepository() {
      return ServiceFactoryN.provideAuthService(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationIdSubjectProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), applicationResourceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
    }

    /**
     * Takes appComponent's OffsetService directly, not through offsetServiceProvider.
     */
    private ConfirmationPresenter provideCustomerRepository() {
      return ServiceFactoryO.provideNotificationService(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getOffsetService()), applicationResourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Built by the module with both schedulers, main before io, plus the payment permission gate
     * and the product offer repository.
     */
    private BasePresenter provideApplicationRepository() {
      return NtbApplicationIdModule_ProvideStatusPresenterFactory.provideStatusPresenter(appModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()), applicationResourceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), applicationIdSubjectProvider.get());
    }

    /**
     * Adds the state source and the preference store from appComponent, with the cached subject
     * last.
     */
    private DriverLicencePresenter provideConfigRepository() {
      return NtbApplicationIdModule_ProvideDriverLicencePresenterFactory.provideDriverLicencePresenter(appModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), applicationIdSubjectProvider.get());
    }

    /**
     * Each call makes a new ViewModelFactory2 around a new DoubleCheck.lazy. That Lazy calls
     * searchOptionsViewModelProvider.get() at most once, on its first get(), and returns that
     * result afterwards.
     */
    private ViewModelFactory2<SearchOptionsViewModel> applicationProvider() {
      return new ViewModelFactory2<SearchOptionsViewModel>(DoubleCheck.lazy(searchOptionsViewModelProvider));
    }

    /**
     * Each call builds its own factory and Lazy, so fragments injected separately do not share
     * one.
     */
    private ViewModelFactory2<ResumeOverlayStepViewModel> activityProvider() {
      return new ViewModelFactory2<ResumeOverlayStepViewModel>(DoubleCheck.lazy(resumeOverlayStepViewModelProvider));
    }

    /**
     * ServiceFactoryB builds the AccountTypeBasePresenter with the cached resource provider and
     * subject.
     */
    private AccountTypeBasePresenter provideTokenService() {
      return ServiceFactoryB.provideResourceService(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Produces a CustomerTypePresenter; no cached subject is passed.
     */
    private CustomerTypePresenter provideLoginService() {
      return CustomerTypePresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get());
    }

    /**
     * Produces an ApplicationStatusPresenter from the main scheduler, tracker, user repository and
     * cached resource provider.
     */
    private ApplicationStatusPresenter provideLogService() {
      return ApplicationStatusPresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), applicationResourceProvider.get());
    }

    /**
     * Produces a PagePresenter with both cached values.
     */
    private PagePresenter provideStorageService() {
      return PagePresenterFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), applicationResourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Each inject() override forwards to the injectMembers overload chosen at compile time by the
     * argument's declared type, and discards the returned instance.
     */
    @Override
    public void inject(ApplicationStatusFragment applicationStatusFragment) {
      injectMembers(applicationStatusFragment);
    }

    @Override
    public void inject(NtbStatusFragment ntbStatusFragment) {
      injectMembers(ntbStatusFragment);
    }

    @Override
    public void inject(ErrorStatusFragment errorStatusFragment) {
      injectMembers(errorStatusFragment);
    }

    @Override
    public void inject(VerifyIdentityFragment verifyIdentityFragment) {
      injectMembers(verifyIdentityFragment);
    }

    @Override
    public void inject(
        OverseasTaxDetailsFragment overseasTaxDetailsFragment) {
      injectMembers(overseasTaxDetailsFragment);
    }

    @Override
    public void inject(MacCustomerFragment macCustomerFragment) {
      injectMembers(macCustomerFragment);
    }

    @Override
    public void inject(ResumeApplicationFragment resumeApplicationFragment) {
      injectMembers(resumeApplicationFragment);
    }

    @Override
    public void inject(CountrySelectionSheet countrySelectionSheet) {
      injectMembers(countrySelectionSheet);
    }

    @Override
    public void inject(ExistingApplicantFragment existingApplicantFragment) {
      injectMembers(existingApplicantFragment);
    }

    @Override
    public void inject(NewApplicantFragment newApplicantFragment) {
      injectMembers(newApplicantFragment);
    }

    @Override
    public void inject(ProductOfferFragment productOfferFragment) {
      injectMembers(productOfferFragment);
    }

    @Override
    public void inject(CreateMacLoginFragment createMacLoginFragment) {
      injectMembers(createMacLoginFragment);
    }

    @Override
    public void inject(OpenAccountFragment openAccountFragment) {
      injectMembers(openAccountFragment);
    }

    @Override
    public void inject(
        PersonalDetailsFragment2 personalDetailsFragment2) {
      injectMembers(personalDetailsFragment2);
    }

    @Override
    public void inject(TfnEntryFragment tfnEntryFragment) {
      injectMembers(tfnEntryFragment);
    }

    @Override
    public void inject(AddressSelectionFragment addressSelectionFragment) {
      injectMembers(addressSelectionFragment);
    }

    @Override
    public void inject(TfnDetailsFragment tfnDetailsFragment) {
      injectMembers(tfnDetailsFragment);
    }

    @Override
    public void inject(AccountTypeFragment accountTypeFragment) {
      injectMembers(accountTypeFragment);
    }

    @Override
    public void inject(
        SelectJointAccountFragment selectJointAccountFragment) {
      injectMembers(selectJointAccountFragment);
    }

    @Override
    public void inject(PersonalDetailsFragment personalDetailsFragment) {
      injectMembers(personalDetailsFragment);
    }

    @Override
    public void inject(
        ExistingCustomerApplicationActivity existingCustomerApplicationActivity) {
      injectMembers(existingCustomerApplicationActivity);
    }

    @Override
    public void inject(ExistingAccountFragment existingAccountFragment) {
      injectMembers(existingAccountFragment);
    }

    /**
     * Stores the three inputs before initialize() runs. initialize() reads its parameters, while
     * the presenter methods read these fields later, at inject time.
     */
    private ComponentImpl(NtbApplicationIdModule appModuleParam,
        PresenterFactory networkModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.appModule = appModuleParam;
      this.networkModule = networkModuleParam;
      initialize(appModuleParam, networkModuleParam, appComponentParam);
    }

    /**
     * Adapters over appComponent. Each returns the type in its declaration and calls appComponent
     * afresh on every get().
     */
    private static final class NtbRepositoryProvider implements Provider<NtbRepository> {
      private final AppComponent appComponent;

      NtbRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NtbRepository get() {
        // Throws NullPointerException through checkNotNullFromComponent if the getter returns
        // null; nothing is cached, so a later call may succeed.
        return Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository());
      }
    }

    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        // Same null check. This adapter feeds four factories in initialize().
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Returns ioScheduler(); UiSchedulerProvider below returns uiScheduler() under the same type.
     */
    private static final class IoSchedulerProvider implements Provider<io.reactivex.Scheduler> {
      private final AppComponent appComponent;

      IoSchedulerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public io.reactivex.Scheduler get() {
        // Feeds the step navigator and search options factories.
        return Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
      }
    }

    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final AppComponent appComponent;

      UserRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        // Used only by the step navigator factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
      }
    }

    private static final class NtbTokenManagerProvider implements Provider<NtbTokenManager> {
      private final AppComponent appComponent;

      NtbTokenManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NtbTokenManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager());
      }
    }

    private static final class ResourceProviderProvider implements Provider<ResourceProvider> {
      private final AppComponent appComponent;

      ResourceProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        // Used only by the application resource provider factory; presenter methods call
        // getResourceProvider() directly.
        return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
      }
    }

    private static final class TimeSourceProvider implements Provider<TimeSource> {
      private final AppComponent appComponent;

      TimeSourceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TimeSource get() {
        // Used only by the application resource provider factory; presenter methods call
        // getTimeSource() directly.
        return Preconditions.checkNotNullFromComponent(appComponent.getTimeSource());
      }
    }

    private static final class AccountRepositoryProvider implements Provider<AccountRepository> {
      private final AppComponent appComponent;

      AccountRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountRepository get() {
        // Used only by the application resource provider factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository());
      }
    }

    private static final class OffsetServiceProvider implements Provider<OffsetService> {
      private final AppComponent appComponent;

      OffsetServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OffsetService get() {
        // Used only by the application resource provider factory; provideCustomerRepository()
        // calls getOffsetService() directly.
        return Preconditions.checkNotNullFromComponent(appComponent.getOffsetService());
      }
    }

    private static final class UserAccountManagerProvider implements Provider<UserAccountManager> {
      private final AppComponent appComponent;

      UserAccountManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountManager get() {
        // Used only by the application resource provider factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager());
      }
    }

    /**
     * Returns uiScheduler(); IoSchedulerProvider above returns ioScheduler() under the same type.
     */
    private static final class UiSchedulerProvider implements Provider<io.reactivex.Scheduler> {
      private final AppComponent appComponent;

      UiSchedulerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public io.reactivex.Scheduler get() {
        // The scheduler returned is appComponent.getMainScheduler().
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
      }
    }

    private static final class MacErrorHandlerProvider implements Provider<MacErrorHandler> {
      private final AppComponent appComponent;

      MacErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MacErrorHandler get() {
        // Same null check as the other adapters; this one feeds only
        // SearchOptionsViewModelFactory.
        return Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler());
      }
    }
  }
}
