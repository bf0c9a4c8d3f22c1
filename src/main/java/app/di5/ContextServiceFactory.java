package app.di5;

import android.content.Context;

import auth.errors.AuthErrorHandler;
import dagger.internal.Preconditions;

public final class ContextServiceFactory {
    public static AuthErrorHandler createService(final NtbApplicationModule instance, final Context context) {
        // A null result from provideAuthErrorHandler throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideAuthErrorHandler(context));
    }
}
