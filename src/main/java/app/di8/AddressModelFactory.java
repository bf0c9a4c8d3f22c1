/*
 * Builds an AddressModel on demand for the injector. The constructor or create stores the
 * AppModule3 and the providers of AccountRepository and UserRepository. Each get() resolves both
 * providers at that moment and passes the values to the static provideAddressModel, which
 * delegates to the module. The static method can also be called on its own when the dependencies
 * are already in hand.
 */
package app.di8;

import au.com.valrevan.account.model.AddressModel;

import accounts.AccountRepository;
import app.auth.UserRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AddressModelFactory implements Provider {
  private final AppModule3 module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AddressModelFactory(AppModule3 module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static AddressModelFactory create(AppModule3 module, 
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AddressModelFactory(module, accountRepositoryProvider, userRepositoryProvider);
  }

  public static AddressModel provideAddressModel(AppModule3 instance, 
      AccountRepository accountRepository, UserRepository userRepository) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so a null AddressModel fails right away instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressModel(accountRepository, userRepository));
  }

  @Override
  public AddressModel get() {
    return provideAddressModel(module, accountRepositoryProvider.get(), 
        userRepositoryProvider.get());
  }
}
