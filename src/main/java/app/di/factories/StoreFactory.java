package app.di.factories;

import app.core.NtbTokenManager;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import network.auth.TokenAuthenticator;

import dagger.Lazy;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

/**
 * providerSource supplies the NtbTokenManager and sourceProvider the NtbRepository; the two names
 * are easy to swap.
 */
public final class StoreFactory implements Provider {
    private final ApiModule module;
    private final Provider<NtbTokenManager> providerSource;
    private final Provider<NtbRepository> sourceProvider;

    public StoreFactory(ApiModule apiModule, Provider<NtbTokenManager> provider, Provider<NtbRepository> provider2) {
        this.module = apiModule;
        this.providerSource = provider;
        this.sourceProvider = provider2;
    }

    public static StoreFactory create(ApiModule apiModule, Provider<NtbTokenManager> provider, Provider<NtbRepository> provider2) {
        return new StoreFactory(apiModule, provider, provider2);
    }

    /**
     * Lazy here is dagger.Lazy, not the reactive.subject.a_2 used by the converter factories.
     */
    public static TokenAuthenticator provideStore(ApiModule module, Lazy<NtbTokenManager> source, Lazy<NtbRepository> deviceInfo) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankAuthenticator(source, deviceInfo));
    }

    @Override
    public TokenAuthenticator get() {
        // Hands the providers themselves to DoubleCheck.lazy; this method never calls get() on them.
        return provideStore(this.module, DoubleCheck.lazy(this.providerSource), DoubleCheck.lazy(this.sourceProvider));
    }
}
