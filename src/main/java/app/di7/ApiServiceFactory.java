package app.di7;

import android.content.Context;

import app.error.DefaultErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Returns a DefaultErrorHandler from the module; a null result throws NullPointerException.
 */
public final class ApiServiceFactory {
    public static DefaultErrorHandler create(ServiceProvidersModule storageModule, Context context) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideDefaultErrorHandler(context));
    }
}
