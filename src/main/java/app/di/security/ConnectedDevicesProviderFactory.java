/*
 * Produces the SecuritySettingsPresenter2 for ConnectedDevicesActivity by forwarding five
 * dependencies to DevicePresenterProvider.createDeviceManagePresenter.
 */
package app.di.security;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.registeredapps.SecuritySettingsPresenter2;
import device.DeviceId;
import device.repository.DeviceRepository;

import javax.inject.Provider;

public final class ConnectedDevicesProviderFactory {
  public static SecuritySettingsPresenter2 provide(
      DevicePresenterProvider module,
      DeviceRepository deviceRepository,
      DeviceId deviceId,
      DefaultErrorHandler errorHandler,
      io.reactivex.Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // A null return from the module method becomes a NullPointerException here rather than a null
    // injected field.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createDeviceManagePresenter(
            deviceRepository, deviceId, errorHandler, scheduler, analyticsTracker));
  }
}
