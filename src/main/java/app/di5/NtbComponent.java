/*
 * Assembles the object graph for the account-opening screens. Builder takes a required
 * AppComponent and two optional modules, and build() returns a ComponentImpl typed as NtbInjector.
 * The ComponentImpl constructor runs initialize, which wires the providers. After that, each
 * public inject method hands a fragment or activity to a private helper, which sets its fields
 * through static injector classes. Most values are read from AppComponent at the moment of
 * injection and presenters are built anew each time, while the application-id subject, the step
 * navigator and the ApplicationResourceProvider are made once per component and shared by
 * everything it injects.
 */
package app.di5;

import app.address.search.SearchOptionsViewModel;
import app.address.search.SearchOptionsViewModelFactory;
import app.bindings.AccountTypeFragment;
import app.bindings.AccountTypeFragmentInjector;
import app.bindings.AddressSelectionFragment;
import app.bindings.AddressSelectionFragmentInjector;
import app.bindings.CountrySelectionSheet;
import app.bindings.CountrySelectionSheetInjector;
import app.bindings.CreateMacLoginFragment;
import app.bindings.CreateMacLoginFragmentInjector;
import app.bindings.ErrorStatusFragment;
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
import app.bindings.PersonalDetailsFragment2;
import app.bindings.PersonalDetailsFragment2Injector;
import app.bindings.ProductOfferFragment;
import app.bindings.ProductOfferFragmentInjector;
import app.bindings.ResumeApplicationFragment;
import app.bindings.ResumeApplicationFragmentInjector;
import app.bindings.StepFragmentInjector;
import app.bindings.TfnEntryFragment;
import app.bindings.TfnEntryFragmentInjector;
import app.bindings.VerifyIdentityFragment;
import app.bindings.VerifyIdentityFragmentInjector;
import app.di6.AppComponent;
import app.error.MacErrorHandler;
import app.inject.ResourceFactory;
import app.inject.ResumeOverlayStepViewModel;
import app.injector.ActivityInjector;
import app.injector.NtbApplicationInjector;
import app.injector.ResumeApplicationInjector;
import app.injector.VerifyDeviceInjector;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.AccountTypeBasePresenter;
import app.ntb.presenter.ApplicantDetailsPresenter;
import app.ntb.presenter.ApplicationDetailPresenter;
import app.ntb.presenter.ApplicationFlowPresenter;
import app.ntb.presenter.ApplicationPresenter;
import app.ntb.presenter.ApplicationStatusPresenter;
import app.ntb.presenter.BaseNtbApplicationPresenter;
import app.ntb.presenter.BasePresenter;
import app.ntb.presenter.ConfirmPresenter;
import app.ntb.presenter.CustomerTypePresenter;
import app.ntb.presenter.DriverLicencePresenter;
import app.ntb.presenter.InviteNewApplicantPresenter;
import app.ntb.presenter.NtbActivityPresenter;
import app.ntb.presenter.NtbApplicantPresenter;
import app.ntb.presenter.PagePresenter;
import app.ntb.presenter.ResumeApplicationPresenter;
import app.ntb.presenter.StepPresenterBase;
import app.ntb.presenter.TermsStepPresenter;
import app.ntb.status.ApplicationStatusFragment;
import app.ntb.status.ApplicationStatusInjector;
import app.time.TimeSource;
import app.util.ResourceProvider;
import app.util.ViewModelFactory2;
import accountopening.StepNavigator;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.core.NtbTokenManager;
import app.mock.NtbStepController;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity;
import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity;
import au.com.valrevan.banking.ntb.view.activity.VerifyDeviceActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class NtbComponent {
    /**
     * Each build() call makes a separate component with its own application-id subject, navigator
     * and ApplicationResourceProvider, so screens injected by different components share none of
     * them.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * There is no default for dependencies; if setDependencies is never called, build() fails
         * in checkBuilderRequirement with IllegalStateException.
         */
        private AppComponent dependencies;
        /**
         * appModule serves the factories that take NtbApplicationModule, such as the navigator,
         * the resource provider and several presenters; serviceModule serves the factories that
         * take PresenterFactory.
         */
        private NtbApplicationModule appModule;
        private PresenterFactory serviceModule;

        /**
         * Passing null throws NullPointerException here, not later at build().
         */
        public Builder setDependencies(final AppComponent value) {
            this.dependencies = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * The setters may run in any order before build(). Modules left unset are filled in and
         * kept on the builder, so a second build() reuses the same module objects but still makes
         * a new component.
         */
        public NtbInjector build() {
            if (this.appModule == null) {
                this.appModule = new NtbApplicationModule();
            }
            if (this.serviceModule == null) {
                this.serviceModule = new PresenterFactory();
            }
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new ComponentImpl(this.appModule, this.serviceModule, this.dependencies);
        }

        public Builder setServiceModule(final PresenterFactory value) {
            this.serviceModule = Preconditions.checkNotNull(value);
            return this;
        }

        public Builder setAppModule(final NtbApplicationModule value) {
            this.appModule = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {

        }
    }

    /**
     * Only three providers here are held through DoubleCheck: the application-id subject,
     * the navigator and the resource provider. Every presenter, NtbStepController and
     * auth.errors.MacErrorHandler is built by a fresh factory call on each injection.
     */
    private static final class ComponentImpl implements NtbInjector {
        /**
         * This is never cached. Inject and provide methods call its getters each time, so a getter
         * that returns null fails only when a screen that needs it is injected, through
         * NullPointerException from checkNotNullFromComponent.
         */
        private final AppComponent dependencies;
        private final ComponentImpl selfComponent = this;
        private final NtbApplicationModule appModule;
        /**
         * The provider fields are set only by initialize. Those backed by the nested delegating
         * classes cache nothing and reach AppComponent on every get().
         */
        private Provider<Scheduler> ioSchedulerProvider;
        private Provider<NtbRepository> ntbRepositoryProvider;
        private Provider<NtbTokenManager> ntbTokenManagerProvider;
        private Provider<AnalyticsTracker> analyticsTrackerProvider;
        private Provider<BehaviorSubject<String>> applicationIdSubjectProvider;
        private final PresenterFactory serviceModule;
        private Provider<StepNavigator> stepNavigatorProvider;
        private Provider<ResourceProvider> resourceProviderProvider;
        private Provider<TimeSource> timeSourceProvider;
        private Provider<AccountRepository> accountRepositoryProvider;
        /**
         * Not to be confused with resourceProviderProvider. This field yields the memoized
         * ApplicationResourceProvider, while resourceProviderProvider delegates to AppComponent's
         * ResourceProvider and feeds only the factory that builds this one.
         */
        private Provider<ApplicationResourceProvider> resourceProvider;
        /**
         * Backed by ClientProviderFactory, which returns getMainScheduler(), while
         * ioSchedulerProvider returns getIoScheduler(). Both are typed Scheduler, so mixing them
         * up still compiles.
         */
        private Provider<Scheduler> uiSchedulerProvider;
        /**
         * Neither view model provider is wrapped in DoubleCheck here; the only memoization comes
         * from the DoubleCheck.lazy made for each ViewModelFactory2.
         */
        private Provider<ResumeOverlayStepViewModel> resumeOverlayStepViewModelProvider;
        private Provider<SearchOptionsViewModel> searchOptionsViewModelProvider;
        private Provider<MacErrorHandler> errorHandlerProvider;

        /**
         * The fields are assigned before initialize runs, and initialize finishes inside the
         * constructor, so no inject method can see an unset provider.
         */
        private ComponentImpl(final NtbApplicationModule appModule, final PresenterFactory serviceModule, final AppComponent dependencies) {
            this.dependencies = dependencies;
            this.appModule = appModule;
            this.serviceModule = serviceModule;
            initialize(appModule, serviceModule, dependencies);
        }

        /**
         * Order matters. Each create call captures the provider fields as they are at that moment,
         * so a field must be assigned above any line that passes it.
         * NtbApplicationModule_ProvideApplicationFlowNavigatorFactory needs the first four
         * delegating providers and the application-id subject.
         * NtbApplicationModule_ProvideApplicationResourceProviderFactory also needs
         * stepNavigatorProvider. ResourceFactory and SearchOptionsViewModelFactory need
         * resourceProvider. Moving a line above its inputs hands a null provider to the factory.
         */
        private void initialize(final NtbApplicationModule appModule, final PresenterFactory serviceModule, final AppComponent dependencies) {
            // The IO scheduler comes from UserProviderFactory, the NtbRepository from
            // SecureStoreProviderFactory, the NtbTokenManager from FeatureFlagProviderFactory and
            // the tracker from SessionProviderFactory. The class names do not match what they
            // return.
            this.ioSchedulerProvider = new UserProviderFactory(dependencies);
            this.ntbRepositoryProvider = new SecureStoreProviderFactory(dependencies);
            this.ntbTokenManagerProvider = new FeatureFlagProviderFactory(dependencies);
            this.analyticsTrackerProvider = new SessionProviderFactory(dependencies);
            // DoubleCheck memoizes, so one component holds exactly one application-id subject.
            // NtbApplicationModule_ProvideApplicationFlowNavigatorFactory, NtbStepController,
            // NtbApplicationModule_ProvideApplicationResourceProviderFactory and the
            // presenters that take it all share that stream. A BehaviorSubject replays its latest
            // value to each new subscriber.
            this.applicationIdSubjectProvider = DoubleCheck.provider(NtbApplicationModule_ProvideApplicationIdSubjectFactory.create(appModule));
            // One StepNavigator per component. NtbApplicationActivity and its BaseNtbApplicationPresenter
            // both receive this same instance.
            this.stepNavigatorProvider = DoubleCheck.provider(NtbApplicationModule_ProvideApplicationFlowNavigatorFactory.create(appModule, this.ioSchedulerProvider, this.ntbRepositoryProvider, this.ntbTokenManagerProvider, this.analyticsTrackerProvider, this.applicationIdSubjectProvider));
            // These three delegating providers go only to the ApplicationResourceProvider factory
            // below; presenters read the same AppComponent values directly.
            this.resourceProviderProvider = new AccountProviderFactory(dependencies);
            this.timeSourceProvider = new CustomerProviderFactory(dependencies);
            this.accountRepositoryProvider = new LimitProviderFactory(dependencies);
            // This is held through DoubleCheck like the navigator, so every presenter and both
            // view model providers get the same ApplicationResourceProvider. It takes
            // stepNavigatorProvider, so it must stay below that assignment.
            this.resourceProvider = DoubleCheck.provider(NtbApplicationModule_ProvideApplicationResourceProviderFactory.create(appModule, this.resourceProviderProvider, this.ntbRepositoryProvider, this.timeSourceProvider, this.accountRepositoryProvider, this.ntbTokenManagerProvider, this.stepNavigatorProvider, this.analyticsTrackerProvider, this.applicationIdSubjectProvider));
            // Only the two view model factories below need the UI scheduler, so it can be created
            // after the resource provider.
            this.uiSchedulerProvider = new ClientProviderFactory(dependencies);
            // The arguments go in as resource provider, tracker, then UI scheduler, and the result
            // is stored without DoubleCheck.
            this.resumeOverlayStepViewModelProvider = ResourceFactory.create(this.resourceProvider, this.analyticsTrackerProvider, this.uiSchedulerProvider);
            // This returns app.error.MacErrorHandler from macErrorHandler(), and only the search
            // options view model uses it.
            this.errorHandlerProvider = new IdProviderFactory(dependencies);
            // The UI scheduler is passed before the IO one. Both have the Scheduler type, so the
            // compiler would not catch a swap.
            this.searchOptionsViewModelProvider = SearchOptionsViewModelFactory.create(this.uiSchedulerProvider, this.ioSchedulerProvider, this.errorHandlerProvider, this.resourceProvider, this.analyticsTrackerProvider);
        }

        /**
         * Injects AccountTypeFragment. Like most fragment helpers below, it sets the step view
         * model factory first and then a presenter built on this call; the helper's return value
         * is discarded.
         */
        @Override
        public void injectWelcomeFragment(AccountTypeFragment arg0) {
            injectNtbBaseFragmentMembers(arg0);
        }

        /**
         * provideBackgroundService builds an AccountTypeBasePresenter from PresenterFactory with
         * the shared resource provider and application-id subject.
         */
        private AccountTypeFragment injectNtbBaseFragmentMembers(AccountTypeFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            AccountTypeFragmentInjector.setValue(instance, provideBackgroundService());
            return instance;
        }

        /**
         * Injects MacCustomerFragment with a CustomerTypePresenter built on each call.
         */
        @Override
        public void injectContactFragment(MacCustomerFragment arg0) {
            injectAddressFragmentMembers(arg0);
        }

        private MacCustomerFragment injectAddressFragmentMembers(MacCustomerFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            MacCustomerFragmentInjector.setValue(instance, provideLoginService());
            return instance;
        }

        /**
         * Injects ApplicationStatusFragment, which gets two view model factories and no presenter.
         */
        @Override
        public void injectNtbBaseFragment(ApplicationStatusFragment arg0) {
            injectDetailsFragmentMembers(arg0);
        }

        private ApplicationStatusFragment injectDetailsFragmentMembers(ApplicationStatusFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            // ApplicationStatusFragment gets two factories: the step view model one through the base
            // injector, and the search options one through ViewModelSetter.
            ApplicationStatusInjector.injectViewModelFactory(instance, sessionUserProvider());
            return instance;
        }

        /**
         * Injects CountrySelectionSheet. It is the only fragment here that gets no step view model
         * factory; it receives just an ApplicationStatusPresenter through setTarget.
         */
        @Override
        public void injectIncomeFragment(CountrySelectionSheet arg0) {
            injectIncomeFragmentMembers(arg0);
        }

        private CountrySelectionSheet injectIncomeFragmentMembers(CountrySelectionSheet instance) {
            CountrySelectionSheetInjector.setTarget(instance, provideProfileService());
            return instance;
        }

        /**
         * Injects CreateMacLoginFragment with a PagePresenter, which also takes the shared
         * application-id subject.
         */
        @Override
        public void injectSecurityFragment(CreateMacLoginFragment arg0) {
            injectPersonalFragmentMembers(arg0);
        }

        private CreateMacLoginFragment injectPersonalFragmentMembers(CreateMacLoginFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            CreateMacLoginFragmentInjector.setValue(instance, provideAuthService());
            return instance;
        }

        /**
         * Injects ResumeApplicationFragment with a TermsStepPresenter and, through setWidth,
         * AppComponent's intent factory.
         */
        @Override
        public void injectEmploymentFragment(ResumeApplicationFragment arg0) {
            injectSignatureFragmentMembers(arg0);
        }

        private ResumeApplicationFragment injectSignatureFragmentMembers(ResumeApplicationFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            ResumeApplicationFragmentInjector.setValue(instance, provideSettingsService());
            // getIntentFactory() is read at every injection. If it returns null,
            // NullPointerException is thrown after the view model factory and presenter are
            // already set.
            ResumeApplicationFragmentInjector.setWidth(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getIntentFactory()));
            return instance;
        }

        /**
         * Injects TfnEntryFragment with an ApplicationFlowPresenter built through
         * NtbApplicationModule.
         */
        @Override
        public void injectCardFragment(TfnEntryFragment arg0) {
            injectWelcomeFragmentMembers(arg0);
        }

        private TfnEntryFragment injectWelcomeFragmentMembers(TfnEntryFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            TfnEntryFragmentInjector.setValue(instance, provideCacheService());
            return instance;
        }

        /**
         * Injects ErrorStatusFragment. It receives only the step view model factory, and no
         * presenter is built.
         */
        @Override
        public void injectDetailsFragment(ErrorStatusFragment arg0) {
            injectErrorStatusFragmentMembers(arg0);
        }

        private ErrorStatusFragment injectErrorStatusFragmentMembers(ErrorStatusFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            return instance;
        }

        /**
         * The method name differs from the type: this injects ExistingApplicantFragment.
         */
        @Override
        public void injectDeclarationFragment(ExistingApplicantFragment arg0) {
            injectLoadFormFragmentMembers(arg0);
        }

        private ExistingApplicantFragment injectLoadFormFragmentMembers(ExistingApplicantFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            // provideSecureStoreService builds a new NtbApplicantPresenter on every injection.
            ExistingApplicantFragmentInjector.setValue(instance, provideSecureStoreService());
            return instance;
        }

        /**
         * The method name differs from the type: this injects NewApplicantFragment.
         */
        @Override
        public void injectReviewFragment(NewApplicantFragment arg0) {
            injectSubmitFragmentMembers(arg0);
        }

        private NewApplicantFragment injectSubmitFragmentMembers(NewApplicantFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            // InviteNewApplicantPresenter is one of two presenters here that take both the main
            // and the IO scheduler; the other is NtbStatusFragment's.
            NewApplicantFragmentInjector.setValue(instance, provideAccountService());
            return instance;
        }

        /**
         * The method name differs from the type: this injects ProductOfferFragment.
         */
        @Override
        public void injectSummaryFragment(ProductOfferFragment arg0) {
            injectResultFragmentMembers(arg0);
        }

        private ProductOfferFragment injectResultFragmentMembers(ProductOfferFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            // Building this StepPresenterBase also builds a new NtbStepController, so each
            // injection of ProductOfferFragment creates both.
            ProductOfferFragmentInjector.setValue(instance, provideLimitService());
            return instance;
        }

        /**
         * The method name differs from the type: this injects OpenAccountFragment.
         */
        @Override
        public void injectIdentityFragment(OpenAccountFragment arg0) {
            injectAdditionalFragmentMembers(arg0);
        }

        private OpenAccountFragment injectAdditionalFragmentMembers(OpenAccountFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            // ConfirmPresenter gets neither an NtbRepository nor the application-id subject.
            OpenAccountFragmentInjector.setValue(instance, provideSessionService());
            return instance;
        }

        /**
         * Injects OverseasTaxDetailsFragment with an ApplicationPresenter.
         */
        @Override
        public void injectPersonalFragment(OverseasTaxDetailsFragment arg0) {
            injectExistingApplicantFragmentMembers(arg0);
        }

        private OverseasTaxDetailsFragment injectExistingApplicantFragmentMembers(OverseasTaxDetailsFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            OverseasTaxDetailsFragmentInjector.setValue(instance, provideApplicantService());
            return instance;
        }

        /**
         * Injects PersonalDetailsFragment2; its ApplicantDetailsPresenter is set through
         * setAnchor, not setValue.
         */
        @Override
        public void injectSignatureFragment(PersonalDetailsFragment2 arg0) {
            injectNewApplicantFragmentMembers(arg0);
        }

        private PersonalDetailsFragment2 injectNewApplicantFragmentMembers(PersonalDetailsFragment2 instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            PersonalDetailsFragment2Injector.setAnchor(instance, provideNewApplicantService());
            return instance;
        }

        /**
         * Injects ResumeApplicationActivity. It shares the seven ViewFieldInjector calls with the
         * other two activities, then sets an intent factory and a ResumeApplicationPresenter.
         */
        @Override
        public void injectResumeApplicationActivity(ResumeApplicationActivity arg0) {
            injectResumeApplicationActivity2(arg0);
        }

        /**
         * Each getter is checked as it is read. If a later getter returns null,
         * NullPointerException is thrown with the earlier fields already set on the activity.
         */
        private ResumeApplicationActivity injectResumeApplicationActivity2(ResumeApplicationActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getFeatureToggle()));
            // Here the handler field takes getIntentFactory(); the other two activities pass
            // getNtbTokenManager().
            ResumeApplicationInjector.injectHandler(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getIntentFactory()));
            // This builds a new ResumeApplicationPresenter, and with it a new MacErrorHandler, on each
            // injection.
            ResumeApplicationInjector.injectNavigator(instance, provideDataService());
            return instance;
        }

        /**
         * Injects NtbApplicationActivity in this order: the base fields, the shared StepNavigator,
         * the main scheduler, a BaseNtbApplicationPresenter and the NtbTokenManager.
         */
        @Override
        public void injectNtbApplicationActivity(NtbApplicationActivity arg0) {
            injectNtbApplicationActivity2(arg0);
        }

        private NtbApplicationActivity injectNtbApplicationActivity2(NtbApplicationActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getFeatureToggle()));
            // On the first activity injection in a component, this get() builds the navigator;
            // later injections receive the same object.
            ActivityInjector.injectRepository(instance, this.stepNavigatorProvider.get());
            // ActivityInjector.injectNavigator receives the main Scheduler, not a navigator; the
            // navigator went in through injectRepository on the previous line.
            ActivityInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()));
            // Builds a new BaseNtbApplicationPresenter on each injection, holding the
            // component-wide application-id subject.
            NtbApplicationInjector.injectNavigator(instance, provideNotificationService());
            NtbApplicationInjector.injectHandler(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager()));
            return instance;
        }

        /**
         * Injects VerifyDeviceActivity with the seven base fields, an NtbActivityPresenter and the
         * NtbTokenManager.
         */
        @Override
        public void injectVerifyDeviceActivity(VerifyDeviceActivity arg0) {
            injectVerifyDeviceActivity2(arg0);
        }

        private VerifyDeviceActivity injectVerifyDeviceActivity2(VerifyDeviceActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getFeatureToggle()));
            VerifyDeviceInjector.injectNavigator(instance, provideDeviceService());
            VerifyDeviceInjector.injectHandler(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager()));
            return instance;
        }

        /**
         * Injects VerifyIdentityFragment with a DriverLicencePresenter.
         */
        @Override
        public void injectOfferFragment(VerifyIdentityFragment arg0) {
            injectOfferFragmentMembers(arg0);
        }

        private VerifyIdentityFragment injectOfferFragmentMembers(VerifyIdentityFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            VerifyIdentityFragmentInjector.setValue(instance, provideIdService());
            return instance;
        }

        /**
         * Injects AddressSelectionFragment; its ApplicationDetailPresenter is set through
         * setWidth.
         */
        @Override
        public void injectAccountFragment(AddressSelectionFragment arg0) {
            injectAddressSelectionFragmentMembers(arg0);
        }

        private AddressSelectionFragment injectAddressSelectionFragmentMembers(AddressSelectionFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            AddressSelectionFragmentInjector.setWidth(instance, provideDecisionService());
            return instance;
        }

        /**
         * Injects NtbStatusFragment with the BasePresenter from ResourceServiceFactory.
         */
        @Override
        public void injectAddressFragment(NtbStatusFragment arg0) {
            injectDriverLicenseFragmentMembers(arg0);
        }

        private NtbStatusFragment injectDriverLicenseFragmentMembers(NtbStatusFragment instance) {
            StepFragmentInjector.setViewModelFactory(instance, selfProvider());
            NtbStatusFragmentInjector.setValue(instance, provideStringService());
            return instance;
        }

        /**
         * Arguments are evaluated left to right, so a null from an earlier AppComponent getter
         * throws before resourceProvider.get() runs. The first resourceProvider.get() in a
         * component builds the ApplicationResourceProvider, and later calls return that same
         * object.
         */
        private NtbApplicantPresenter provideSecureStoreService() {
            return NtbApplicantPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), Preconditions.checkNotNullFromComponent(this.dependencies.getTimeSource()), this.resourceProvider.get());
        }

        /**
         * Takes the main and then the IO scheduler from AppComponent, plus the shared resource
         * provider; it takes no NtbRepository.
         */
        private InviteNewApplicantPresenter provideAccountService() {
            return InviteNewApplicantPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), this.resourceProvider.get());
        }

        /**
         * Builds a new auth.errors.MacErrorHandler from the Android Context on each call. Its type
         * differs from the app.error.MacErrorHandler returned by macErrorHandler(), and its only
         * caller is provideDataService.
         */
        private auth.errors.MacErrorHandler provideAuthErrorHandler() {
            return ContextServiceFactory.createService(this.appModule, Preconditions.checkNotNullFromComponent(this.dependencies.getContext()));
        }

        /**
         * A new session is made for each StepPresenterBase, but it runs over the shared
         * application-id subject and AppComponent's NtbRepository.
         */
        private NtbStepController provideApplicationSession() {
            // A null from getIoScheduler, getNtbRepository or getNtbTokenManager fails the
            // ProductOfferFragment injection, since that is the only path that reaches this
            // method.
            return ServiceFactory2.createService(this.appModule, Preconditions.checkNotNullFromComponent(this.dependencies.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.applicationIdSubjectProvider.get(), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager()));
        }

        /**
         * getEncryptedRepository() is read only here. The subject passed last is the same one the
         * step presenters receive.
         */
        private BaseNtbApplicationPresenter provideNotificationService() {
            return HelperFactory.provideHelper(this.appModule, this.stepNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager()), Preconditions.checkNotNullFromComponent(this.dependencies.getEncryptedRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), this.applicationIdSubjectProvider.get());
        }

        /**
         * ConfirmPresenter takes neither an NtbRepository nor the application-id subject.
         */
        private ConfirmPresenter provideSessionService() {
            return ConfirmPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), this.resourceProvider.get());
        }

        /**
         * The main scheduler comes before the tracker here, unlike most sibling methods; the
         * presenter also takes the UserRepository.
         */
        private ApplicationPresenter provideApplicantService() {
            return ApplicationPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), this.resourceProvider.get());
        }

        /**
         * ApplicantDetailsPresenter comes from ApplicationDetailsPresenterFactory and takes
         * TimeSource, NtbRepository and the shared subject, as well as the resource provider.
         */
        private ApplicantDetailsPresenter provideNewApplicantService() {
            return ApplicationDetailsPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getTimeSource()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()),
                    this.resourceProvider.get(), this.applicationIdSubjectProvider.get());
        }

        /**
         * Gets two resource sources: AppComponent's ResourceProvider and the component-wide
         * ApplicationResourceProvider. provideApplicationSession() runs while the arguments are
         * evaluated, so every call also builds a new NtbStepController.
         */
        private StepPresenterBase provideLimitService() {
            return StepPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()), provideApplicationSession(), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getProductOfferRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getResourceProvider()), this.resourceProvider.get(), this.applicationIdSubjectProvider.get());
        }

        /**
         * authErrorHandler is built new from the Context through provideAuthErrorHandler, while
         * errorHandler is AppComponent's macErrorHandler(); ApplicationServiceFactory takes them
         * in that order.
         */
        private ResumeApplicationPresenter provideDataService() {
            return ApplicationServiceFactory.createService(this.appModule, Preconditions.checkNotNullFromComponent(this.dependencies.getUserRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserAccountManager()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getProductOfferRepository()), provideAuthErrorHandler(), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager()));
        }

        /**
         * Built through ServiceFactoryN.provideAuthService. This is the only presenter here that
         * reads getSchedulerProvider(), and it takes no MacErrorHandler.
         */
        private ApplicationDetailPresenter provideDecisionService() {
            return ServiceFactoryN.provideAuthService(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.applicationIdSubjectProvider.get(), Preconditions.checkNotNullFromComponent(this.dependencies.getAccountRepository()), this.resourceProvider.get(),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getUserRepository()));
        }

        /**
         * Typed as BasePresenter for NtbStatusFragment. The UI scheduler is passed before the
         * IO scheduler, matching ResourceServiceFactory's parameter order.
         */
        private BasePresenter provideStringService() {
            // A null result from the module method throws inside ResourceServiceFactory, after
            // every argument here has been read.
            return ResourceServiceFactory.createService(this.appModule, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getProductOfferRepository()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.resourceProvider.get(), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), this.applicationIdSubjectProvider.get());
        }

        /**
         * getSupportContactSource() is read only here; the presenter also takes TimeSource and
         * NtbRepository.
         */
        private NtbActivityPresenter provideDeviceService() {
            return ServiceFactoryP.provideContactService(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getSupportContactSource()), Preconditions.checkNotNullFromComponent(this.dependencies.getTimeSource()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()),
                    this.resourceProvider.get(), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()));
        }

        /**
         * Built from NtbApplicationModule, not PresenterFactory, so replacing appModule through
         * setAppModule changes this presenter. getStateSource() and getPreferenceStore() are read
         * only here.
         */
        private DriverLicencePresenter provideIdService() {
            return PresenterProvider.providePresenter(this.appModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.resourceProvider.get(),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getStateSource()), Preconditions.checkNotNullFromComponent(this.dependencies.getPreferenceStore()), this.applicationIdSubjectProvider.get());
        }

        // Lazily resolves the search options view model on first use.
        private ViewModelFactory2<SearchOptionsViewModel> sessionUserProvider() {
            // Used only by ApplicationStatusFragment.
            return new ViewModelFactory2<>(DoubleCheck.lazy(this.searchOptionsViewModelProvider));
        }

        // Lazily resolves the shared step view model on first use.
        private ViewModelFactory2<ResumeOverlayStepViewModel> selfProvider() {
            // Each call creates a new DoubleCheck.lazy, so memoization lasts only for the
            // ViewModelFactory2 given to one fragment; two fragments each resolve
            // resumeOverlayStepViewModelProvider separately.
            return new ViewModelFactory2<>(DoubleCheck.lazy(this.resumeOverlayStepViewModelProvider));
        }

        private AccountTypeBasePresenter provideBackgroundService() {
            // ServiceFactoryB.provideResourceService builds the AccountTypeBasePresenter, taking
            // the main scheduler before the tracker.
            return ServiceFactoryB.provideResourceService(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.resourceProvider.get(), this.applicationIdSubjectProvider.get());
        }

        private CustomerTypePresenter provideLoginService() {
            // CustomerTypePresenter takes the tracker, then the main scheduler, the error handler,
            // the NtbRepository and the shared resource provider.
            return CustomerTypePresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.resourceProvider.get());
        }

        private ApplicationStatusPresenter provideProfileService() {
            // ApplicationStatusPresenter takes the UserRepository and no MacErrorHandler,
            // NtbRepository or subject.
            return ApplicationStatusPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserRepository()), this.resourceProvider.get());
        }

        private PagePresenter provideAuthService() {
            // PagePresenter gets the shared application-id subject as its last argument.
            return PagePresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.resourceProvider.get(),
                    this.applicationIdSubjectProvider.get());
        }

        private TermsStepPresenter provideSettingsService() {
            // TermsStepPresenter takes no MacErrorHandler, only the schedulers, tracker,
            // repository and the two shared objects.
            return TermsStepPresenterFactory.create(this.serviceModule, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository()), this.resourceProvider.get(), this.applicationIdSubjectProvider.get());
        }

        private ApplicationFlowPresenter provideCacheService() {
            // Takes only the main scheduler, the tracker and the shared resource provider, with no
            // repository or subject.
            return NtbApplicationModule_ProvideApplicationFlowPresenterFactory.provideApplicationFlowPresenter(this.appModule, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), this.resourceProvider.get());
        }

        /**
         * Each nested delegating provider holds only the AppComponent and reads its getter again
         * on every get(), throwing NullPointerException on null. This one returns the IO
         * scheduler.
         */
        private static final class UserProviderFactory implements Provider<Scheduler> {
            private final AppComponent dependencies;

            UserProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Scheduler get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getIoScheduler());
            }
        }

        /**
         * Returns AppComponent's NtbRepository.
         */
        private static final class SecureStoreProviderFactory implements Provider<NtbRepository> {
            private final AppComponent dependencies;

            SecureStoreProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public NtbRepository get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getNtbRepository());
            }
        }

        /**
         * Returns AppComponent's NtbTokenManager.
         */
        private static final class FeatureFlagProviderFactory implements Provider<NtbTokenManager> {
            private final AppComponent dependencies;

            FeatureFlagProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public NtbTokenManager get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager());
            }
        }

        /**
         * Returns AppComponent's AnalyticsTracker.
         */
        private static final class SessionProviderFactory implements Provider<AnalyticsTracker> {
            private final AppComponent dependencies;

            SessionProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker());
            }
        }

        /**
         * Returns AppComponent's ResourceProvider, the source for resourceProviderProvider.
         */
        private static final class AccountProviderFactory implements Provider<ResourceProvider> {
            private final AppComponent dependencies;

            AccountProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ResourceProvider get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getResourceProvider());
            }
        }

        /**
         * Returns AppComponent's TimeSource.
         */
        private static final class CustomerProviderFactory implements Provider<TimeSource> {
            private final AppComponent dependencies;

            CustomerProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public TimeSource get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getTimeSource());
            }
        }

        /**
         * Returns AppComponent's AccountRepository.
         */
        private static final class LimitProviderFactory implements Provider<AccountRepository> {
            private final AppComponent dependencies;

            LimitProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AccountRepository get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getAccountRepository());
            }
        }

        /**
         * Returns the main scheduler, while UserProviderFactory returns the IO one.
         */
        private static final class ClientProviderFactory implements Provider<Scheduler> {
            private final AppComponent dependencies;

            ClientProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Scheduler get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler());
            }
        }

        /**
         * Returns app.error.MacErrorHandler from macErrorHandler(), not the auth.errors type built
         * by ContextServiceFactory.
         */
        private static final class IdProviderFactory implements Provider<MacErrorHandler> {
            private final AppComponent dependencies;

            IdProviderFactory(final AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public MacErrorHandler get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.macErrorHandler());
            }
        }
    }
}
