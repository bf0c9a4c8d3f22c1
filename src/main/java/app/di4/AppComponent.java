/*
 * Builds the object graph for the offset-account application screens and fills the fields of one
 * activity and one fragment. Builder takes a required parent component and an optional
 * OffsetModule. build creates AppComponentImpl, whose constructor runs initialize once to wire
 * every provider before either injection entry point can be called. Adapter providers read a value
 * from the parent on each get. DoubleCheck-wrapped providers build their value on the first get
 * and return it for the life of the component. The step flow, the application service and the
 * twelve view-model factories are memoized this way, so repeated injections from one component
 * receive the same instances.
 */
package app.di4;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.error.MacErrorHandler;
import app.offset.DebitCardAddressViewModel;
import app.offset.DebitCardAddressViewModelFactory;
import app.offset.DisableBackPage;
import app.offset.DisableBackPageFactory;
import app.offset.JointAccountHolderViewModel;
import app.offset.JointAccountHolderViewModelFactory;
import app.offset.JointApplicantConfirmPage;
import app.offset.JointApplicantConfirmPageFactory;
import app.offset.OfferSelectionPage;
import app.offset.OfferSelectionPageFactory;
import app.offset.OffsetAccountSelectViewModel;
import app.offset.OffsetAccountSelectViewModelFactory;
import app.offset.OffsetApplicationViewModel;
import app.offset.OffsetApplicationViewModelFactory;
import app.offset.OffsetSubmitViewModel;
import app.offset.OffsetSubmitViewModelFactory;
import app.offset.OpenAccountViewModel;
import app.offset.OpenAccountViewModelFactory;
import app.offset.PurposeOfAccountViewModel;
import app.offset.PurposeOfAccountViewModelFactory;
import app.offset.SourceOfFundsViewModel;
import app.offset.SourceOfFundsViewModelFactory;
import app.offset.SourceOfWealthViewModel;
import app.offset.SourceOfWealthViewModelFactory;
import app.offset2.OffsetApplicationService;
import app.payments2.PaymentPermissionGate;
import app.time.TimeSource;
import app.transition.fragment.OffsetFragment;
import app.transition.fragment.ProviderFieldInjector;
import app.util.ResourceProvider;
import app.util.ViewModelFactory;
import app.util.ViewModelFactoryProvider;

import au.com.valrevan.account.model.AddressModel;
import au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivity;
import au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivityInjector;
import au.com.valrevan.view.ViewFieldInjector;

import offers2.ProductOfferRepository;
import offset.flow.OffsetStepFlow;
import offset2.OffsetService;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Exposes only the static builder; the graph itself lives in the private AppComponentImpl.
 */
public final class AppComponent {
  /**
   * Each call returns a new, empty Builder, so settings from one build never carry into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one graph; its fields stay null until their setters run, and build
   * reads them.
   */
  public static final class Builder {
    private app.di6.AppComponent appComponent;

    /**
     * Optional; when still null at build time, a default OffsetModule is created and stored here.
     */
    private OffsetModule offsetModule;

    private Builder() {
    }

    /**
     * This must be called before build(). build() hands the stored parent to Preconditions.checkBuilderRequirement together with
     * app.di6.AppComponent.class.
     */
    public Builder application(app.di6.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Every call creates a separate AppComponentImpl with its own memoized instances, but later
     * calls reuse the module stored by the first call and the same parent. The result is typed as
     * OffsetApplicationNavigator, so callers reach only its two injection methods.
     */
    public OffsetApplicationNavigator build() {
      if (offsetModule == null) {
        this.offsetModule = new OffsetModule();
      }
      // Dagger's check throws IllegalStateException when application was never called. It runs
      // after the module default, so the parent is the only input it can find missing.
      Preconditions.checkBuilderRequirement(appComponent, app.di6.AppComponent.class);
      return new AppComponentImpl(offsetModule, appComponent);
    }

    /**
     * Rejects null with NullPointerException through Dagger's checkNotNull; it may be called
     * before or after application, and the last module passed wins.
     */
    public Builder appModule(OffsetModule offsetModule) {
      this.offsetModule = Preconditions.checkNotNull(offsetModule);
      return this;
    }
  }

  private static final class AppComponentImpl implements OffsetApplicationNavigator {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * This field and the eleven factory fields below it are assigned once in initialize, each
     * through DoubleCheck, so each get returns one factory per component.
     */
    private Provider<ViewModelFactory<JointApplicantConfirmPage>> jointApplicantConfirmPageFactoryProvider;

    private Provider<ViewModelFactory<JointAccountHolderViewModel>> jointAccountHolderViewModelFactoryProvider;

    private Provider<ViewModelFactory<DebitCardAddressViewModel>> debitCardAddressViewModelFactoryProvider;

    private Provider<ViewModelFactory<SourceOfFundsViewModel>> sourceOfFundsViewModelFactoryProvider;

    private Provider<ViewModelFactory<SourceOfWealthViewModel>> sourceOfWealthViewModelFactoryProvider;

    private Provider<ViewModelFactory<PurposeOfAccountViewModel>> purposeOfAccountViewModelFactoryProvider;

    private Provider<ViewModelFactory<OpenAccountViewModel>> openAccountViewModelFactoryProvider;

    private Provider<ViewModelFactory<OffsetApplicationViewModel>> offsetApplicationViewModelFactoryProvider;

    private Provider<ViewModelFactory<DisableBackPage>> disableBackPageFactoryProvider;

    private Provider<ViewModelFactory<OffsetSubmitViewModel>> offsetSubmitViewModelFactoryProvider;

    private Provider<ViewModelFactory<OfferSelectionPage>> offerSelectionPageFactoryProvider;

    private Provider<ViewModelFactory<OffsetAccountSelectViewModel>> offsetAccountSelectViewModelFactoryProvider;

    /**
     * Memoized: the first get builds the flow with the IO scheduler. The same instance then goes
     * to the activity as its interactor and into OffsetApplicationViewModel.
     */
    private Provider<OffsetStepFlow> offsetStepFlowProvider;

    /**
     * Kept so injectOffsetActivity reads the parent's values at each injection rather than once at
     * build time.
     */
    private final app.di6.AppComponent appComponent;

    private AppComponentImpl(OffsetModule offsetModule, app.di6.AppComponent appComponent) {

      this.appComponent = appComponent;
      // Runs in the constructor so every provider field is assigned before either inject method
      // can be called; an unset field would make its get throw NullPointerException.
      initialize(offsetModule, appComponent);


    }

    @SuppressWarnings("unchecked")
    private void initialize(final OffsetModule offsetModule,
        final app.di6.AppComponent appComponent) {
      // Every factory wired below takes this tracker adapter; it is not memoized, so each get asks
      // the parent again.
      ApplicationProvider analyticsTrackerProvider = new ApplicationProvider(appComponent);

      // AccountProvider supplies appComponent.getIoScheduler(). Only the step flow and the application
      // service receive this scheduler.
      AccountProvider schedulerProvider = new AccountProvider(appComponent);

      // Arguments are positional: module, analytics, then the IO scheduler. Passing
      // userSchedulerProvider instead would still compile, because both adapters are
      // Provider<Scheduler>.
      this.offsetStepFlowProvider = dagger.internal.DoubleCheck.provider(OffsetStepFlowFactory.create(offsetModule, analyticsTrackerProvider, schedulerProvider));

      // UserProvider supplies appComponent.getMainScheduler(). It is a second Scheduler, distinct from
      // schedulerProvider, and goes to the view models.
      UserProvider userSchedulerProvider = new UserProvider(appComponent);

      // The three String values come from the module and are memoized, so each module method runs
      // at most once per component. They share one type, so only their order in
      // OffsetApplicationViewModelFactory.create tells product id, application id and preselected
      // mortgage apart; swapping two would compile and mix them up.
      Provider<String> productIdProvider = dagger.internal.DoubleCheck.provider(ProductIdFactory.create(offsetModule));

      Provider<String> applicationIdProvider = dagger.internal.DoubleCheck.provider(ApplicationIdFactory.create(offsetModule));

      Provider<String> preselectedMortgageProvider = dagger.internal.DoubleCheck.provider(PreselectedMortgageAccountIdFactory.create(offsetModule));

      // This adapter and the next three feed only the application service, except the user
      // repository, which also reaches OffsetSubmitViewModel.
      AddressProvider addressModelProvider = new AddressProvider(appComponent);

      SessionProvider accountRepositoryProvider = new SessionProvider(appComponent);

      ConfigProvider userRepositoryProvider = new ConfigProvider(appComponent);

      ClientProvider offsetServiceProvider = new ClientProvider(appComponent);

      // Memoized, so one service instance is shared by the offset application, account select,
      // joint applicant confirm, joint account holder, debit card and open account view models. It
      // gets the IO scheduler, not the main scheduler that the view models receive.
      Provider<OffsetApplicationService> offsetApplicationServiceProvider = dagger.internal.DoubleCheck.provider(OffsetApplicationServiceFactory.create(offsetModule, analyticsTrackerProvider, schedulerProvider, addressModelProvider, accountRepositoryProvider, userRepositoryProvider, offsetServiceProvider));

      // Only this view-model provider and offsetStepFlowProvider pass through dagger.internal.DoubleCheck.provider before
      // use. The other view-model providers are handed to ViewModelFactoryProvider as created.
      Provider<OffsetApplicationViewModel> offsetApplicationViewModelProvider =                 dagger.internal.DoubleCheck.provider(OffsetApplicationViewModelFactory.create(analyticsTrackerProvider, userSchedulerProvider, productIdProvider, applicationIdProvider, preselectedMortgageProvider, offsetApplicationServiceProvider, offsetStepFlowProvider));

      // This one factory object is handed both to the activity as its data source and to the
      // fragment as its offset view-model factory.
      this.offsetApplicationViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(offsetApplicationViewModelProvider));

      // Resources adapter read by every view model below; OffsetApplicationViewModel does not take
      // it.
      ServiceProvider resourceProviderProvider = new ServiceProvider(appComponent);

      // Takes no scheduler, only resources and analytics.
      Provider<DisableBackPage> disableBackPageProvider = DisableBackPageFactory.create(resourceProviderProvider, analyticsTrackerProvider);

      this.disableBackPageFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(disableBackPageProvider));

      // Receives the user repository straight from the parent adapter, not through the application
      // service.
      Provider<OffsetSubmitViewModel> offsetSubmitViewModelProvider =                 OffsetSubmitViewModelFactory.create(analyticsTrackerProvider, userSchedulerProvider, userRepositoryProvider, resourceProviderProvider);

      this.offsetSubmitViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(offsetSubmitViewModelProvider));

      // Product offers reach only the offer selection and open account view models.
      TokenProvider productOfferRepositoryProvider = new TokenProvider(appComponent);

      Provider<OfferSelectionPage> offerSelectionPageProvider =                 OfferSelectionPageFactory.create(analyticsTrackerProvider, userSchedulerProvider, productOfferRepositoryProvider, resourceProviderProvider);

      this.offerSelectionPageFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(offerSelectionPageProvider));

      // This view model and the next three combine the main scheduler, resources and the shared
      // application service. The joint applicant confirm page takes the service before resources,
      // unlike the other three.
      Provider<OffsetAccountSelectViewModel> offsetAccountSelectViewModelProvider =                 OffsetAccountSelectViewModelFactory.create(analyticsTrackerProvider, userSchedulerProvider, resourceProviderProvider, offsetApplicationServiceProvider);

      this.offsetAccountSelectViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(offsetAccountSelectViewModelProvider));

      Provider<JointApplicantConfirmPage> jointApplicantConfirmPageProvider =                 JointApplicantConfirmPageFactory.create(analyticsTrackerProvider, userSchedulerProvider, offsetApplicationServiceProvider, resourceProviderProvider);

      this.jointApplicantConfirmPageFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(jointApplicantConfirmPageProvider));

      Provider<JointAccountHolderViewModel> jointAccountHolderViewModelProvider =                 JointAccountHolderViewModelFactory.create(analyticsTrackerProvider, userSchedulerProvider, resourceProviderProvider, offsetApplicationServiceProvider);

      this.jointAccountHolderViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(jointAccountHolderViewModelProvider));

      Provider<DebitCardAddressViewModel> debitCardAddressViewModelProvider =                 DebitCardAddressViewModelFactory.create(analyticsTrackerProvider, userSchedulerProvider, resourceProviderProvider, offsetApplicationServiceProvider);

      this.debitCardAddressViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(debitCardAddressViewModelProvider));

      // These three selector view models need only analytics and resources, with no scheduler or
      // service.
      Provider<SourceOfFundsViewModel> sourceOfFundsViewModelProvider = SourceOfFundsViewModelFactory.create(analyticsTrackerProvider, resourceProviderProvider);

      this.sourceOfFundsViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(sourceOfFundsViewModelProvider));

      Provider<SourceOfWealthViewModel> sourceOfWealthViewModelProvider = SourceOfWealthViewModelFactory.create(analyticsTrackerProvider, resourceProviderProvider);

      this.sourceOfWealthViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(sourceOfWealthViewModelProvider));

      Provider<PurposeOfAccountViewModel> purposeOfAccountViewModelProvider = PurposeOfAccountViewModelFactory.create(analyticsTrackerProvider, resourceProviderProvider);

      this.purposeOfAccountViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(purposeOfAccountViewModelProvider));

      // The error handler, payment permission gate and time source adapters built here feed only
      // OpenAccountViewModel.
      FeatureProvider featureServiceProvider = new FeatureProvider(appComponent);

      ApiProvider apiServiceProvider = new ApiProvider(appComponent);

      AuthProvider timeSourceProvider = new AuthProvider(appComponent);

      // Widest consumer, with eight positional providers; the product offer repository and the
      // shared application service come last.
      Provider<OpenAccountViewModel> openAccountViewModelProvider =                 OpenAccountViewModelFactory.create(analyticsTrackerProvider, userSchedulerProvider, resourceProviderProvider, featureServiceProvider, apiServiceProvider, timeSourceProvider, productOfferRepositoryProvider, offsetApplicationServiceProvider);

      this.openAccountViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(openAccountViewModelProvider));
    }

    /**
     * Parent-sourced fields are fetched from the parent at each injection through Preconditions.checkNotNullFromComponent.
     * Interactor and data source come from this component's own providers.
     */
    private OffsetApplicationActivity injectOffsetActivity(OffsetApplicationActivity instance) {
      // Each parent read goes through Dagger's checkNotNullFromComponent, which throws
      // NullPointerException if the parent returns null. A missing parent value therefore fails
      // here at injection rather than later inside the activity.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // The first call builds the memoized flow; later injections, even of another activity,
      // receive the same instance.
      OffsetApplicationActivityInjector.setInteractor(instance, offsetStepFlowProvider.get());
      OffsetApplicationActivityInjector.setPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      // The same factory object that the fragment receives through setOffsetViewModelFactory.
      OffsetApplicationActivityInjector.setDataSource(instance, offsetApplicationViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fills twelve factory fields, each from a memoized provider, so every fragment injected by
     * this component receives the same twelve factory objects.
     */
    private OffsetFragment injectMainFragment(OffsetFragment instance) {
      ProviderFieldInjector.setOffsetViewModelFactory(instance, offsetApplicationViewModelFactoryProvider.get());
      ProviderFieldInjector.setErrorLoadingViewModelFactory(instance, disableBackPageFactoryProvider.get());
      ProviderFieldInjector.setLoadOrInitApplicationViewModelFactory(instance, offsetSubmitViewModelFactoryProvider.get());
      ProviderFieldInjector.setOffsetProductDetailsViewModelFactory(instance, offerSelectionPageFactoryProvider.get());
      ProviderFieldInjector.setMortgageAccountSelectorViewModelFactory(instance, offsetAccountSelectViewModelFactoryProvider.get());
      ProviderFieldInjector.setJointApplicantConfirmApplicationViewModelFactory(instance, jointApplicantConfirmPageFactoryProvider.get());
      ProviderFieldInjector.setAccountHolderSelectorViewModelFactory(instance, jointAccountHolderViewModelFactoryProvider.get());
      ProviderFieldInjector.setSelectDebitCardViewModelFactory(instance, debitCardAddressViewModelFactoryProvider.get());
      ProviderFieldInjector.setSourceOfFundsSelectorViewModelFactory(instance, sourceOfFundsViewModelFactoryProvider.get());
      ProviderFieldInjector.setSourceOfWealthSelectorViewModelFactory(instance, sourceOfWealthViewModelFactoryProvider.get());
      ProviderFieldInjector.setPurposeOfAccountViewModelFactory(instance, purposeOfAccountViewModelFactoryProvider.get());
      ProviderFieldInjector.setOpenAccountViewModelFactory(instance, openAccountViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Its only effect is field injection of the fragment; the instance that injectMainFragment
     * returns is dropped.
     */
    @Override
    public void onAccountSelected(OffsetFragment fragment) {
      injectMainFragment(fragment);
    }

    /**
     * Likewise only injects the activity, reading the parent's current values for the view fields.
     */
    @Override
    public void showOffsetApplication(OffsetApplicationActivity activity) {
      injectOffsetActivity(activity);
    }

    /**
     * Parent adapter with no caching: each get re-reads the tracker and throws
     * NullPointerException if the parent returns null.
     */
    private static final class ApplicationProvider implements Provider<AnalyticsTracker> {
      private final app.di6.AppComponent appComponent;

      ApplicationProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Returns appComponent.getIoScheduler(). UserProvider has the same type but reads userScheduler(),
     * so keep the two apart.
     */
    private static final class AccountProvider implements Provider<Scheduler> {
      private final app.di6.AppComponent appComponent;

      AccountProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
      }
    }

    /**
     * Returns appComponent.getMainScheduler().
     */
    private static final class UserProvider implements Provider<Scheduler> {
      private final app.di6.AppComponent appComponent;

      UserProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
      }
    }

    /**
     * Feeds only the application service; each get re-reads the parent.
     */
    private static final class AddressProvider implements Provider<AddressModel> {
      private final app.di6.AppComponent appComponent;

      AddressProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressModel get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAddressModel());
      }
    }

    /**
     * Feeds only the application service; each get re-reads the parent.
     */
    private static final class SessionProvider implements Provider<AccountRepository> {
      private final app.di6.AppComponent appComponent;

      SessionProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository());
      }
    }

    /**
     * Reaches both the application service and OffsetSubmitViewModel.
     */
    private static final class ConfigProvider implements Provider<UserRepository> {
      private final app.di6.AppComponent appComponent;

      ConfigProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
      }
    }

    /**
     * Feeds only the application service; each get re-reads the parent.
     */
    private static final class ClientProvider implements Provider<OffsetService> {
      private final app.di6.AppComponent appComponent;

      ClientProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OffsetService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOffsetService());
      }
    }

    /**
     * Shared by eleven of the twelve view models; each get re-reads the parent.
     */
    private static final class ServiceProvider implements Provider<ResourceProvider> {
      private final app.di6.AppComponent appComponent;

      ServiceProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
      }
    }

    /**
     * Used only by the offer selection and open account view models.
     */
    private static final class TokenProvider implements Provider<ProductOfferRepository> {
      private final app.di6.AppComponent appComponent;

      TokenProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProductOfferRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository());
      }
    }

    /**
     * Used only by OpenAccountViewModel.
     */
    private static final class FeatureProvider implements Provider<MacErrorHandler> {
      private final app.di6.AppComponent appComponent;

      FeatureProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MacErrorHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.macErrorHandler());
      }
    }

    /**
     * Used only by OpenAccountViewModel.
     */
    private static final class ApiProvider implements Provider<PaymentPermissionGate> {
      private final app.di6.AppComponent appComponent;

      ApiProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentPermissionGate get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate());
      }
    }

    /**
     * Used only by OpenAccountViewModel.
     */
    private static final class AuthProvider implements Provider<TimeSource> {
      private final app.di6.AppComponent appComponent;

      AuthProvider(final app.di6.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TimeSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTimeSource());
      }
    }
  }
}
