/*
 * Builds the object graph for the new-to-bank application screens and injects its parts into two
 * activities and a set of fragments and one sheet. A builder collects a required parent component
 * and two optional modules, then hands them to a private implementation whose constructor wires
 * every Provider field once. Each inject call fills one screen, and most fragments receive two
 * things. The first is a lazily built resume-overlay view model factory. The second is either a
 * screen-specific view model factory or a presenter built on the spot from module factories and
 * parent getters. One cached application-id subject, one resource provider and one step navigator
 * are created per component instance and shared by whichever presenters and view models ask for
 * them.
 */
package app.ntb.inject;

import accountopening.StepNavigator;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.address.search.BusinessAssociateViewModel;
import app.address.search.BusinessAssociateViewModelFactory;
import app.address.search.BusinessEligibilityCheckViewModelFactory;
import app.address.search.BusinessSearchViewModel;
import app.address.search.BusinessSearchViewModelFactory;
import app.address.search.EntityDetailsViewModel;
import app.address.search.EntityDetailsViewModelFactory;
import app.address.search.NewToBankViewModel;
import app.address.search.NewToBankViewModelFactory;
import app.address.search.SearchAddressViewModel;
import app.address.search.SearchAddressViewModelFactory;
import app.address.search.SearchOptionsViewModel;
import app.address.search.SearchOptionsViewModelFactory;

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
import app.bindings.StepFragmentInjector;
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
import app.bindings.VerifyIdentityFragment;
import app.bindings.VerifyIdentityFragmentInjector;

import app.common.PreferenceStore2;

import app.core.NtbTokenManager;

import app.di5.ApplicationDetailsPresenterFactory;
import app.di5.ApplicationPresenterFactory;
import app.di5.ApplicationStatusPresenterFactory;
import app.di5.ConfirmPresenterFactory;
import app.di5.CustomerTypePresenterFactory;
import app.di5.InviteNewApplicantPresenterFactory;
import app.di5.NtbApplicantPresenterFactory;
import app.di5.PagePresenterFactory;
import app.di5.PresenterFactory;
import app.di5.StepPresenterFactory;
import app.di5.TermsStepPresenterFactory;

import app.error.MacErrorHandler;

import app.inject.ResourceFactory;
import app.inject.ResumeOverlayStepViewModel;

import app.injection.activity.BosApplicationActivityInjector;
import app.injection.activity.ChooseProductTypeInjector;

import app.injector.ActivityInjector;

import app.mock.NtbStepController;

import app.ntb.data.NtbRepository;

import app.ntb.presenter.ApplicantDetailsPresenter;
import app.ntb.presenter.ApplicationFlowPresenter;
import app.ntb.presenter.ApplicationPresenter;
import app.ntb.presenter.ApplicationStatusPresenter;
import app.ntb.presenter.BasePresenter;
import app.ntb.presenter.ConfirmPresenter;
import app.ntb.presenter.CustomerTypePresenter;
import app.ntb.presenter.DriverLicencePresenter;
import app.ntb.presenter.InviteNewApplicantPresenter;
import app.ntb.presenter.NtbApplicantPresenter;
import app.ntb.presenter.PagePresenter;
import app.ntb.presenter.StepPresenterBase;
import app.ntb.presenter.TermsStepPresenter;

import app.ntb.status.ApplicationStatusFragment;
import app.ntb.status.ApplicationStatusInjector;
import app.ntb.status.BusinessAddressFragment;
import app.ntb.status.BusinessAddressInjector;
import app.ntb.status.BusinessAssociateFragment;
import app.ntb.status.BusinessAssociateInjector;
import app.ntb.status.BusinessEligibilityCheckFragment;
import app.ntb.status.BusinessEligibilityCheckInjector;
import app.ntb.status.BusinessSearchFragment;
import app.ntb.status.BusinessSearchInjector;
import app.ntb.status.EntityDetailsFragment;
import app.ntb.status.EntityDetailsInjector;
import app.ntb.status.TfnDetailsFragment;
import app.ntb.status.TfnDetailsInjector;

import app.ntb.presenter.BaseNtbApplicationPresenter;

import app.time.TimeSource;

import app.util.ResourceProvider;
import app.util.ViewModelFactory2;

import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity;
import au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity;
import au.com.valrevan.banking.bos.viewmodel.BusinessEligibilityCheckViewModel;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Has no instance members of its own; callers reach the graph only through builder() and the
 * ComponentInjector it returns.
 */
public final class AppComponent {
  /**
   * Returns a fresh builder on each call, so settings made on one builder never reach another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and repeated; the last value wins. Passing null throws a
   * NullPointerException at once through Preconditions.checkNotNull, not later at build time.
   */
  public static final class Builder {
    /**
     * Module handed to the app.di5 presenter factories (terms, details, page, invite, customer
     * type, step, application, applicant, status, confirm). If unset, build() supplies a new
     * PresenterFactory.
     */
    private PresenterFactory serviceModule;

    /**
     * Module handed to the factories for the finance service, step controller, flow, licence and
     * status presenters, and to the shared subject, resource provider and step navigator. If
     * unset, build() supplies a new NtbModule.
     */
    private NtbModule presenterModule;

    /**
     * Parent supplying repositories, schedulers, analytics and other app-wide objects. Unlike the
     * two modules it has no default, so build() fails without it.
     */
    private app.di6.AppComponent appDependencies;

    /**
     * Private so that builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    public Builder appDependencies(app.di6.AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder presenterModule(NtbModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * The fields stay set after build(), so calling build() twice reuses the same module objects.
     * Each call still creates a separate ComponentImpl with its own cached subject, resource
     * provider and step navigator, so two built components share no cached state.
     */
    public ComponentInjector build() {
      if (serviceModule == null) {
        this.serviceModule = new PresenterFactory();
      }
      if (presenterModule == null) {
        this.presenterModule = new NtbModule();
      }
      // Throws IllegalStateException naming the parent class when appDependencies() was never
      // called. The module defaults above are filled first, so a missing parent is the only
      // failure this method raises itself.
      Preconditions.checkBuilderRequirement(appDependencies, app.di6.AppComponent.class);
      return new ComponentImpl(serviceModule, presenterModule, appDependencies);
    }

    public Builder serviceModule(PresenterFactory serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }

  /**
   * Component-wide providers are created once, in initialize(). Presenters are not cached: the
   * create methods below call their factory afresh each time a screen is injected. View models
   * reach screens only through lazy factories, so they are not built until a screen asks for one.
   */
  private static final class ComponentImpl implements ComponentInjector {
    /**
     * Used only by the create methods whose factories take an NtbModule; serviceModule plays the
     * same part for the app.di5 factories.
     */
    private final NtbModule ntbModule;

    /**
     * Read on every create call and every injection. Nothing here stores what the parent returns,
     * so each read goes back to the parent.
     */
    private final app.di6.AppComponent appComponent;

    private final PresenterFactory serviceModule;

    private final ComponentImpl self = this;

    /**
     * Adapter from the parent; it calls getNtbRepository() on each get(). The same adapter pattern
     * is used for the scheduler, analytics, token, resource, time, account, error handler and
     * preference fields below.
     */
    private Provider<NtbRepository> ntbRepositoryProvider;

    /**
     * Backed by the parent's main scheduler. Despite its plain name, this is the UI scheduler that
     * the view models take alongside ioSchedulerProvider.
     */
    private Provider<Scheduler> schedulerProvider;

    private Provider<Scheduler> ioSchedulerProvider;

    private Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Consumed only by lazyNewToBankViewModel, which serves ChooseProductTypeActivity.
     */
    private Provider<NewToBankViewModel> newToBankViewModelProvider;

    private Provider<NtbTokenManager> ntbTokenManagerProvider;

    /**
     * Hands out the parent's ResourceProvider, not the ApplicationResourceProvider kept in
     * resourceProvider. The step presenter and the search-address view model receive both.
     */
    private Provider<ResourceProvider> baseResourceProvider;

    private Provider<TimeSource> timeSourceProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    /**
     * Starts as an empty DelegateFactory and receives its real, cached provider at the end of the
     * cycle set-up in initialize(). Any get() before that throws IllegalStateException.
     */
    private Provider<StepNavigator> stepNavigatorProvider;

    /**
     * Wrapped in DoubleCheck, so one subject object exists per component. That object is passed to
     * the finance service, step controller, licence, status, terms, details, page and step
     * presenters, and to the resource provider, step navigator and eligibility view model.
     */
    private Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

    /**
     * Cached per component. Presenters take its single instance through resourceProvider.get()
     * when they are built.
     */
    private Provider<ApplicationResourceProvider> resourceProvider;

    /**
     * Every fragment except CountrySelectionSheet gets a factory over this provider through
     * StepFragmentInjector.
     */
    private Provider<ResumeOverlayStepViewModel> resumeOverlayStepProvider;

    private Provider<BusinessSearchViewModel> businessSearchViewModelProvider;

    private Provider<MacErrorHandler> macErrorHandlerProvider;

    private Provider<PreferenceStore2> preferenceStoreProvider;

    private Provider<BusinessEligibilityCheckViewModel> businessEligibilityCheckViewModelProvider;

    private Provider<EntityDetailsViewModel> entityDetailsViewModelProvider;

    private Provider<SearchOptionsViewModel> searchOptionsViewModelProvider;

    private Provider<BusinessAssociateViewModel> businessAssociateViewModelProvider;

    private Provider<SearchAddressViewModel> searchAddressViewModelProvider;

    /**
     * Builds the object that BosApplicationActivity stores as its settings. It reads the step
     * navigator through the DelegateFactory, so it depends on initialize() having set that
     * delegate; the constructor guarantees this before any inject call. A null from any parent
     * getter throws NullPointerException before the factory runs.
     */
    private BaseNtbApplicationPresenter createFinanceService() {
      return BaseNtbApplicationPresenterFactory.create(ntbModule, stepNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager()), Preconditions.checkNotNullFromComponent(appComponent.getEncryptedRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), applicationIdSubjectProvider.get());
    }

    /**
     * Used only by createStepPresenter. It takes the IO scheduler, where most presenters here take
     * the main one. Each call builds a new controller that still shares the component's
     * application-id subject.
     */
    private NtbStepController createStepController() {
      return NtbStepControllerFactory.create(ntbModule, Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), applicationIdSubjectProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager()));
    }

    /**
     * Presenter for TfnDetailsFragment. It needs only the main scheduler, analytics and the shared
     * resource provider, with no repository or subject.
     */
    private ApplicationFlowPresenter createApplicationFlowPresenter() {
      return ApplicationFlowPresenterFactory.create(ntbModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), resourceProvider.get());
    }

    /**
     * Presenter for VerifyIdentityFragment and the widest ntbModule recipe. It reads the
     * preference store straight from the parent rather than through preferenceStoreProvider; both
     * paths end at getPreferenceStore().
     */
    private DriverLicencePresenter createDriverLicencePresenter() {
      return DriverLicencePresenterFactory.create(ntbModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), resourceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), applicationIdSubjectProvider.get());
    }

    /**
     * Presenter for NtbStatusFragment. It is the only ntbModule recipe that takes both the main
     * and the IO scheduler, plus the product offer repository.
     */
    private BasePresenter createNtbStatusPresenter() {
      return NtbStatusPresenterFactory.create(ntbModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), resourceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), applicationIdSubjectProvider.get());
    }

    /**
     * Presenter for ResumeApplicationFragment, built from serviceModule with the repository, the
     * shared resource provider and the subject.
     */
    private TermsStepPresenter createTermsStepPresenter() {
      return TermsStepPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), resourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Presenter for PersonalDetailsFragment2. The time source comes directly from the parent, not
     * through timeSourceProvider.
     */
    private ApplicantDetailsPresenter createApplicationDetailsPresenter() {
      return ApplicationDetailsPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), resourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Presenter for CreateMacLoginFragment.
     */
    private PagePresenter createPagePresenter() {
      return PagePresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), resourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Presenter for NewApplicantFragment. It takes both schedulers but no repository and no
     * application-id subject.
     */
    private InviteNewApplicantPresenter createInviteNewApplicantPresenter() {
      return InviteNewApplicantPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), resourceProvider.get());
    }

    /**
     * Presenter for MacCustomerFragment.
     */
    private CustomerTypePresenter createCustomerTypePresenter() {
      return CustomerTypePresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), resourceProvider.get());
    }

    /**
     * Presenter for ProductOfferFragment. It receives both the parent's ResourceProvider and the
     * shared ApplicationResourceProvider, and a step controller built just for it. Two
     * ProductOfferFragment injections therefore get two controllers but the same subject.
     */
    private StepPresenterBase createStepPresenter() {
      return StepPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()), createStepController(), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()), Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()), resourceProvider.get(), applicationIdSubjectProvider.get());
    }

    /**
     * Presenter for OverseasTaxDetailsFragment; it is one of two recipes that take the user
     * repository.
     */
    private ApplicationPresenter createApplicationPresenter() {
      return ApplicationPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), resourceProvider.get());
    }

    /**
     * Presenter for ExistingApplicantFragment. Like the details presenter, it takes the parent's
     * time source.
     */
    private NtbApplicantPresenter createNtbApplicantPresenter() {
      return NtbApplicantPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), resourceProvider.get());
    }

    /**
     * Presenter handed to CountrySelectionSheet, built with the user repository and without an
     * error handler.
     */
    private ApplicationStatusPresenter createApplicationStatusPresenter() {
      return ApplicationStatusPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), resourceProvider.get());
    }

    /**
     * Presenter for OpenAccountFragment, with the smallest serviceModule recipe: analytics, main
     * scheduler, error handler and resources.
     */
    private ConfirmPresenter createConfirmPresenter() {
      return ConfirmPresenterFactory.create(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler()), resourceProvider.get());
    }

    /**
     * Each call wraps the provider in a new DoubleCheck.lazy. The view model is built on that
     * Lazy's first get(), and the same instance comes back on later gets. A second injected
     * fragment gets a new Lazy and so its own view model. The other lazy factory methods below
     * follow the same rule.
     */
    private ViewModelFactory2<BusinessAssociateViewModel> lazyBusinessAssociateViewModel() {
      return new ViewModelFactory2<BusinessAssociateViewModel>(DoubleCheck.lazy(businessAssociateViewModelProvider));
    }

    /**
     * Serves ChooseProductTypeActivity.
     */
    private ViewModelFactory2<NewToBankViewModel> lazyNewToBankViewModel() {
      return new ViewModelFactory2<NewToBankViewModel>(DoubleCheck.lazy(newToBankViewModelProvider));
    }

    /**
     * Serves BusinessEligibilityCheckFragment.
     */
    private ViewModelFactory2<BusinessEligibilityCheckViewModel> lazyBusinessEligibilityViewModel(
        ) {
      return new ViewModelFactory2<BusinessEligibilityCheckViewModel>(DoubleCheck.lazy(businessEligibilityCheckViewModelProvider));
    }

    /**
     * Called once per step-fragment injection, so each fragment holds its own Lazy over the
     * resume-overlay provider.
     */
    private ViewModelFactory2<ResumeOverlayStepViewModel> lazyResumeOverlayStepViewModel() {
      return new ViewModelFactory2<ResumeOverlayStepViewModel>(DoubleCheck.lazy(resumeOverlayStepProvider));
    }

    /**
     * Serves BusinessSearchFragment.
     */
    private ViewModelFactory2<BusinessSearchViewModel> lazyBusinessSearchViewModel() {
      return new ViewModelFactory2<BusinessSearchViewModel>(DoubleCheck.lazy(businessSearchViewModelProvider));
    }

    /**
     * Serves EntityDetailsFragment.
     */
    private ViewModelFactory2<EntityDetailsViewModel> lazyEntityDetailsViewModel() {
      return new ViewModelFactory2<EntityDetailsViewModel>(DoubleCheck.lazy(entityDetailsViewModelProvider));
    }

    /**
     * Serves ApplicationStatusFragment, which receives search options as its screen view model.
     */
    private ViewModelFactory2<SearchOptionsViewModel> lazySearchOptionsViewModel() {
      return new ViewModelFactory2<SearchOptionsViewModel>(DoubleCheck.lazy(searchOptionsViewModelProvider));
    }

    /**
     * Serves BusinessAddressFragment.
     */
    private ViewModelFactory2<SearchAddressViewModel> lazySearchAddressViewModel() {
      return new ViewModelFactory2<SearchAddressViewModel>(DoubleCheck.lazy(searchAddressViewModelProvider));
    }

    /**
     * Order matters here. Each factory captures the provider objects it is handed at the moment of
     * the call, so any field passed before its own assignment would be captured as null. For
     * example, the four providers above newToBankViewModelProvider must exist before it is
     * created. Only the parameters are read, not the fields.
     */
    private void initialize(final PresenterFactory serviceModuleParam,
        final NtbModule ntbModuleParam, final app.di6.AppComponent appComponentParam) {
      // These adapters only hold the parent and defer every lookup to get(), so creating them has
      // no effect on the parent.
      this.ntbRepositoryProvider = new NtbRepositoryProvider(appComponentParam);
      this.schedulerProvider = new UiSchedulerProvider(appComponentParam);
      this.ioSchedulerProvider = new IoSchedulerProvider(appComponentParam);
      this.analyticsProvider = new AnalyticsTrackerProvider(appComponentParam);
      // Not wrapped in DoubleCheck here. Within one screen, the Lazy made in
      // lazyNewToBankViewModel keeps the instance it first builds.
      this.newToBankViewModelProvider = NewToBankViewModelFactory.create(ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider, analyticsProvider);
      this.ntbTokenManagerProvider = new NtbTokenManagerProvider(appComponentParam);
      this.baseResourceProvider = new ResourceProviderProvider(appComponentParam);
      this.timeSourceProvider = new TimeSourceProvider(appComponentParam);
      this.accountRepositoryProvider = new AccountRepositoryProvider(appComponentParam);
      // The step navigator and the resource provider depend on each other, so the navigator is bound through a delegate.
      this.stepNavigatorProvider = new DelegateFactory<StepNavigator>();
      // Created through ntbModule and cached once. It must be assigned before the resource
      // provider and step navigator, which both take it.
      this.applicationIdSubjectProvider = DoubleCheck.provider(ApplicationIdSubjectFactory.create(ntbModuleParam));
      // Receives stepNavigatorProvider while it is still an empty DelegateFactory. This works
      // because DoubleCheck defers the factory until the first get(), and nothing calls get()
      // before the delegate is set just below.
      this.resourceProvider = DoubleCheck.provider(ApplicationResourceProviderFactory.create(ntbModuleParam, baseResourceProvider, ntbRepositoryProvider, timeSourceProvider, accountRepositoryProvider, ntbTokenManagerProvider, stepNavigatorProvider, analyticsProvider, applicationIdSubjectProvider));
      // Closes the cycle. setDelegate accepts a delegate only once. Because the delegate is
      // DoubleCheck-cached, the activity, the finance service and the resource provider all see
      // one navigator.
      DelegateFactory.setDelegate(stepNavigatorProvider, DoubleCheck.provider(StepNavigatorFactory.create(ntbModuleParam, ioSchedulerProvider, ntbRepositoryProvider, ntbTokenManagerProvider, analyticsProvider, resourceProvider, applicationIdSubjectProvider)));
      // Must follow the resource provider, which it takes as input; together with analytics and
      // the UI scheduler, it backs the overlay view model every step fragment gets.
      this.resumeOverlayStepProvider = ResourceFactory.create(resourceProvider, analyticsProvider, schedulerProvider);
      this.businessSearchViewModelProvider = BusinessSearchViewModelFactory.create(ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider, resourceProvider, analyticsProvider);
      // The error handler and preference store feed only the view models that follow, so they are
      // created just before them.
      this.macErrorHandlerProvider = new MacErrorHandlerProvider(appComponentParam);
      this.preferenceStoreProvider = new PreferenceStoreProvider(appComponentParam);
      // The only view model recipe that takes the application-id subject, the error handler and
      // the preference store together.
      this.businessEligibilityCheckViewModelProvider = BusinessEligibilityCheckViewModelFactory.create(applicationIdSubjectProvider, ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider, resourceProvider, macErrorHandlerProvider, preferenceStoreProvider, analyticsProvider);
      this.entityDetailsViewModelProvider = EntityDetailsViewModelFactory.create(schedulerProvider, ioSchedulerProvider, ntbRepositoryProvider, resourceProvider, analyticsProvider);
      this.searchOptionsViewModelProvider = SearchOptionsViewModelFactory.create(schedulerProvider, ioSchedulerProvider, macErrorHandlerProvider, resourceProvider, analyticsProvider);
      this.businessAssociateViewModelProvider = BusinessAssociateViewModelFactory.create(ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider, resourceProvider, analyticsProvider);
      // The only view model recipe that takes the parent's base ResourceProvider next to the
      // shared ApplicationResourceProvider.
      this.searchAddressViewModelProvider = SearchAddressViewModelFactory.create(baseResourceProvider, schedulerProvider, ioSchedulerProvider, resourceProvider, analyticsProvider);
    }

    /**
     * Each step-fragment method sets the resume-overlay factory first and its screen-specific
     * member second, then returns the same instance it was given. This one adds a newly built
     * invite presenter.
     */
    private NewApplicantFragment injectNewApplicantFragment(
        NewApplicantFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      NewApplicantFragmentInjector.setValue(instance, createInviteNewApplicantPresenter());
      return instance;
    }

    /**
     * Sets the seven ViewFieldInjector fields in the same order as ChooseProductTypeActivity, then
     * the cached step navigator, the main scheduler, a new finance service and the parent's token
     * manager. If a parent getter returns null, the NullPointerException leaves the fields set so
     * far in place.
     */
    private BosApplicationActivity injectBosApplicationActivity(
        BosApplicationActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ActivityInjector.injectStepNavigator(instance, stepNavigatorProvider.get());
      ActivityInjector.injectUiScheduler(instance, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
      BosApplicationActivityInjector.injectBosSettings(instance, createFinanceService());
      BosApplicationActivityInjector.injectBosHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager()));
      return instance;
    }

    /**
     * Adds a view model factory whose Lazy builds the associate view model on first use.
     */
    private BusinessAssociateFragment injectBusinessAssociateFragment(
        BusinessAssociateFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      BusinessAssociateInjector.injectViewModelFactory(instance, lazyBusinessAssociateViewModel());
      return instance;
    }

    private BusinessEligibilityCheckFragment injectBusinessEligibilityCheckFragment(
        BusinessEligibilityCheckFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      BusinessEligibilityCheckInjector.injectViewModelFactory(instance, lazyBusinessEligibilityViewModel());
      // The animation helper comes straight from the parent on each injection, without any
      // provider here.
      BusinessEligibilityCheckInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
      return instance;
    }

    private BusinessSearchFragment injectBusinessSearchFragment(
        BusinessSearchFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      BusinessSearchInjector.injectViewModelFactory(instance, lazyBusinessSearchViewModel());
      return instance;
    }

    /**
     * Receives no step navigator and no resume-overlay factory. Besides the shared view fields, it
     * gets the parent's intent factory and a lazy new-to-bank view model factory.
     */
    private ChooseProductTypeActivity injectChooseProductTypeActivity(
        ChooseProductTypeActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ChooseProductTypeInjector.injectIntentFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      ChooseProductTypeInjector.injectViewModelFactory(instance, lazyNewToBankViewModel());
      return instance;
    }

    /**
     * Its screen factory is the search-options one, not a status-specific view model.
     */
    private ApplicationStatusFragment injectApplicationStatusFragment(
        ApplicationStatusFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      ApplicationStatusInjector.injectViewModelFactory(instance, lazySearchOptionsViewModel());
      return instance;
    }

    /**
     * The only fragment-like screen without a resume-overlay factory. A new
     * ApplicationStatusPresenter is passed through setTarget on each injection.
     */
    private CountrySelectionSheet injectCountrySelectionSheet(
        CountrySelectionSheet instance) {
      CountrySelectionSheetInjector.setTarget(instance, createApplicationStatusPresenter());
      return instance;
    }

    /**
     * Receives a newly built page presenter.
     */
    private CreateMacLoginFragment injectCreateMacLoginFragment(
        CreateMacLoginFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      CreateMacLoginFragmentInjector.setValue(instance, createPagePresenter());
      return instance;
    }

    private ResumeApplicationFragment injectResumeApplicationFragment(
        ResumeApplicationFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      ResumeApplicationFragmentInjector.setValue(instance, createTermsStepPresenter());
      // setWidth receives the parent's intent factory, fetched on each injection.
      ResumeApplicationFragmentInjector.setWidth(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return instance;
    }

    /**
     * Receives a newly built flow presenter through injectPresenter rather than setValue.
     */
    private TfnDetailsFragment injectTfnDetailsFragment(
        TfnDetailsFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      TfnDetailsInjector.injectPresenter(instance, createApplicationFlowPresenter());
      return instance;
    }

    private EntityDetailsFragment injectEntityDetailsFragment(
        EntityDetailsFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      EntityDetailsInjector.injectViewModelFactory(instance, lazyEntityDetailsViewModel());
      return instance;
    }

    /**
     * Receives only the resume-overlay factory and nothing screen-specific.
     */
    private ErrorStatusFragment injectErrorStatusFragment(
        ErrorStatusFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      return instance;
    }

    /**
     * Receives a newly built applicant presenter.
     */
    private ExistingApplicantFragment injectExistingApplicantFragment(
        ExistingApplicantFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      ExistingApplicantFragmentInjector.setValue(instance, createNtbApplicantPresenter());
      return instance;
    }

    /**
     * Receives a newly built customer-type presenter.
     */
    private MacCustomerFragment injectMacCustomerFragment(
        MacCustomerFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      MacCustomerFragmentInjector.setValue(instance, createCustomerTypePresenter());
      return instance;
    }

    /**
     * Receives a newly built confirm presenter.
     */
    private OpenAccountFragment injectOpenAccountFragment(
        OpenAccountFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      OpenAccountFragmentInjector.setValue(instance, createConfirmPresenter());
      return instance;
    }

    /**
     * Receives a newly built application presenter.
     */
    private OverseasTaxDetailsFragment injectOverseasTaxDetailsFragment(
        OverseasTaxDetailsFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      OverseasTaxDetailsFragmentInjector.setValue(instance, createApplicationPresenter());
      return instance;
    }

    /**
     * The details presenter is passed through setAnchor.
     */
    private PersonalDetailsFragment2 injectPersonalDetailsFragment(
        PersonalDetailsFragment2 instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      PersonalDetailsFragment2Injector.setAnchor(instance, createApplicationDetailsPresenter());
      return instance;
    }

    /**
     * Receives a step presenter built together with its own step controller.
     */
    private ProductOfferFragment injectProductOfferFragment(
        ProductOfferFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      ProductOfferFragmentInjector.setValue(instance, createStepPresenter());
      return instance;
    }

    /**
     * Its screen factory wraps the search-address view model provider.
     */
    private BusinessAddressFragment injectBusinessAddressFragment(
        BusinessAddressFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      BusinessAddressInjector.injectViewModelFactory(instance, lazySearchAddressViewModel());
      return instance;
    }

    /**
     * Receives a newly built status presenter from ntbModule.
     */
    private NtbStatusFragment injectNtbStatusFragment(
        NtbStatusFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      NtbStatusFragmentInjector.setValue(instance, createNtbStatusPresenter());
      return instance;
    }

    /**
     * Receives a newly built licence presenter.
     */
    private VerifyIdentityFragment injectVerifyIdentityFragment(
        VerifyIdentityFragment instance) {
      StepFragmentInjector.setViewModelFactory(instance, lazyResumeOverlayStepViewModel());
      VerifyIdentityFragmentInjector.setValue(instance, createDriverLicencePresenter());
      return instance;
    }

    /**
     * Each public overload hands off to one private method and drops the instance it returns. Java
     * chooses the overload from the argument's static type, so callers must pass the screen as its
     * declared class for the matching wiring to run.
     */
    @Override
    public void inject(ApplicationStatusFragment fragment) {
      injectApplicationStatusFragment(fragment);
    }

    @Override
    public void inject(NtbStatusFragment fragment) {
      injectNtbStatusFragment(fragment);
    }

    @Override
    public void inject(ErrorStatusFragment fragment) {
      injectErrorStatusFragment(fragment);
    }

    @Override
    public void inject(VerifyIdentityFragment fragment) {
      injectVerifyIdentityFragment(fragment);
    }

    @Override
    public void inject(OverseasTaxDetailsFragment fragment) {
      injectOverseasTaxDetailsFragment(fragment);
    }

    @Override
    public void inject(NewApplicantFragment fragment) {
      injectNewApplicantFragment(fragment);
    }

    @Override
    public void inject(ResumeApplicationFragment fragment) {
      injectResumeApplicationFragment(fragment);
    }

    /**
     * Unlike the other overloads, this one installs no resume-overlay factory.
     */
    @Override
    public void inject(CountrySelectionSheet fragment) {
      injectCountrySelectionSheet(fragment);
    }

    @Override
    public void inject(ExistingApplicantFragment fragment) {
      injectExistingApplicantFragment(fragment);
    }

    @Override
    public void inject(MacCustomerFragment fragment) {
      injectMacCustomerFragment(fragment);
    }

    @Override
    public void inject(ProductOfferFragment fragment) {
      injectProductOfferFragment(fragment);
    }

    @Override
    public void inject(CreateMacLoginFragment fragment) {
      injectCreateMacLoginFragment(fragment);
    }

    @Override
    public void inject(OpenAccountFragment fragment) {
      injectOpenAccountFragment(fragment);
    }

    @Override
    public void inject(PersonalDetailsFragment2 fragment) {
      injectPersonalDetailsFragment(fragment);
    }

    @Override
    public void inject(TfnDetailsFragment fragment) {
      injectTfnDetailsFragment(fragment);
    }

    @Override
    public void inject(BusinessAddressFragment fragment) {
      injectBusinessAddressFragment(fragment);
    }

    @Override
    public void inject(EntityDetailsFragment fragment) {
      injectEntityDetailsFragment(fragment);
    }

    /**
     * This overload and the ChooseProductTypeActivity one are the only ones for activities; both
     * fill the shared ViewFieldInjector fields.
     */
    @Override
    public void inject(BosApplicationActivity activity) {
      injectBosApplicationActivity(activity);
    }

    @Override
    public void inject(BusinessSearchFragment fragment) {
      injectBusinessSearchFragment(fragment);
    }

    @Override
    public void inject(BusinessEligibilityCheckFragment fragment) {
      injectBusinessEligibilityCheckFragment(fragment);
    }

    @Override
    public void inject(ChooseProductTypeActivity activity) {
      injectChooseProductTypeActivity(activity);
    }

    @Override
    public void inject(BusinessAssociateFragment fragment) {
      injectBusinessAssociateFragment(fragment);
    }

    /**
     * The fields are assigned before initialize() runs, and the constructor finishes before any
     * inject call, so create methods always see non-null fields and a navigator with its delegate
     * set.
     */
    private ComponentImpl(PresenterFactory serviceModuleParam, NtbModule ntbModuleParam,
        app.di6.AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.ntbModule = ntbModuleParam;
      this.serviceModule = serviceModuleParam;
      initialize(serviceModuleParam, ntbModuleParam, appComponentParam);
    }

    /**
     * Each get() calls the parent getter anew; whether the same object comes back is up to the
     * parent. A null result throws NullPointerException through checkNotNullFromComponent.
     */
    private static final class NtbRepositoryProvider implements Provider<NtbRepository> {
      private final app.di6.AppComponent appComponent;

      NtbRepositoryProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NtbRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository());
      }
    }

    /**
     * Wraps getMainScheduler(). It backs schedulerProvider, the UI scheduler the view models take.
     */
    private static final class UiSchedulerProvider implements Provider<Scheduler> {
      private final app.di6.AppComponent appComponent;

      UiSchedulerProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
      }
    }

    /**
     * Wraps getIoScheduler(). It backs ioSchedulerProvider, which view models and the step
     * navigator take for background work.
     */
    private static final class IoSchedulerProvider implements Provider<Scheduler> {
      private final app.di6.AppComponent appComponent;

      IoSchedulerProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
      }
    }

    /**
     * Supplies the parent's analytics() tracker.
     */
    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      /**
       * Parent kept for get(), which reads getAnalyticsTracker() on every call.
       */
      private final app.di6.AppComponent appComponent;

      AnalyticsTrackerProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Wraps getNtbTokenManager(). The finance service, step controller and BosApplicationActivity
     * instead call the parent directly.
     */
    private static final class NtbTokenManagerProvider implements Provider<NtbTokenManager> {
      private final app.di6.AppComponent appComponent;

      NtbTokenManagerProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NtbTokenManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager());
      }
    }

    /**
     * Wraps the parent's ResourceProvider. It feeds the application resource provider and the
     * search-address view model.
     */
    private static final class ResourceProviderProvider implements Provider<ResourceProvider> {
      private final app.di6.AppComponent appComponent;

      ResourceProviderProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
      }
    }

    /**
     * Wraps getTimeSource(). Its only consumer here is the application resource provider factory.
     */
    private static final class TimeSourceProvider implements Provider<TimeSource> {
      private final app.di6.AppComponent appComponent;

      TimeSourceProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TimeSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTimeSource());
      }
    }

    /**
     * Wraps getAccountRepository(). Like the time source, it is consumed only by the application
     * resource provider factory.
     */
    private static final class AccountRepositoryProvider implements Provider<AccountRepository> {
      private final app.di6.AppComponent appComponent;

      AccountRepositoryProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository());
      }
    }

    /**
     * Wraps macErrorHandler(). It feeds the eligibility and search-options view models; presenters
     * call the parent directly.
     */
    private static final class MacErrorHandlerProvider implements Provider<MacErrorHandler> {
      private final app.di6.AppComponent appComponent;

      MacErrorHandlerProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MacErrorHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler());
      }
    }

    /**
     * Wraps getPreferenceStore(). Here it feeds only the eligibility view model.
     */
    private static final class PreferenceStoreProvider implements Provider<PreferenceStore2> {
      private final app.di6.AppComponent appComponent;

      PreferenceStoreProvider(app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PreferenceStore2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore());
      }
    }
  }
}
