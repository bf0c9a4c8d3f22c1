/*
 * Supplies a UserAccountManager to the Dagger graph by passing the Serializer taken from its
 * provider to UserAccountModule.provideUserAccountRepository. get() resolves that Serializer on
 * each call and routes through the static provide method, which rejects a null result.
 */
package app.di8;

import app.account.UserAccountManager;
import app.serialization.Serializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountEnvironmentSourceFactory implements Provider<UserAccountManager> {
  private final UserAccountModule userAccountModule;

  /**
   * Read only inside get(), so the Serializer is fetched at lookup time rather than at
   * construction.
   */
  private final Provider<Serializer> appPreferences;

  public AccountEnvironmentSourceFactory(UserAccountModule userAccountModule,
      Provider<Serializer> appPreferences) {
    this.userAccountModule = userAccountModule;
    this.appPreferences = appPreferences;
  }

  @Override
  public UserAccountManager get() {
    return provideAccountEnvironmentSource(userAccountModule, appPreferences.get());
  }

  public static AccountEnvironmentSourceFactory create(UserAccountModule userAccountModule,
      Provider<Serializer> appPreferences) {
    return new AccountEnvironmentSourceFactory(userAccountModule, appPreferences);
  }

  public static UserAccountManager provideAccountEnvironmentSource(
      UserAccountModule instance,
      Serializer appPreferences) {
    // checkNotNull throws NullPointerException if the module returns null, so a caller gets either
    // a manager or an exception, never null.
    return Preconditions.checkNotNull(instance.provideUserAccountRepository(appPreferences));
  }
}
