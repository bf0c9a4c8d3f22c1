/*
 * Gets a PayIdErrorHandler for the given Context from ServiceProvidersModule, throwing
 * NullPointerException if the module returns null.
 */
package app.di7;

import android.content.Context;

import app.error.PayIdErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayIdErrorHandlerFactory {
    public static PayIdErrorHandler create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.providePayIdErrorHandler(context));
    }
}
