/*
 * Wires the connected-devices and connected-device manage screens. A builder takes an optional
 * DevicePresenterProvider and a required AppComponent, and build() returns a component whose two
 * inject methods fill an activity's fields. Each injection copies seven shared view dependencies
 * from AppComponent getters, then creates a fresh presenter through a static provider factory and
 * hands it to that screen's injector. Nothing is cached between calls, so every injection reads
 * AppComponent again and builds a new presenter.
 */
package app.di.security;

import au.com.valrevan.banking.securitysettings.view.activity.ConnectedDeviceManageActivity;
import au.com.valrevan.banking.securitysettings.view.activity.ConnectedDevicesActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.registeredapps.SecuritySettingsPresenter;
import app.registeredapps.SecuritySettingsPresenter2;
import app.securitysettings.ConnectedDeviceManageInjector;
import app.securitysettings.ConnectedDevicesInjector;

public final class DaggerConnectedDevicesComponent {
  public static ConnectedDevicesComponentBuilder builder() {
    return new ConnectedDevicesComponentBuilder();
  }

  /**
   * Collects the two inputs for a component; it can only be obtained through builder(), since its
   * constructor is private.
   */
  public static final class ConnectedDevicesComponentBuilder {
    private DevicePresenterProvider module;

    private AppComponent appComponent;

    private ConnectedDevicesComponentBuilder() {
    }

    /**
     * Passing null throws NullPointerException at once; to use the default module, leave this
     * unset instead.
     */
    public ConnectedDevicesComponentBuilder setModule(DevicePresenterProvider module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public ConnectedDevicesComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * When no module was set, a new DevicePresenterProvider is used, so setModule is optional;
     * setAppComponent is not, and checkBuilderRequirement throws IllegalStateException if it was
     * skipped. Every call returns a new component holding the same module and AppComponent
     * references.
     */
    public ConnectedDevicesComponent build() {
      if (module == null) {
        this.module = new DevicePresenterProvider();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ConnectedDevicesComponentImpl(module, appComponent);
    }
  }

  private static final class ConnectedDevicesComponentImpl implements ConnectedDevicesComponent {
    private final DevicePresenterProvider module;

    private final AppComponent appComponent;

    private final ConnectedDevicesComponentImpl self = this;

    /**
     * Only stores references; nothing is read from AppComponent until an inject method runs, so a
     * null getter result shows up at injection time, not at build().
     */
    private ConnectedDevicesComponentImpl(DevicePresenterProvider moduleParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.module = moduleParam;

    }

    /**
     * Reads eight dependencies from AppComponent on every call and returns a new presenter each
     * time, so each injected activity gets its own; any getter returning null raises
     * NullPointerException through checkNotNullFromComponent before the factory is called.
     */
    private SecuritySettingsPresenter deviceManageDependencies() {
      return ConnectedDeviceManageProviderFactory.provide(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceId()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Same pattern with five AppComponent values: it leaves out UserRepository, UserAccountManager
     * and TokenProvider, which only the manage presenter takes.
     */
    private SecuritySettingsPresenter2 connectedDevicesDependencies() {
      return ConnectedDevicesProviderFactory.provide(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceId()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Sets the seven shared view fields before the presenter, so a null from any of those getters
     * aborts injection before a presenter is built; returns the same instance it was given.
     */
    private ConnectedDeviceManageActivity injectConnectedDeviceManage2(
        ConnectedDeviceManageActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // injectNavigator2 receives the ActivityLauncher, not a second Navigator.
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ConnectedDeviceManageInjector.inject(instance, deviceManageDependencies());
      return instance;
    }

    /**
     * Same seven view fields as the manage screen, followed by the SecuritySettingsPresenter2 from
     * connectedDevicesDependencies.
     */
    private ConnectedDevicesActivity injectConnectedDevices2(ConnectedDevicesActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ConnectedDevicesInjector.inject(instance, connectedDevicesDependencies());
      return instance;
    }

    /**
     * Both public entry points only delegate and discard the returned instance.
     */
    @Override
    public void injectConnectedDevices(ConnectedDevicesActivity activity) {
      injectConnectedDevices2(activity);
    }

    @Override
    public void injectConnectedDeviceManage(ConnectedDeviceManageActivity activity) {
      injectConnectedDeviceManage2(activity);
    }
  }
}
