/*
 * Supplies a DeviceManagementService by resolving a ChannelServicesAPI and an AnalyticsTracker and
 * giving them to ServiceModule.provideDeviceManagementService. create() stores the providers
 * without resolving them, and get() resolves them on each call. The static provide method rejects
 * a null module result with NullPointerException.
 */
package app.di8;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.devicemanagement.DeviceManagementService;

import javax.inject.Provider;

public final class DeviceManagementServiceFactory implements Provider<DeviceManagementService> {
  private final ServiceModule channelModule;

  private final Provider<ChannelServicesAPI> channelServices;

  private final Provider<AnalyticsTracker> errorReporter;

  public DeviceManagementServiceFactory(ServiceModule channelModule,
      Provider<ChannelServicesAPI> channelServices, Provider<AnalyticsTracker> errorReporter) {
    this.channelModule = channelModule;
    this.channelServices = channelServices;
    this.errorReporter = errorReporter;
  }

  @Override
  public DeviceManagementService get() {
    // channelServices is resolved before errorReporter, matching the parameter order of the module
    // method.
    return provideDeviceManagementService(channelModule,
        channelServices.get(),
        errorReporter.get());
  }

  public static DeviceManagementServiceFactory create(ServiceModule channelModule,
      Provider<ChannelServicesAPI> channelServices,
      Provider<AnalyticsTracker> errorReporter) {
    // Same as calling the constructor; no provider is touched until get().
    return new DeviceManagementServiceFactory(channelModule, channelServices, errorReporter);
  }

  public static DeviceManagementService provideDeviceManagementService(
      ServiceModule instance,
      ChannelServicesAPI channelServices,
      AnalyticsTracker errorReporter) {
    return Preconditions.checkNotNull(instance.provideDeviceManagementService(channelServices, errorReporter));
  }
}
