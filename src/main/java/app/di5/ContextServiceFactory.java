/*
 * Builds an auth.errors.MacErrorHandler from an Android Context through the module; NtbComponent
 * calls this once for each ResumeApplicationPresenter it builds.
 */
package app.di5;

import android.content.Context;

import auth.errors.MacErrorHandler;
import dagger.internal.Preconditions;

public final class ContextServiceFactory {
    public static MacErrorHandler createService(final NtbApplicationModule instance, final Context context) {
        // A null result from provideMacTamHandler throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideMacTamHandler(context));
    }
}
