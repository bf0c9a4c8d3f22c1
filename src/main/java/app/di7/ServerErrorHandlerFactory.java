/*
 * Asks ServiceProvidersModule.provideServerErrorHandler for a MacErrorHandler built from a
 * Context, Serializer and ServerEnvironment, throwing NullPointerException when it returns null.
 */
package app.di7;

import android.content.Context;

import app.core.ServerEnvironment;
import app.error.MacErrorHandler;
import app.serialization.Serializer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerErrorHandlerFactory {
    public static MacErrorHandler create(ServiceProvidersModule module, Context context, Serializer serialiser, ServerEnvironment serverEnvironment) {
        return Preconditions.checkNotNullFromProvides(module.provideServerErrorHandler(context, serialiser, serverEnvironment));
    }
}
