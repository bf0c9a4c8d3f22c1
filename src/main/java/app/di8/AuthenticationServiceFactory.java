/*
 * Builds an AuthenticationService by reading one value from each of eight stored providers and
 * passing them to ServiceModule.provideAuthenticationService. The module here is a ServiceModule,
 * not the AppModule3 most sibling factories use. Construction and create only store references,
 * and each get() asks every provider again and calls the module again. The static proxy route
 * takes ready values in the same order, and both routes reject a null result with
 * NullPointerException.
 */
package app.di8;

import android.content.Context;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.TamAPI;
import com.valrevan.service.api.authentication.AuthenticationService;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.core.ServerEnvironment;
import auth.errors.ErrorMessageHandler;
import device.DeviceId;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationServiceFactory implements Provider {
  private final ServiceModule component;

  /**
   * Supplies the ServerEnvironment passed as the first argument.
   */
  private final Provider<ServerEnvironment> serverEnvironmentProvider;

  /**
   * Supplies the DeviceId passed as the second argument.
   */
  private final Provider<DeviceId> deviceIdProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the TamAPI passed as the fourth argument.
   */
  private final Provider<TamAPI> tamApiProvider;

  /**
   * Supplies the ChannelServicesAPI passed as the fifth argument.
   */
  private final Provider<ChannelServicesAPI> channelServicesApiProvider;

  /**
   * Supplies the ErrorMessageHandler passed as the sixth argument.
   */
  private final Provider<ErrorMessageHandler> errorMessageHandlerProvider;

  /**
   * Supplies the StateSource passed as the seventh argument.
   */
  private final Provider<StateSource> flagsProvider;

  /**
   * Supplies the Context passed as the eighth and last argument.
   */
  private final Provider<Context> contextProvider;

  public AuthenticationServiceFactory(ServiceModule component,
      Provider<ServerEnvironment> serverEnvironmentProvider, Provider<DeviceId> deviceIdProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<TamAPI> tamApiProvider,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<ErrorMessageHandler> errorMessageHandlerProvider, Provider<StateSource> flagsProvider,
      Provider<Context> contextProvider) {
    this.component = component;
    this.serverEnvironmentProvider = serverEnvironmentProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.analyticsProvider = analyticsProvider;
    this.tamApiProvider = tamApiProvider;
    this.channelServicesApiProvider = channelServicesApiProvider;
    this.errorMessageHandlerProvider = errorMessageHandlerProvider;
    this.flagsProvider = flagsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the eight providers left to right in argument order; if one throws, the rest are not
   * asked and the module method does not run.
   */
  @Override
  public AuthenticationService get(){
    AuthenticationService provided = component.provideAuthenticationService(
        serverEnvironmentProvider.get(),
        deviceIdProvider.get(),
        analyticsProvider.get(),
        tamApiProvider.get(),
        channelServicesApiProvider.get(),
        errorMessageHandlerProvider.get(),
        flagsProvider.get(),
        contextProvider.get());
    // Same Preconditions.checkNotNullFromProvides wrapping as proxyProvideAuthenticationService.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static AuthenticationServiceFactory create(ServiceModule component,
      Provider<ServerEnvironment> serverEnvironmentProvider, Provider<DeviceId> deviceIdProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<TamAPI> tamApiProvider,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<ErrorMessageHandler> errorMessageHandlerProvider, Provider<StateSource> flagsProvider,
      Provider<Context> contextProvider) {
    // Adds nothing beyond the constructor: no checks and no caching, so each call gives a new
    // factory over the same providers.
    return new AuthenticationServiceFactory(component, serverEnvironmentProvider, deviceIdProvider, analyticsProvider, tamApiProvider, channelServicesApiProvider, errorMessageHandlerProvider, flagsProvider, contextProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideAuthenticationService(ServerEnvironment,
   * DeviceId, AnalyticsTracker, TamAPI, ChannelServicesAPI, ErrorMessageHandler,
   * StateSource, Context)}.
   */
  public static AuthenticationService proxyProvideAuthenticationService(ServiceModule instance,
      ServerEnvironment serverEnvironment, DeviceId deviceId, AnalyticsTracker analytics,
      TamAPI tamApi, ChannelServicesAPI channelServicesApi,
      ErrorMessageHandler errorMessageHandler, StateSource flags, Context context) {
    // Direct route for callers holding the eight values; no provider is read, and a null result
    // from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationService(serverEnvironment, deviceId, analytics, tamApi, channelServicesApi, errorMessageHandler, flags, context));
  }
}
