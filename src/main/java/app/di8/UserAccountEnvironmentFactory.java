/*
 * Supplies a UserAccountEnvironment by passing a UserAccountManager and an Android Context to
 * UserAccountModule.provideUserAccountEnvironment. The UserAccountManager is the type
 * AccountEnvironmentSourceFactory supplies, so this value is built from that one. get() resolves
 * both providers on each call, and the static method throws NullPointerException if the module
 * returns null.
 */
package app.di8;

import android.content.Context;

import app.account.UserAccountManager;
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAccountEnvironmentFactory implements Provider<UserAccountEnvironment> {
  private final UserAccountModule userAccountModule;

  private final Provider<UserAccountManager> accountEnvironmentSource;

  private final Provider<Context> context;

  public UserAccountEnvironmentFactory(UserAccountModule userAccountModule,
      Provider<UserAccountManager> accountEnvironmentSource, Provider<Context> context) {
    this.userAccountModule = userAccountModule;
    this.accountEnvironmentSource = accountEnvironmentSource;
    this.context = context;
  }

  @Override
  public UserAccountEnvironment get() {
    // accountEnvironmentSource is resolved before context.
    return provideUserAccountEnvironment(userAccountModule,
        accountEnvironmentSource.get(),
        context.get());
  }

  public static UserAccountEnvironmentFactory create(UserAccountModule userAccountModule,
      Provider<UserAccountManager> accountEnvironmentSource, Provider<Context> context) {
    return new UserAccountEnvironmentFactory(userAccountModule, accountEnvironmentSource, context);
  }

  public static UserAccountEnvironment provideUserAccountEnvironment(
      UserAccountModule instance,
      UserAccountManager accountEnvironmentSource,
      Context context) {
    // Static form for callers that already hold both resolved values.
    return Preconditions.checkNotNull(instance.provideUserAccountEnvironment(accountEnvironmentSource, context));
  }
}
