/*
 * Supplies ObservablePreferences from a Context and a UserAccountEnvironment via
 * CoreModule.provideTempUserRepository. It takes the same inputs and returns the same type as
 * AccountEnvironmentFactory but calls a different module method, so swapping the two changes which
 * preferences instance a consumer gets.
 */
package app.di8;

import android.content.Context;
import app.common.ObservablePreferences;
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentFactory implements Provider<ObservablePreferences> {
  private final CoreModule cacheModule;

  private final Provider<Context> context;

  private final Provider<UserAccountEnvironment> userAccountEnvironment;

  public EnvironmentFactory(CoreModule cacheModule, Provider<Context> context,
      Provider<UserAccountEnvironment> userAccountEnvironment) {
    this.cacheModule = cacheModule;
    this.context = context;
    this.userAccountEnvironment = userAccountEnvironment;
  }

  public static EnvironmentFactory create(CoreModule cacheModule, Provider<Context> context,
      Provider<UserAccountEnvironment> userAccountEnvironment) {
    return new EnvironmentFactory(cacheModule, context, userAccountEnvironment);
  }

  public static ObservablePreferences provideEnvironment(CoreModule instance, Context context,
      UserAccountEnvironment userAccountEnvironment) {
    // The module result is null-checked; get() resolves both providers freshly on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideTempUserRepository(context, userAccountEnvironment));
  }

  @Override
  public ObservablePreferences get() {
    return provideEnvironment(cacheModule, context.get(), userAccountEnvironment.get());
  }
}
