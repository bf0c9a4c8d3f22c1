/*
 * Builds the object that fills a device management activity's fields from an AppComponent. A
 * Builder collects a required AppComponent and an optional DeviceManagementFactory, and build()
 * passes both to the private implementation. Calling attach on that implementation sets seven view
 * fields from AppComponent getters, then binds a presenter made by PresenterFactory. Each getter
 * result is null-checked just before use, so a missing dependency fails during attach, not at
 * build time.
 */
package au.com.valrevan.devicemanagement;

import app.binding2.ItemBinder;
import dagger.internal.Preconditions;
import app.devicemanagement.DeviceManagementActivityCallback;
import app.di6.AppComponent;
import app.feedback.factory2.DeviceManagementFactory;
import app.feedback.factory2.PresenterFactory;
import au.com.valrevan.view.ViewFieldInjector;
import devicemanagement.DeviceListPresenter;

public final class DeviceManagementComponent {
  /**
   * Returns a new, empty Builder on each call; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the AppComponent and module for its whole life, and reads dependencies from them again
   * on every attach.
   */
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
     * Passes the module and eight AppComponent values to PresenterFactory.createPresenter. Nothing
     * is cached, so attaching twice asks the factory twice.
     */
    private DeviceListPresenter providePresenter() {
      return PresenterFactory.createPresenter(module,
          Preconditions.checkNotNullFromComponent(this.dependencies.getDeviceRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserAccountManager()), Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getDeviceId()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getContext()), Preconditions.checkNotNullFromComponent(this.dependencies.getTokenProvider()));
    }

    // Fills the base view fields, then the presenter.
    private MacDeviceManagementActivity injectActivity(MacDeviceManagementActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
      ItemBinder.bindPresenter(instance, providePresenter());
      return instance;
    }

    @Override
    public void attach(MacDeviceManagementActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Setters may be called in any order; only build() checks that the required AppComponent is
   * present.
   */
  public static final class Builder {
    private AppComponent dependencies;

    private DeviceManagementFactory module;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencies) {
      // A null argument is rejected here with a NullPointerException, before build() is reached.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public DeviceManagementActivityCallback build() {
      // The module is optional; without one a fresh DeviceManagementFactory is used.
      if (module == null) {
        this.module = new DeviceManagementFactory();
      }

      // Throws IllegalStateException naming AppComponent if dependencies(...) was never called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);

      return new DeviceManagementComponentImpl(module, dependencies);
    }

    public Builder module(DeviceManagementFactory module) {
      // A null module is rejected at once; to get the default module, skip this call.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
