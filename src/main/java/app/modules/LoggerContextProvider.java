/*
 * Passes a Context to PasswordDataModule.provideErrorHandler and returns the resulting
 * ServiceErrorMapper, or throws a NullPointerException if none is produced.
 */
package app.modules;

import android.content.Context;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;

public final class LoggerContextProvider {
  public static ServiceErrorMapper provide(PasswordDataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(context));
  }
}
