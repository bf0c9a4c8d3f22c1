/*
 * Supplies ObservablePreferences by resolving a Context and a UserAccountEnvironment, then handing
 * both to CoreModule.provideUserRepository. Each get() pulls fresh values from both providers and
 * keeps no result, so any sharing of the instance comes from the providers or the module.
 */
package app.di8;

import android.content.Context;
import app.common.ObservablePreferences;
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountEnvironmentFactory implements Provider<ObservablePreferences> {
  /**
   * Module whose provideUserRepository builds the result; this factory only forwards its two
   * resolved inputs to it.
   */
  private final CoreModule cacheModule;

  private final Provider<Context> context;

  private final Provider<UserAccountEnvironment> userAccountEnvironment;

  public AccountEnvironmentFactory(CoreModule cacheModule, Provider<Context> context,
      Provider<UserAccountEnvironment> userAccountEnvironment) {
    this.cacheModule = cacheModule;
    this.context = context;
    this.userAccountEnvironment = userAccountEnvironment;
  }

  public static AccountEnvironmentFactory create(CoreModule cacheModule,
      Provider<Context> context, Provider<UserAccountEnvironment> userAccountEnvironment) {
    return new AccountEnvironmentFactory(cacheModule, context, userAccountEnvironment);
  }

  public static ObservablePreferences provideAccountEnvironment(CoreModule instance,
      Context context, UserAccountEnvironment userAccountEnvironment) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never hands out null; null inputs are not checked here and reach the module as they are.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(context, userAccountEnvironment));
  }

  @Override
  public ObservablePreferences get() {
    return provideAccountEnvironment(cacheModule, context.get(), userAccountEnvironment.get());
  }
}
