/*
 * Builds a ServiceErrorMapper from a Context through PasswordModule.provideErrorHandler, and turns
 * a null result into a NullPointerException.
 */
package app.modules;

import android.content.Context;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;

public final class ContextDependencyProvider {
  public static ServiceErrorMapper provide(PasswordModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(context));
  }
}
