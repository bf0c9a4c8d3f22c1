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

/**
 * Supplies an AuthenticationService from ServiceModule.provideAuthenticationService. All eight
 * providers are read on every get(), left to right, and no instance is kept here.
 */
public final class AuthenticationServiceFactory implements Provider {
  private final ServiceModule component;

  /**
   * Passed first to the module. Its position, not the field name, decides which parameter receives
   * the ServerEnvironment.
   */
  private final Provider<ServerEnvironment> accountsApiProvider;

  private final Provider<DeviceId> authApiProvider;

  private final Provider<AnalyticsTracker> tokenProvider;

  private final Provider<TamAPI> tamApiProvider;

  private final Provider<ChannelServicesAPI> channelServicesApiProvider;

  /**
   * Passed sixth, so the module receives the ErrorMessageHandler by position whatever the field is
   * called.
   */
  private final Provider<ErrorMessageHandler> deviceIdsProvider;

  private final Provider<StateSource> flagsProvider;

  private final Provider<Context> contextProvider;

  public AuthenticationServiceFactory(ServiceModule component,
      Provider<ServerEnvironment> accountsApiProvider, Provider<DeviceId> authApiProvider,
      Provider<AnalyticsTracker> tokenProvider, Provider<TamAPI> tamApiProvider,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<ErrorMessageHandler> deviceIdsProvider, Provider<StateSource> flagsProvider,
      Provider<Context> contextProvider) {
    this.component = component;
    this.accountsApiProvider = accountsApiProvider;
    this.authApiProvider = authApiProvider;
    this.tokenProvider = tokenProvider;
    this.tamApiProvider = tamApiProvider;
    this.channelServicesApiProvider = channelServicesApiProvider;
    this.deviceIdsProvider = deviceIdsProvider;
    this.flagsProvider = flagsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationService get(){
    // Each parameter type is distinct, so the compiler rejects a swapped pair. The module method's
    // parameter order is the one to follow.
    AuthenticationService provided = component.provideAuthenticationService(
        accountsApiProvider.get(),
        authApiProvider.get(),
        tokenProvider.get(),
        tamApiProvider.get(),
        channelServicesApiProvider.get(),
        deviceIdsProvider.get(),
        flagsProvider.get(),
        contextProvider.get());
    // Same Preconditions.checkNotNullFromProvides wrapping as proxyProvideAuthenticationService.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static AuthenticationServiceFactory create(ServiceModule component,
      Provider<ServerEnvironment> accountsApiProvider, Provider<DeviceId> authApiProvider,
      Provider<AnalyticsTracker> tokenProvider, Provider<TamAPI> tamApiProvider,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<ErrorMessageHandler> deviceIdsProvider, Provider<StateSource> flagsProvider,
      Provider<Context> contextProvider) {
    return new AuthenticationServiceFactory(component, accountsApiProvider, authApiProvider, tokenProvider, tamApiProvider, channelServicesApiProvider, deviceIdsProvider, flagsProvider, contextProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideAuthenticationService(ServerEnvironment,
   * DeviceId, AnalyticsTracker, TamAPI, ChannelServicesAPI, ErrorMessageHandler,
   * StateSource, Context)}.
   */
  public static AuthenticationService proxyProvideAuthenticationService(ServiceModule instance,
      ServerEnvironment accountsApi, DeviceId authApi, AnalyticsTracker tokenProvider,
      TamAPI tamApi, ChannelServicesAPI channelServicesApi,
      ErrorMessageHandler deviceIds, StateSource flags, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationService(accountsApi, authApi, tokenProvider, tamApi, channelServicesApi, deviceIds, flags, context));
  }
}
