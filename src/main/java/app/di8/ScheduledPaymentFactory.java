/*
 * Supplies a WhatsNewRepository built by AppModule3.provideWhatsNewRepository from an
 * EncryptedRepository, an AnalyticsTracker and a StateSource. Each get() resolves the three
 * providers in that order and calls the module again, so the factory keeps no instance. The
 * EncryptedRepository input is the type ChannelFactory supplies.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;
import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

public final class ScheduledPaymentFactory implements Provider<WhatsNewRepository> {
  private final AppModule3 serviceComponent;

  private final Provider<EncryptedRepository> encryptedRepository;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<StateSource> stateSource;

  public ScheduledPaymentFactory(AppModule3 serviceComponent,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<AnalyticsTracker> analyticsTracker, Provider<StateSource> stateSource) {
    this.serviceComponent = serviceComponent;
    this.encryptedRepository = encryptedRepository;
    this.analyticsTracker = analyticsTracker;
    this.stateSource = stateSource;
  }

  public static ScheduledPaymentFactory create(AppModule3 serviceComponent,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<AnalyticsTracker> analyticsTracker, Provider<StateSource> stateSource) {
    return new ScheduledPaymentFactory(serviceComponent, encryptedRepository, analyticsTracker, stateSource);
  }

  public static WhatsNewRepository provideScheduledPayment(AppModule3
      instance, EncryptedRepository repository, AnalyticsTracker analyticsTracker,
      StateSource stateSource) {
    // Only the module's return is null-checked: a null result throws NullPointerException, while a
    // null repository, tracker or state source reaches the module as it is.
    return Preconditions.checkNotNullFromProvides(instance.provideWhatsNewRepository(repository, analyticsTracker, stateSource));
  }

  @Override
  public WhatsNewRepository get() {
    return provideScheduledPayment(serviceComponent, encryptedRepository.get(), analyticsTracker.get(), stateSource.get());
  }
}
