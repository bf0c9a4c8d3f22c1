package app.di.factories;

import app.core.NtbTokenManager;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import network.auth.TokenAuthenticator;

import dagger.Lazy;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

/**
 * Builds the TokenAuthenticator from lazy NtbTokenManager and NtbRepository handles.
 */
public final class StoreFactory implements Provider {
    private final ApiModule module;
    private final Provider<NtbTokenManager> ntbTokenManagerProvider;
    private final Provider<NtbRepository> ntbRepositoryProvider;

    public StoreFactory(ApiModule apiModule, Provider<NtbTokenManager> ntbTokenManager, Provider<NtbRepository> ntbRepository) {
        this.module = apiModule;
        this.ntbTokenManagerProvider = ntbTokenManager;
        this.ntbRepositoryProvider = ntbRepository;
    }

    public static StoreFactory create(ApiModule apiModule, Provider<NtbTokenManager> ntbTokenManager, Provider<NtbRepository> ntbRepository) {
        return new StoreFactory(apiModule, ntbTokenManager, ntbRepository);
    }

    /**
     * Lazy here is dagger.Lazy, not the reactive.subject.BehaviorSubject used by the converter factories.
     */
    public static TokenAuthenticator provideStore(ApiModule module, Lazy<NtbTokenManager> ntbTokenManager, Lazy<NtbRepository> ntbRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankAuthenticator(ntbTokenManager, ntbRepository));
    }

    @Override
    public TokenAuthenticator get() {
        // Hands the providers themselves to DoubleCheck.lazy; this method never calls get() on them.
        return provideStore(this.module, DoubleCheck.lazy(this.ntbTokenManagerProvider), DoubleCheck.lazy(this.ntbRepositoryProvider));
    }
}
