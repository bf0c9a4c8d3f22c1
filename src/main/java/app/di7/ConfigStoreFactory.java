package app.di7;

import android.content.Context;

import auth.errors.ErrorMessageHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unlike the static-only factories beside it, this one is instantiated.
 */
public final class ConfigStoreFactory implements Provider<ErrorMessageHandler> {

    private final ServiceProvidersModule module;
    private final Provider<Context> contextProvider;

    public ConfigStoreFactory(ServiceProvidersModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConfigStoreFactory create(ServiceProvidersModule module, Provider<Context> contextProvider) {
        return new ConfigStoreFactory(module, contextProvider);
    }

    /**
     * A null from provideErrorMessageHandler throws NullPointerException.
     */
    public static ErrorMessageHandler provideConfigStore(ServiceProvidersModule storageModule, Context context) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideErrorMessageHandler(context));
    }

    /**
     * Each get() reads the context provider again and asks the module for a new handler.
     */
    @Override
    public ErrorMessageHandler get() {
        return provideConfigStore(module, contextProvider.get());
    }
}
