/*
 * Supplies a CreditCardTooltipModel built by AppModule3.provideFeatureSettingsRepository from an
 * EncryptedRepository and a SchedulerProvider. Each get() resolves both inputs, repository first,
 * and asks the module again, so the factory keeps no instance.
 */
package app.di8;

import app.common.SchedulerProvider;
import app.injection.binding.CreditCardTooltipModel;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LimitsFactory implements Provider<CreditCardTooltipModel> {
  private final AppModule3 serviceComponent;

  /**
   * EncryptedRepository is the type ChannelFactory supplies; this factory forwards whatever
   * instance its provider returns.
   */
  private final Provider<EncryptedRepository> encryptedRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LimitsFactory(AppModule3 serviceComponent,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<SchedulerProvider> schedulerProvider) {
    this.serviceComponent = serviceComponent;
    this.encryptedRepository = encryptedRepository;
    this.schedulerProvider = schedulerProvider;
  }

  public static LimitsFactory create(AppModule3 serviceComponent,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LimitsFactory(serviceComponent, encryptedRepository, schedulerProvider);
  }

  public static CreditCardTooltipModel provideLimits(AppModule3 instance,
      EncryptedRepository repository, SchedulerProvider schedulerProvider) {
    // The module result is null-checked and a null throws NullPointerException, while null inputs
    // are passed through unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureSettingsRepository(repository, schedulerProvider));
  }

  @Override
  public CreditCardTooltipModel get() {
    return provideLimits(serviceComponent, encryptedRepository.get(), schedulerProvider.get());
  }
}
