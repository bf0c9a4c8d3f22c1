/*
 * Gets a DefaultErrorHandler for the given Context from ServiceProvidersModule, throwing
 * NullPointerException when the module returns null.
 */
package app.di7;

import android.content.Context;

import app.error.DefaultErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultErrorHandlerFactory {
    public static DefaultErrorHandler create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideDefaultErrorHandler(context));
    }
}
