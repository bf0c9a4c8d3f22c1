/*
 * Supplies a FavoriteAccountsRepository by taking an EncryptedRepository, the type ChannelFactory
 * produces, and passing it to AppModule3.providePaymentPreferenceModel. Each get() resolves the
 * repository anew and builds through the module again.
 */
package app.di8;

import app.payments.FavoriteAccountsRepository;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountServiceFactory implements Provider<FavoriteAccountsRepository> {
  private final AppModule3 serviceComponent;

  private final Provider<EncryptedRepository> encryptedRepository;

  public AccountServiceFactory(AppModule3 serviceComponent,
      Provider<EncryptedRepository> encryptedRepository) {
    this.serviceComponent = serviceComponent;
    this.encryptedRepository = encryptedRepository;
  }

  public static AccountServiceFactory create(AppModule3 serviceComponent,
      Provider<EncryptedRepository> encryptedRepository) {
    return new AccountServiceFactory(serviceComponent, encryptedRepository);
  }

  public static FavoriteAccountsRepository provideAccountService(AppModule3 instance,
      EncryptedRepository repository) {
    // A null result from the module becomes a NullPointerException here instead of a null reaching
    // PaymentRequestFactory, which takes this type as one of its inputs.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentPreferenceModel(repository));
  }

  @Override
  public FavoriteAccountsRepository get() {
    return provideAccountService(serviceComponent, encryptedRepository.get());
  }
}
