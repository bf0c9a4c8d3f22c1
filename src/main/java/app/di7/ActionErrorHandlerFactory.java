/*
 * Gets an ActionErrorHandler for the given Context from ServiceProvidersModule, throwing
 * NullPointerException if the module returns null.
 */
package app.di7;

import android.content.Context;

import app.error.ActionErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActionErrorHandlerFactory {
    public static ActionErrorHandler create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideActionErrorHandler(context));
    }
}
