package app.di7;

import android.content.Context;

import app.core.ServerEnvironment;
import app.error.MacErrorHandler;
import app.serialization.Serializer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes context, serialiser and serverEnvironment in that order; a null MacErrorHandler throws
 * NullPointerException.
 */
public final class RetrofitStoreFactory {
    public static MacErrorHandler create(ServiceProvidersModule storageModule, Context context, Serializer serialiser, ServerEnvironment serverEnvironment) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideServerErrorHandler(context, serialiser, serverEnvironment));
    }
}
