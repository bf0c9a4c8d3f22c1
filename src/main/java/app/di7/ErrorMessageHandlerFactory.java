/*
 * Supplies an ErrorMessageHandler from ServiceProvidersModule in two ways: through the static
 * provideErrorMessageHandler with a ready Context, or as a javax.inject Provider. As a Provider it
 * keeps the module and a Context provider. Each get() fetches a Context and asks the module again,
 * so this class caches nothing. A null result from the module throws NullPointerException.
 */
package app.di7;

import android.content.Context;

import auth.errors.ErrorMessageHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorMessageHandlerFactory implements Provider<ErrorMessageHandler> {

    private final ServiceProvidersModule module;
    private final Provider<Context> contextProvider;

    public ErrorMessageHandlerFactory(ServiceProvidersModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ErrorMessageHandlerFactory create(ServiceProvidersModule module, Provider<Context> contextProvider) {
        return new ErrorMessageHandlerFactory(module, contextProvider);
    }

    public static ErrorMessageHandler provideErrorMessageHandler(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideErrorMessageHandler(context));
    }

    @Override
    public ErrorMessageHandler get() {
        return provideErrorMessageHandler(module, contextProvider.get());
    }
}
