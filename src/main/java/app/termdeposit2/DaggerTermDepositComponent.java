/*
 * Builds the dependency graph for the term-deposit application flow and injects one activity and
 * six step fragments. The constructor wires every Provider once in initialize, and nothing is
 * resolved until an inject method calls get. Providers wrapped in DoubleCheck.provider compute on
 * their first get and return that same object afterwards. As a result, one component instance
 * shares a single flow navigator, application-id subject, product id, application id and
 * ViewModelFactory per screen across all injections. The adapter classes at the bottom turn
 * AppComponent getters into Providers and read the getter again on every get.
 */
package app.termdeposit2;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.di6.AppComponent;
import app.ntb.data.NtbRepository;
import app.injection.ExploreYourOptionsFragment;
import app.injection.ExploreYourOptionsFragmentInjector;
import app.injection.InterestOptionsFragment;
import app.injection.InterestOptionsFragmentInjector;
import app.injection.OpenTdAccountFragment;
import app.injection.OpenTdAccountFragmentInjector;
import app.injection.BaseTermDepositFragmentInjector;
import app.injection.TaxDetailsFragment;
import app.injection.TaxDetailsFragmentInjector;
import app.injection.TermDepositDetailsFragment;
import app.injection.TermDepositDetailsFragmentInjector;
import app.injection.TermDepositLoadingFragment;
import app.injection.TermDepositLoadingFragmentInjector;
import app.termdeposit.ExploreYourOptionsViewModel;
import app.termdeposit.ExploreYourOptionsViewModel_Factory;
import app.termdeposit.InterestOptionsViewModel;
import app.termdeposit.InterestOptionsViewModel_Factory;
import app.termdeposit.StepsViewModel;
import app.termdeposit.StepsViewModel_Factory;
import app.termdeposit.TaxDetailsViewModel;
import app.termdeposit.TaxDetailsViewModel_Factory;
import app.termdeposit.TermDepositAccountViewModel;
import app.termdeposit.TermDepositAccountViewModel_Factory;
import app.termdeposit.TermDepositApplicationPresenter;
import app.termdeposit.TermDepositApplicationPresenter_Factory;
import app.termdeposit.TermDepositFundingPresenter;
import app.termdeposit.TermDepositFundingPresenter_Factory;
import app.termdeposit.flow.TermDepositFlowNavigator;
import app.termdeposit3.TermDepositService;
import app.util.ResourceProvider;
import app.util.ViewModelFactory;
import app.util.ViewModelFactoryProvider;
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity;
import au.com.valrevan.view.ViewFieldInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;
import termdeposit.inject.TermDepositActivityInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTermDepositComponent {
  // Returns a fresh Builder, on which appComponent must be supplied before build while
  // termDepositModule may be left out.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until set, and after build creates a default module it keeps that module, so
     * later builds from this Builder reuse the same instance.
     */
    private TermDepositModule termDepositModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * termDepositModule falls back to a new module when none was set. appComponent has no default
     * and is passed to Preconditions.checkBuilderRequirement with its class.
     */
    public TermDepositInjector build() {
      if (termDepositModule == null) {
        this.termDepositModule = new TermDepositModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TermDepositComponentImpl(termDepositModule, appComponent);
    }

    /**
     * A null argument fails here with NullPointerException, so the default module in build applies
     * only when this setter is never called.
     */
    public Builder termDepositModule(TermDepositModule termDepositModule) {
      this.termDepositModule = Preconditions.checkNotNull(termDepositModule);
      return this;
    }

    /**
     * A null argument fails here at once, and build reports only the case where this setter was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Only appComponent is kept as a field, for the direct getter calls in fillActivity, and the
  // module lives on only inside the providers created by initialize.
  private static final class TermDepositComponentImpl implements TermDepositInjector {
    private final AppComponent appComponent;

    private final TermDepositComponentImpl self = this;

    /**
     * This field and the other fields assigned from an adapter class (ioScheduler,
     * termDepositService, uiScheduler, resourceProvider, stateSource, ntbRepository) are unscoped,
     * so each get calls the AppComponent getter again.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Backed by getIoScheduler, while uiSchedulerProvider below is backed by getMainScheduler, so
     * the two scheduler fields are not interchangeable.
     */
    private Provider<Scheduler> ioSchedulerProvider;

    /**
     * Scoped with DoubleCheck, so every consumer in this component gets the same BehaviorSubject
     * from the module.
     */
    private Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

    private Provider<TermDepositService> termDepositServiceProvider;

    private Provider<TermDepositFlowNavigator> termDepositFlowNavigatorProvider;

    private Provider<Scheduler> uiSchedulerProvider;

    /**
     * productIdProvider reads termDepositProductId and applicationIdProvider reads
     * termDepositApplicationId, and both are plain Strings, separate from the subject above.
     */
    private Provider<String> productIdProvider;

    private Provider<String> applicationIdProvider;

    /**
     * Scoped, so the steps view model and its factory are shared by the activity and all six
     * fragments of one component.
     */
    private Provider<StepsViewModel> stepsViewModelProvider;

    private Provider<ViewModelFactory<StepsViewModel>> stepsViewModelFactoryProvider;

    private Provider<ResourceProvider> resourceProviderProvider;

    /**
     * The screen view-model providers are unscoped, but their ViewModelFactory fields are scoped,
     * so each screen has one factory per component that holds an unscoped provider.
     */
    private Provider<TermDepositApplicationPresenter> applicationPresenterProvider;

    private Provider<ViewModelFactory<TermDepositApplicationPresenter>> applicationPresenterFactoryProvider;

    private Provider<StateSource> stateSourceProvider;

    private Provider<ExploreYourOptionsViewModel> exploreYourOptionsViewModelProvider;

    private Provider<ViewModelFactory<ExploreYourOptionsViewModel>> exploreYourOptionsFactoryProvider;

    private Provider<TermDepositFundingPresenter> fundingPresenterProvider;

    private Provider<ViewModelFactory<TermDepositFundingPresenter>> fundingPresenterFactoryProvider;

    private Provider<NtbRepository> ntbRepositoryProvider;

    private Provider<TaxDetailsViewModel> taxDetailsViewModelProvider;

    private Provider<ViewModelFactory<TaxDetailsViewModel>> taxDetailsFactoryProvider;

    private Provider<InterestOptionsViewModel> interestOptionsViewModelProvider;

    private Provider<ViewModelFactory<InterestOptionsViewModel>> interestOptionsFactoryProvider;

    private Provider<TermDepositAccountViewModel> accountViewModelProvider;

    private Provider<ViewModelFactory<TermDepositAccountViewModel>> accountFactoryProvider;

    /**
     * appComponent is stored before initialize runs, although initialize itself works only from
     * the parameters.
     */
    private TermDepositComponentImpl(TermDepositModule termDepositModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(termDepositModuleParam, appComponentParam);
    }

    /**
     * Assignment order matters: Java passes each field's current value to a factory, so a provider
     * referenced before its own assignment would be passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TermDepositModule termDepositModuleParam,
        final AppComponent appComponentParam) {
      this.analyticsTrackerProvider = new ConfigProvider(appComponentParam);
      this.ioSchedulerProvider = new DeviceProvider(appComponentParam);
      // The application-id subject, product-id and application-id providers read only the
      // module. appComponent plays no part in them.
      this.applicationIdSubjectProvider = DoubleCheck.provider(TermDepositIdProvider.create(termDepositModuleParam));
      this.termDepositServiceProvider = new FeatureFlagsProvider(appComponentParam);
      // termDepositFlowNavigatorProvider takes the four providers assigned above, so it must
      // stay after them.
      this.termDepositFlowNavigatorProvider = DoubleCheck.provider(TermDepositRepositoryFactory.create(termDepositModuleParam, analyticsTrackerProvider, ioSchedulerProvider, applicationIdSubjectProvider, termDepositServiceProvider));
      // Provides the main scheduler that view models receive as their ui scheduler, in addition to
      // the io scheduler assigned earlier.
      this.uiSchedulerProvider = new SessionProvider(appComponentParam);
      this.productIdProvider = DoubleCheck.provider(TermDepositNameProvider.create(termDepositModuleParam));
      this.applicationIdProvider = DoubleCheck.provider(TermDepositTokenProvider.create(termDepositModuleParam));
      // Unlike the screen view models below, the step view model gets no ioSchedulerProvider,
      // applicationIdSubjectProvider or termDepositServiceProvider. Instead it receives
      // termDepositFlowNavigatorProvider.
      this.stepsViewModelProvider = DoubleCheck.provider(StepsViewModel_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, productIdProvider, applicationIdProvider, termDepositFlowNavigatorProvider));
      // ViewModelFactoryProvider.of receives the scoped provider, and any get on that provider
      // returns the one StepsViewModel.
      this.stepsViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(stepsViewModelProvider));
      // Backed by appComponent.getResourceProvider, and it must be assigned before every screen
      // view model that takes it.
      this.resourceProviderProvider = new TermDepositServiceProvider(appComponentParam);
      // The screen view-model providers are not passed through DoubleCheck.provider. Only their ViewModelFactory
      // wrappers are.
      this.applicationPresenterProvider = TermDepositApplicationPresenter_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositServiceProvider, resourceProviderProvider);
      this.applicationPresenterFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(applicationPresenterProvider));
      // Backed by getStateSource, and assigned just before its only consumer.
      this.stateSourceProvider = new AnalyticsProvider(appComponentParam);
      // This is the only view model that also receives stateSourceProvider.
      this.exploreYourOptionsViewModelProvider = ExploreYourOptionsViewModel_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositServiceProvider, stateSourceProvider, this.resourceProviderProvider);
      this.exploreYourOptionsFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(exploreYourOptionsViewModelProvider));
      this.fundingPresenterProvider = TermDepositFundingPresenter_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositServiceProvider, this.resourceProviderProvider);
      this.fundingPresenterFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(fundingPresenterProvider));
      // Backed by getNtbRepository, and read only by the tax-details view model.
      this.ntbRepositoryProvider = new UsersProvider(appComponentParam);
      // Tax details takes ntbRepositoryProvider and gets no productIdProvider.
      this.taxDetailsViewModelProvider = TaxDetailsViewModel_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, ioSchedulerProvider, applicationIdSubjectProvider, termDepositServiceProvider, ntbRepositoryProvider, resourceProviderProvider);
      this.taxDetailsFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(taxDetailsViewModelProvider));
      // The interest-options and account view models take the same seven providers, in the same
      // order, as the application and funding presenters.
      this.interestOptionsViewModelProvider = InterestOptionsViewModel_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositServiceProvider, resourceProviderProvider);
      this.interestOptionsFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(interestOptionsViewModelProvider));
      this.accountViewModelProvider = TermDepositAccountViewModel_Factory.create(analyticsTrackerProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositServiceProvider, resourceProviderProvider);
      this.accountFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.of(accountViewModelProvider));
    }

    /**
     * Steps one to six map to explore options, term-deposit details, tax details, open account,
     * loading and interest options, and each override delegates to a fill method whose return
     * value is dropped.
     */
    @Override
    public void injectTermDepositStepOne(ExploreYourOptionsFragment fragment) {
      fillExploreYourOptions(fragment);
    }

    @Override
    public void injectTermDepositStepTwo(TermDepositDetailsFragment fragment) {
      fillTermDepositDetails(fragment);
    }

    @Override
    public void injectTermDepositStepThree(TaxDetailsFragment fragment) {
      fillTaxDetails(fragment);
    }

    @Override
    public void injectTermDepositApplicationActivity(
        TermDepositApplicationActivity activity) {
      fillActivity(activity);
    }

    @Override
    public void injectTermDepositStepFour(OpenTdAccountFragment fragment) {
      fillOpenTdAccount(fragment);
    }

    @Override
    public void injectTermDepositStepFive(TermDepositLoadingFragment fragment) {
      fillTermDepositLoading(fragment);
    }

    @Override
    public void injectTermDepositStepSix(InterestOptionsFragment fragment) {
      fillInterestOptions(fragment);
    }

    /**
     * Every fill method sets the base steps factory first and then the screen's own factory, and
     * because both come from scoped providers, repeated injections within this component reuse the
     * same factory objects.
     */
    private ExploreYourOptionsFragment fillExploreYourOptions(ExploreYourOptionsFragment fragment) {
      BaseTermDepositFragmentInjector.injectField(fragment, stepsViewModelFactoryProvider.get());
      ExploreYourOptionsFragmentInjector.injectField(fragment, exploreYourOptionsFactoryProvider.get());
      return fragment;
    }

    private InterestOptionsFragment fillInterestOptions(InterestOptionsFragment fragment) {
      BaseTermDepositFragmentInjector.injectField(fragment, stepsViewModelFactoryProvider.get());
      InterestOptionsFragmentInjector.injectField(fragment, interestOptionsFactoryProvider.get());
      return fragment;
    }

    private TermDepositLoadingFragment fillTermDepositLoading(TermDepositLoadingFragment fragment) {
      BaseTermDepositFragmentInjector.injectField(fragment, stepsViewModelFactoryProvider.get());
      // The loading screen receives the application presenter's factory rather than a view model
      // of its own.
      TermDepositLoadingFragmentInjector.injectField(fragment, applicationPresenterFactoryProvider.get());
      return fragment;
    }

    private OpenTdAccountFragment fillOpenTdAccount(OpenTdAccountFragment fragment) {
      BaseTermDepositFragmentInjector.injectField(fragment, stepsViewModelFactoryProvider.get());
      // The open-account step receives the account view model's factory.
      OpenTdAccountFragmentInjector.injectField(fragment, accountFactoryProvider.get());
      return fragment;
    }

    private TermDepositDetailsFragment fillTermDepositDetails(TermDepositDetailsFragment fragment) {
      BaseTermDepositFragmentInjector.injectField(fragment, stepsViewModelFactoryProvider.get());
      // The term-deposit details step receives the funding presenter's factory.
      TermDepositDetailsFragmentInjector.injectField(fragment, fundingPresenterFactoryProvider.get());
      return fragment;
    }

    private TaxDetailsFragment fillTaxDetails(TaxDetailsFragment fragment) {
      BaseTermDepositFragmentInjector.injectField(fragment, stepsViewModelFactoryProvider.get());
      TaxDetailsFragmentInjector.injectField(fragment, taxDetailsFactoryProvider.get());
      return fragment;
    }

    /**
     * The shared view fields come first, in the same order as other activities. Then come the
     * navigator from termDepositFlowNavigatorProvider, the intent factory read from appComponent,
     * and the same step factory the fragments get.
     */
    private TermDepositApplicationActivity fillActivity(
        TermDepositApplicationActivity activity) {
      // The shared view fields are read straight from appComponent on every call, unlike the
      // provider-backed fields set after them.
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // This get creates the navigator, pulling its four inputs at this point, unless an earlier
      // get has already done so.
      TermDepositActivityInjector.setNavigator(activity, termDepositFlowNavigatorProvider.get());
      TermDepositActivityInjector.setIntentFactory(activity, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      TermDepositActivityInjector.setTermDepositViewModelFactory(activity, stepsViewModelFactoryProvider.get());
      return activity;
    }

    /**
     * Adapts getAnalyticsTracker, and checkNotNullFromComponent throws NullPointerException when
     * the component returns null, at get time rather than at construction.
     */
    private static final class ConfigProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Adapts getIoScheduler and backs ioSchedulerProvider.
     */
    private static final class DeviceProvider implements Provider<Scheduler> {
      private final AppComponent appComponent;

      DeviceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
      }
    }

    /**
     * Adapts getTermDepositService and backs termDepositServiceProvider.
     */
    private static final class FeatureFlagsProvider implements Provider<TermDepositService> {
      private final AppComponent appComponent;

      FeatureFlagsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TermDepositService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTermDepositService());
      }
    }

    /**
     * Adapts getMainScheduler, which is the scheduler passed to the view models as their ui
     * scheduler.
     */
    private static final class SessionProvider implements Provider<Scheduler> {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
      }
    }

    /**
     * Adapts getResourceProvider and backs resourceProviderProvider.
     */
    private static final class TermDepositServiceProvider implements Provider<ResourceProvider> {
      private final AppComponent appComponent;

      TermDepositServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
      }
    }

    /**
     * Adapts getStateSource and backs stateSourceProvider.
     */
    private static final class AnalyticsProvider implements Provider<StateSource> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StateSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStateSource());
      }
    }

    /**
     * Adapts getNtbRepository and backs ntbRepositoryProvider.
     */
    private static final class UsersProvider implements Provider<NtbRepository> {
      private final AppComponent appComponent;

      UsersProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NtbRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository());
      }
    }
  }
}
