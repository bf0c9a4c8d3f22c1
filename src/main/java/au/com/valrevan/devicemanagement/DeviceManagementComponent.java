package au.com.valrevan.devicemanagement;

import app.binding2.ItemBinder;
import checks.Requirements;
import app.devicemanagement.DeviceManagementActivityCallback;
import app.di6.AppComponent;
import app.feedback.factory2.DeviceManagementFactory;
import app.feedback.factory2.PresenterFactory;
import au.com.valrevan.view.ViewFieldInjector;
import devicemanagement.DeviceListPresenter;

/**
 * Builds a DeviceManagementActivityCallback from an AppComponent and a DeviceManagementFactory. A
 * new builder starts with neither one set.
 */
public final class DeviceManagementComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class DeviceManagementComponentImpl implements DeviceManagementActivityCallback {
    private final AppComponent dependencies;

    private final DeviceManagementComponentImpl self = this;

    private DeviceManagementComponentImpl(DeviceManagementFactory module,
        AppComponent dependenciesParam) {
      this.dependencies = dependenciesParam;
      this.module = module;
    }

    private final DeviceManagementFactory module;

    /**
     * Every AppComponent provision passes through requireNonNullProvision before it reaches
     * createPresenter. This runs once per injection, so each attached activity gets the result of
     * its own createPresenter call.
     */
    private DeviceListPresenter providePresenter() {
      return PresenterFactory.createPresenter(module,
          Requirements.requireNonNullProvision(this.dependencies.getDeviceRepository()), Requirements.requireNonNullProvision(this.dependencies.getUserRepository()), Requirements.requireNonNullProvision(this.dependencies.getUserAccountManager()), Requirements.requireNonNullProvision(this.dependencies.apiService()), Requirements.requireNonNullProvision(this.dependencies.getDeviceId()), Requirements.requireNonNullProvision(this.dependencies.getAnalyticsTracker()), Requirements.requireNonNullProvision(this.dependencies.getContext()), Requirements.requireNonNullProvision(this.dependencies.getTokenProvider()));
    }

    // Fills the base view fields, then the presenter.
    private MacDeviceManagementActivity injectActivity(MacDeviceManagementActivity instance) {
      ViewFieldInjector.injectNavigator(instance, Requirements.requireNonNullProvision(dependencies.getNavigator()));
      ViewFieldInjector.injectAuthManager(instance, Requirements.requireNonNullProvision(dependencies.authManager()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Requirements.requireNonNullProvision(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureFlags(instance, Requirements.requireNonNullProvision(dependencies.featureFlags()));
      ViewFieldInjector.injectSecurityMonitor(instance, Requirements.requireNonNullProvision(dependencies.securityMonitor()));
      ViewFieldInjector.injectDialogFactory(instance, Requirements.requireNonNullProvision(dependencies.dialogFactory()));
      ViewFieldInjector.injectAppConfig(instance, Requirements.requireNonNullProvision(dependencies.appConfig()));
      // The presenter is bound only after all seven base fields have been filled.
      ItemBinder.bindPayload(instance, providePresenter());
      return instance;
    }

    @Override
    public void attach(MacDeviceManagementActivity activity) {
      // Calling attach twice on the same activity repeats every injection and creates another
      // presenter.
      injectActivity(activity);
    }
  }

  /**
   * dependencies() is required. module() is optional and falls back to a new
   * DeviceManagementFactory when build() runs.
   */
  public static final class Builder {
    private AppComponent dependencies;

    private DeviceManagementFactory module;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencies) {
      // A null argument is rejected here, when the setter is called, rather than later in build().
      this.dependencies = Requirements.requireNonNull(dependencies);
      return this;
    }

    public DeviceManagementActivityCallback build() {
      // The default is stored on the builder itself. A second build() reuses that same factory
      // instance, and so does every later one.
      if (module == null) {
        this.module = new DeviceManagementFactory();
      }

      // The default module is assigned before this check, so it stays on the builder even if the
      // check rejects the build.
      Requirements.requireBuilderValue(dependencies, AppComponent.class);

      return new DeviceManagementComponentImpl(module, dependencies);
    }

    public Builder module(DeviceManagementFactory module) {
      this.module = Requirements.requireNonNull(module);
      return this;
    }
  }
}
