/*
 * Supplies an NtbTokenManager built by AppModule2's provideSessionRepository from an
 * ObservablePreferences, a Cache, a SwitchableCache, an EncryptedRepository and an Android
 * Handler. Five providers and the module are stored at construction. get() resolves each and
 * delegates to the static provideHandlerService, which calls the module and rejects a null result.
 * Nothing is cached, so every get() triggers a fresh module call.
 */
package app.di8;

import android.os.Handler;

import app.cache.Cache;
import app.cache.SwitchableCache;
import app.common.ObservablePreferences;
import app.core.NtbTokenManager;
import app.security.EncryptedRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HandlerServiceFactory implements Provider<NtbTokenManager> {
    private final AppModule2 module;
    private final Provider<ObservablePreferences> accountProvider;

    private final Provider<Cache> featureProvider;

    private final Provider<SwitchableCache> flagProvider;

    private final Provider<EncryptedRepository> clockProvider;

    private final Provider<Handler> handlerProvider;

    public HandlerServiceFactory(AppModule2 module, Provider<ObservablePreferences> accountProvider, Provider<Cache> featureProvider, Provider<SwitchableCache> flagProvider, Provider<EncryptedRepository> clockProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.featureProvider = featureProvider;
        this.flagProvider = flagProvider;
        this.clockProvider = clockProvider;
        this.handlerProvider = handlerProvider;
    }

    public static HandlerServiceFactory create(AppModule2 module, Provider<ObservablePreferences> accountProvider, Provider<Cache> featureProvider, Provider<SwitchableCache> flagProvider, Provider<EncryptedRepository> clockProvider, Provider<Handler> handlerProvider){
        return new HandlerServiceFactory(module, accountProvider, featureProvider, flagProvider, clockProvider, handlerProvider);
    }

    /**
     * The five values are forwarded unchanged and in the same order, with the Handler last.
     */
    public static NtbTokenManager provideHandlerService(AppModule2 module, ObservablePreferences account, Cache features, SwitchableCache timeLimitFeature, EncryptedRepository clock, Handler handler) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionRepository(account, features, timeLimitFeature, clock, handler));
    }

    @Override
    public NtbTokenManager get() {
        // Resolution order follows the argument list, so an exception from an earlier provider
        // leaves the later ones, including the Handler, unasked.
        return provideHandlerService(module, accountProvider.get(), featureProvider.get(), flagProvider.get(), clockProvider.get(), handlerProvider.get());
    }
}
