/*
 * Passes a Context to MacRecoverModule.provideErrorHandler and returns the ServiceErrorMapper,
 * throwing a NullPointerException if it is null.
 */
package app.modules;

import android.content.Context;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;

public final class ContextProvider {
  public static ServiceErrorMapper provide(MacRecoverModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(context));
  }
}
