package app.di.factories;

import app.core.NtbTokenManager;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import network.auth.TokenAuthenticator;

import n00.a_2;

import o00.c_2;

import o00.b_2;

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
     * a_2 here is n00.a_2, not the reactive.subject.a_2 used by the converter factories.
     */
    public static TokenAuthenticator provideStore(ApiModule module, a_2<NtbTokenManager> source, a_2<NtbRepository> deviceInfo) {
        return c_2.d(module.provideNewToBankAuthenticator(source, deviceInfo));
    }

    @Override
    public TokenAuthenticator get() {
        // Hands the providers themselves to b_2.a; this method never calls get() on them.
        return provideStore(this.module, b_2.a(this.providerSource), b_2.a(this.sourceProvider));
    }
}
