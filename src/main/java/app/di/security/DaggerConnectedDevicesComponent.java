package app.di.security;

import au.com.valrevan.banking.securitysettings.view.activity.ConnectedDeviceManageActivity;
import au.com.valrevan.banking.securitysettings.view.activity.ConnectedDevicesActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.registeredapps.SecuritySettingsPresenter;
import app.registeredapps.SecuritySettingsPresenter2;
import app.securitysettings.ConnectedDeviceManageInjector;
import app.securitysettings.ConnectedDevicesInjector;

/**
 * Builds the component that injects the connected-devices list and device-manage screens. The
 * constructor is private, so builder() is the only way in.
 */
public final class DaggerConnectedDevicesComponent {
  public static ConnectedDevicesComponentBuilder builder() {
    return new ConnectedDevicesComponentBuilder();
  }

  public static final class ConnectedDevicesComponentBuilder {
    private DevicePresenterProvider module;

    private AppComponent appComponent;

    private ConnectedDevicesComponentBuilder() {
    }

    /**
     * Optional. If this is never called, build() falls back to a new DevicePresenterProvider.
     */
    public ConnectedDevicesComponentBuilder setModule(DevicePresenterProvider module) {
      this.module = o00.c_2.b(module);
      return this;
    }

    /**
     * Unlike the module, appComponent gets no default. Every value injected below is read from it.
     */
    public ConnectedDevicesComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = o00.c_2.b(appComponent);
      return this;
    }

    public ConnectedDevicesComponent build() {
      if (module == null) {
        this.module = new DevicePresenterProvider();
      }
      o00.c_2.a(appComponent, AppComponent.class);
      return new ConnectedDevicesComponentImpl(module, appComponent);
    }
  }

  private static final class ConnectedDevicesComponentImpl implements ConnectedDevicesComponent {
    private final DevicePresenterProvider module;

    private final AppComponent appComponent;

    private final ConnectedDevicesComponentImpl self = this;

    private ConnectedDevicesComponentImpl(DevicePresenterProvider moduleParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.module = moduleParam;

    }

    /**
     * The component keeps no presenter field, so each injection calls the factory again and
     * re-reads all eight dependencies from appComponent.
     */
    private SecuritySettingsPresenter deviceManageDependencies() {
      return ConnectedDeviceManageProviderFactory.provide(module, o00.c_2.c(appComponent.deviceRepository()), o00.c_2.c(appComponent.userRepository()), o00.c_2.c(appComponent.userAccountManager()), o00.c_2.c(appComponent.tokenProvider()), o00.c_2.c(appComponent.deviceId()), o00.c_2.c(appComponent.defaultErrorHandler()), o00.c_2.c(appComponent.scheduler()), o00.c_2.c(appComponent.analyticsTracker()));
    }

    private SecuritySettingsPresenter2 connectedDevicesDependencies() {
      return ConnectedDevicesProviderFactory.provide(module, o00.c_2.c(appComponent.deviceRepository()), o00.c_2.c(appComponent.deviceId()), o00.c_2.c(appComponent.defaultErrorHandler()), o00.c_2.c(appComponent.scheduler()), o00.c_2.c(appComponent.analyticsTracker()));
    }

    /**
     * The seven shared screen fields are set first and the screen presenter last. Every value is
     * fetched from appComponent at injection time, not when the component is built.
     */
    private ConnectedDeviceManageActivity injectConnectedDeviceManage2(
        ConnectedDeviceManageActivity instance) {
      ViewFieldInjector.injectNavigator(instance, o00.c_2.c(appComponent.navigator()));
      ViewFieldInjector.injectServerEnvironment(instance, o00.c_2.c(appComponent.serverEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, o00.c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFeatureToggles(instance, o00.c_2.c(appComponent.featureToggles()));
      ViewFieldInjector.injectAppPreferences(instance, o00.c_2.c(appComponent.appPreferences()));
      ViewFieldInjector.injectSessionManager(instance, o00.c_2.c(appComponent.sessionManager()));
      ViewFieldInjector.injectConnectivityMonitor(instance, o00.c_2.c(appComponent.connectivityMonitor()));
      ConnectedDeviceManageInjector.inject(instance, deviceManageDependencies());
      return instance;
    }

    /**
     * Same order as the manage screen. The list presenter draws on five app-wide dependencies
     * instead of eight.
     */
    private ConnectedDevicesActivity injectConnectedDevices2(ConnectedDevicesActivity instance) {
      ViewFieldInjector.injectNavigator(instance, o00.c_2.c(appComponent.navigator()));
      ViewFieldInjector.injectServerEnvironment(instance, o00.c_2.c(appComponent.serverEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, o00.c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFeatureToggles(instance, o00.c_2.c(appComponent.featureToggles()));
      ViewFieldInjector.injectAppPreferences(instance, o00.c_2.c(appComponent.appPreferences()));
      ViewFieldInjector.injectSessionManager(instance, o00.c_2.c(appComponent.sessionManager()));
      ViewFieldInjector.injectConnectivityMonitor(instance, o00.c_2.c(appComponent.connectivityMonitor()));
      ConnectedDevicesInjector.inject(instance, connectedDevicesDependencies());
      return instance;
    }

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
