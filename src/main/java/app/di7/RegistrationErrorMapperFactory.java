/*
 * Obtains a RegistrationErrorMapper for a Context from ServiceProvidersModule; a null return from
 * the module is turned into a NullPointerException.
 */
package app.di7;

import android.content.Context;

import auth.errors.RegistrationErrorMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationErrorMapperFactory {
    public static RegistrationErrorMapper create(ServiceProvidersModule serviceProvidersModule, Context context) {
        return Preconditions.checkNotNullFromProvides(serviceProvidersModule.provideRegistrationErrorMapper(context));
    }
}
