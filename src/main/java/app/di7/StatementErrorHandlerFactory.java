/*
 * Builds a StatementErrorHandler by calling the module's provider method with the Context. A null
 * result throws NullPointerException.
 */
package app.di7;

import android.content.Context;

import app.error.StatementErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatementErrorHandlerFactory {
    public static StatementErrorHandler create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideStatementErrorHandler(context));
    }
}
