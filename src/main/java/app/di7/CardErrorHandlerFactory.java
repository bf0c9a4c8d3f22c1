/*
 * Gets a CardErrorHandler for the given Context from ServiceProvidersModule, throwing
 * NullPointerException if the module returns null.
 */
package app.di7;

import android.content.Context;

import app.error.CardErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardErrorHandlerFactory {
    public static CardErrorHandler create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideCardErrorHandler(context));
    }
}
