/*
 * Wires the security settings screens. A builder takes an optional SecuritySettingsListProvider
 * and a required AppComponent, adds a default ChannelSecurityPresenterProvider, and build()
 * returns a component with eight inject methods. Each activity injection copies seven shared view
 * dependencies from AppComponent getters and, for five of the seven activities, then hands a
 * freshly built presenter from a static factory to that screen's injector. The exception to
 * per-call creation is AuthenticatorViewModel: initialize() wraps its factory in DoubleCheck, so
 * each component builds it at most once and shares it with every GenerateQrCodeDialog it injects.
 * The dialog receives only that view model factory, not the view fields.
 */
package app.di.security;

import au.com.valrevan.banking.securitysettings.view.activity.GenerateQrCodeActivity;
import au.com.valrevan.banking.securitysettings.view.activity.LoginHistoryActivity;
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivity;
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsListActivity;
import au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpActivity;
import au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpInfoActivity;
import au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpWithoutStandardLevelActivity;
import au.com.valrevan.view.ViewFieldInjector;
import analytics.AnalyticsTracker;
import app.di6.AppComponent;
import app.auth.UserRepository;
import app.authenticator.AuthenticatorViewModel;
import app.authenticator.AuthenticatorViewModelFactory;
import app.core.ServerEnvironment;
import app.error.DefaultErrorHandler;
import app.inject.fields.CardListInjector;
import app.inject.fields.GenerateQrCodeDialog;
import app.registeredapps.ConnectedDevicesPresenter3;
import app.registeredapps.SecurityLevelPresenter;
import app.registeredapps.SecuritySettingsBasePresenter;
import app.registeredapps.SecuritySettingsBasePresenter2;
import app.rx.SchedulerProvider;
import app.securitysettings.LoginHistoryInjector;
import app.securitysettings.SecuritySettingsInjector;
import app.securitysettings.SecuritySettingsListInjector;
import app.securitysettings.SecurityStepUpInjector;
import app.securitysettings.SecurityStepUpWithoutStandardLevelInjector;
import app.util.ViewModelFactory2;
import device.repository.DeviceRepository;

import javax.inject.Provider;

/**
 * Only builder() is exposed; the component implementation itself is private.
 */
public final class DaggerSecuritySettingsComponent {
  public static SecuritySettingsComponentBuilder builder() {
    return new SecuritySettingsComponentBuilder();
  }

  /**
   * Obtained only through builder(); each setter rejects null with NullPointerException.
   */
  public static final class SecuritySettingsComponentBuilder {
    private SecuritySettingsListProvider securityModule;

    /**
     * No setter exists for this field, so it stays null until build() fills it with a new default
     * instance.
     */
    private ChannelSecurityPresenterProvider channelSecurityPresenterProvider;

    private AppComponent appComponent;

    private SecuritySettingsComponentBuilder() {
    }

    /**
     * Leave this unset to get a new default SecuritySettingsListProvider from build().
     */
    public SecuritySettingsComponentBuilder setSecurityModule(
        SecuritySettingsListProvider securityModule) {
      this.securityModule = dagger.internal.Preconditions.checkNotNull(securityModule);
      return this;
    }

    public SecuritySettingsComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing modules are replaced with new default instances, while a missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException. Every call constructs a new component,
     * and with it a new cached AuthenticatorViewModel provider, so view models are not shared
     * across components.
     */
    public SecuritySettingsComponent build() {
      if (securityModule == null) {
        this.securityModule = new SecuritySettingsListProvider();
      }
      if (channelSecurityPresenterProvider == null) {
        this.channelSecurityPresenterProvider = new ChannelSecurityPresenterProvider();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SecuritySettingsComponentImpl(securityModule, channelSecurityPresenterProvider, appComponent);
    }
  }

  /**
   * Holds the two modules and the AppComponent for the per-call presenter factories, plus the
   * Provider fields that feed the single cached AuthenticatorViewModel.
   */
  private static final class SecuritySettingsComponentImpl implements SecuritySettingsComponent {
    private final SecuritySettingsListProvider securityModule;

    private final ChannelSecurityPresenterProvider channelSecurityPresenterProvider;

    private final AppComponent appComponent;

    private final SecuritySettingsComponentImpl self = this;

    /**
     * Assigned once in initialize() to a DoubleCheck wrapper; authTokenDependencies reads it, so
     * it must be set before any dialog is injected, which the constructor ensures.
     */
    private Provider<AuthenticatorViewModel> authenticatorViewModelProvider;

    /**
     * These six Providers serve only as inputs to AuthenticatorViewModelFactory; each get()
     * re-reads the matching AppComponent getter rather than holding a value.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<SchedulerProvider> schedulerProviderProvider;

    private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<ServerEnvironment> serverEnvironmentProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * The constructor does more than store references: initialize() builds the Provider chain
     * once, before any inject method can run.
     */
    private SecuritySettingsComponentImpl(SecuritySettingsListProvider securityModuleParam,
        ChannelSecurityPresenterProvider channelSecurityPresenterProviderParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.securityModule = securityModuleParam;
      this.channelSecurityPresenterProvider = channelSecurityPresenterProviderParam;

      initialize(securityModuleParam, channelSecurityPresenterProviderParam, appComponentParam);

    }

    private void initialize(final SecuritySettingsListProvider securityModuleParam,
        final ChannelSecurityPresenterProvider channelSecurityPresenterProviderParam,
        final AppComponent appComponentParam) {
      // The six leaf Providers must be assigned before the DoubleCheck line, because
      // AuthenticatorViewModelFactory.create receives the current field values; moving that line
      // up would hand it nulls.
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      this.schedulerProviderProvider = new SchedulerProviderProvider(appComponentParam);
      this.defaultErrorHandlerProvider = new DefaultErrorHandlerProvider(appComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
      this.serverEnvironmentProvider = new ServerEnvironmentProvider(appComponentParam);
      this.deviceRepositoryProvider = new DeviceRepositoryProvider(appComponentParam);
      // DoubleCheck.provider creates the view model on the first get() and returns that same
      // instance on every later get(), with the first creation guarded for concurrent callers.
      this.authenticatorViewModelProvider = dagger.internal.DoubleCheck.provider(AuthenticatorViewModelFactory.create(analyticsTrackerProvider, schedulerProviderProvider, defaultErrorHandlerProvider, userRepositoryProvider, serverEnvironmentProvider, deviceRepositoryProvider));
    }

    /**
     * GenerateQrCodeActivity gets only the seven shared view fields; no presenter or view model is
     * injected into it.
     */
    private GenerateQrCodeActivity injectGenerateQrCode2(GenerateQrCodeActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      return instance;
    }

    /**
     * Sets the dialog's loader through CardListInjector to a new ViewModelFactory2; every such
     * factory from this component resolves to the same AuthenticatorViewModel.
     */
    private GenerateQrCodeDialog injectSecuritySettingsFragment(GenerateQrCodeDialog instance) {
      CardListInjector.injectLoader(instance, authTokenDependencies());
      return instance;
    }

    /**
     * Shared view fields first, then LoginHistoryInjector receives the ConnectedDevicesPresenter3
     * built by loginHistoryDependencies, new on each call.
     */
    private LoginHistoryActivity injectLoginHistory2(LoginHistoryActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      LoginHistoryInjector.inject(instance, loginHistoryDependencies());
      return instance;
    }

    /**
     * Same shape, handing SecuritySettingsInjector a fresh SecuritySettingsBasePresenter.
     */
    private SecuritySettingsActivity injectSecuritySettings2(SecuritySettingsActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      SecuritySettingsInjector.inject(instance, securitySettingsDependencies());
      return instance;
    }

    /**
     * Same shape, handing SecuritySettingsListInjector a fresh SecuritySettingsBasePresenter2, the
     * presenter with the most inputs in this component.
     */
    private SecuritySettingsListActivity injectSecuritySettingsList2(SecuritySettingsListActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      SecuritySettingsListInjector.inject(instance, securitySettingsListDependencies());
      return instance;
    }

    /**
     * Step-up and step-up-without-standard-level both get their SecurityLevelPresenter from
     * securityStepUpDependencies, but each call builds a separate instance, so the two screens
     * never share one presenter object.
     */
    private SecurityStepUpActivity injectSecurityStepUp2(SecurityStepUpActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      SecurityStepUpInjector.inject(instance, securityStepUpDependencies());
      return instance;
    }

    /**
     * Like the QR code activity, the info screen gets the seven view fields and no presenter.
     */
    private SecurityStepUpInfoActivity injectSecurityStepUpInfo2(SecurityStepUpInfoActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      return instance;
    }

    /**
     * Passes the same SecurityLevelPresenter type as SecurityStepUpActivity, through a different
     * injector class.
     */
    private SecurityStepUpWithoutStandardLevelActivity injectSecurityStepUpWithoutStandardLevel2(
        SecurityStepUpWithoutStandardLevelActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      SecurityStepUpWithoutStandardLevelInjector.inject(instance, securityStepUpDependencies());
      return instance;
    }

    /**
     * RepositoryFactory builds this from securityModule plus six AppComponent values read afresh
     * on each call; a null from any getter throws NullPointerException before the factory runs.
     */
    private ConnectedDevicesPresenter3 loginHistoryDependencies() {
      return RepositoryFactory.provideConnectedDevicesPresenter(securityModule, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSecuritySettingsDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceId()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * ClientFactory takes securityModule and five AppComponent values, including the notification
     * repository and auth app provider that the login history presenter does not use.
     */
    private SecuritySettingsBasePresenter securitySettingsDependencies() {
      return ClientFactory.provideSecuritySettingsBasePresenter(securityModule, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSecuritySettingsDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Reads eleven AppComponent values on every call, the widest set in this component, and passes
     * them positionally with securityModule to ViewModelFactory.
     */
    private SecuritySettingsBasePresenter2 securitySettingsListDependencies() {
      return ViewModelFactory.provideSecuritySettingsBasePresenter2(securityModule, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSecuritySettingsDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCdrRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * The only presenter built from channelSecurityPresenterProvider instead of securityModule;
     * CacheFactory gets four AppComponent values and returns a new SecurityLevelPresenter on each
     * call.
     */
    private SecurityLevelPresenter securityStepUpDependencies() {
      return CacheFactory.provideSecurityLevelPresenter(channelSecurityPresenterProvider, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSecuritySettingsDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Wraps the cached provider in a Lazy, so creation is deferred until something calls get() on
     * it; a new ViewModelFactory2 is made per call, but all of them resolve to the one instance
     * held by authenticatorViewModelProvider.
     */
    private ViewModelFactory2<AuthenticatorViewModel> authTokenDependencies() {
      return new ViewModelFactory2<AuthenticatorViewModel>(dagger.internal.DoubleCheck.lazy(authenticatorViewModelProvider));
    }

    /**
     * The eight overrides below only delegate to the private inject helpers and ignore their
     * return values.
     */
    @Override
    public void injectSecurityActivity(GenerateQrCodeDialog fragment) {
      injectSecuritySettingsFragment(fragment);
    }

    @Override
    public void injectSecurityStepUpWithoutStandardLevel(
        SecurityStepUpWithoutStandardLevelActivity activity) {
      injectSecurityStepUpWithoutStandardLevel2(activity);
    }

    @Override
    public void injectSecurityStepUpInfo(SecurityStepUpInfoActivity activity) {
      injectSecurityStepUpInfo2(activity);
    }

    @Override
    public void injectSecuritySettings(SecuritySettingsActivity activity) {
      injectSecuritySettings2(activity);
    }

    @Override
    public void injectSecuritySettingsList(SecuritySettingsListActivity activity) {
      injectSecuritySettingsList2(activity);
    }

    @Override
    public void injectSecurityStepUp(SecurityStepUpActivity activity) {
      injectSecurityStepUp2(activity);
    }

    @Override
    public void injectLoginHistory(LoginHistoryActivity activity) {
      injectLoginHistory2(activity);
    }

    @Override
    public void injectGenerateQrCode(GenerateQrCodeActivity activity) {
      injectGenerateQrCode2(activity);
    }

    /**
     * Each leaf Provider holds the AppComponent and re-reads its getter on every get(), raising
     * NullPointerException if that getter returns null.
     */
    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Reads schedulerProvider(), unlike the per-call factories above, which read getMainScheduler().
     */
    private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final AppComponent appComponent;

      SchedulerProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulerProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
      }
    }

    private static final class DefaultErrorHandlerProvider implements Provider<DefaultErrorHandler> {
      private final AppComponent appComponent;

      DefaultErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DefaultErrorHandler get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler());
      }
    }

    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final AppComponent appComponent;

      UserRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
      }
    }

    /**
     * ServerEnvironment reaches the view model through this Provider, while activities receive it
     * directly through injectServerEnvironment.
     */
    private static final class ServerEnvironmentProvider implements Provider<ServerEnvironment> {
      private final AppComponent appComponent;

      ServerEnvironmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ServerEnvironment get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment());
      }
    }

    private static final class DeviceRepositoryProvider implements Provider<DeviceRepository> {
      private final AppComponent appComponent;

      DeviceRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository());
      }
    }
  }
}
