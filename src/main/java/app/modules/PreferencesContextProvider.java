/*
 * Turns a Context into a ServiceErrorMapper through PasswordSetupModule.provideErrorHandler, and
 * throws a NullPointerException when the module returns null.
 */
package app.modules;

import android.content.Context;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;

public final class PreferencesContextProvider {
  public static ServiceErrorMapper provide(PasswordSetupModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(context));
  }
}
