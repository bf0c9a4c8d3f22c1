/*
 * Supplies an EmailService from ServiceModule.provideEmailService, using a ChannelServicesAPI and
 * an AnalyticsTracker taken from providers. Resolution waits until get(), so the factory can be
 * built before either dependency has been resolved.
 */
package app.di8;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.emailreceipt.EmailService;

import javax.inject.Provider;

public final class EmailServiceFactory implements Provider<EmailService> {
  private final ServiceModule channelModule;

  private final Provider<ChannelServicesAPI> channelServices;

  private final Provider<AnalyticsTracker> errorReporter;

  public EmailServiceFactory(ServiceModule channelModule,
      Provider<ChannelServicesAPI> channelServices, Provider<AnalyticsTracker> errorReporter) {
    this.channelModule = channelModule;
    this.channelServices = channelServices;
    this.errorReporter = errorReporter;
  }

  @Override
  public EmailService get() {
    // Each call asks both providers again and invokes the module method again. Whether the same
    // service comes back depends on the providers and the module, not on this class.
    return provideEmailService(channelModule,
        channelServices.get(),
        errorReporter.get());
  }

  public static EmailServiceFactory create(ServiceModule channelModule,
      Provider<ChannelServicesAPI> channelServices,
      Provider<AnalyticsTracker> errorReporter) {
    return new EmailServiceFactory(channelModule, channelServices, errorReporter);
  }

  public static EmailService provideEmailService(
      ServiceModule instance,
      ChannelServicesAPI channelServices,
      AnalyticsTracker errorReporter) {
    // Throws NullPointerException instead of returning null when the module method yields null.
    return Preconditions.checkNotNull(instance.provideEmailService(channelServices, errorReporter));
  }
}
