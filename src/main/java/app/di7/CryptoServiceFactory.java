package app.di7;

import android.content.Context;

import app.error.ErrorMessageMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite its name, it returns an ErrorMessageMapper; a null from the module throws
 * NullPointerException.
 */
public final class CryptoServiceFactory {
    public static ErrorMessageMapper create(ServiceProvidersModule storageModule, Context context) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideErrorMessageMapper(context));
    }
}
