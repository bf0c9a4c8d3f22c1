/*
 * Produces the SecuritySettingsPresenter that DaggerConnectedDevicesComponent injects into
 * ConnectedDeviceManageActivity, passing eight dependencies straight through to
 * DevicePresenterProvider.createConnectedDevicesPresenter.
 */
package app.di.security;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.registeredapps.SecuritySettingsPresenter;
import app.token.TokenProvider;
import device.DeviceId;
import device.repository.DeviceRepository;

import javax.inject.Provider;

public final class ConnectedDeviceManageProviderFactory {
  public static SecuritySettingsPresenter provide(
      DevicePresenterProvider module,
      DeviceRepository deviceRepository,
      UserRepository userRepository,
      UserAccountManager userAccountManager,
      TokenProvider tokenProvider,
      DeviceId deviceId,
      DefaultErrorHandler errorHandler,
      io.reactivex.Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // the caller never receives a null presenter; each call returns whatever the module creates,
    // with no caching here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createConnectedDevicesPresenter(
            deviceRepository,
            userRepository,
            userAccountManager,
            tokenProvider,
            deviceId,
            errorHandler,
            scheduler,
            analyticsTracker));
  }
}
