package app.di7;

import android.content.Context;

import app.error.ErrorMessageMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Returns an ErrorMessageMapper from the module; a null result throws NullPointerException.
 */
public final class ErrorMessageMapperFactory {
    public static ErrorMessageMapper create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideErrorMessageMapper(context));
    }
}
