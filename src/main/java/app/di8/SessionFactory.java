/*
 * Supplies an AccountPreferencesSource built by AppModule3's provideGroupsMigrationRepository from
 * a PreferenceRepository. get() takes one value from the stored provider and delegates to the
 * static provideSession, which rejects a null module result. Nothing is cached, so every get()
 * asks the module again.
 */
package app.di8;

import account.preferences.AccountPreferencesSource;

import app.preference.PreferenceRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SessionFactory implements Provider<AccountPreferencesSource> {
    private final AppModule3 module;
    private final Provider<PreferenceRepository> apiProvider;

    public SessionFactory(AppModule3 module, Provider<PreferenceRepository> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static SessionFactory create(AppModule3 module, Provider<PreferenceRepository> apiProvider){
        return new SessionFactory(module, apiProvider);
    }

    public static AccountPreferencesSource provideSession(AppModule3 module, PreferenceRepository api) {
        return Preconditions.checkNotNullFromProvides(module.provideGroupsMigrationRepository(api));
    }

    @Override
    public AccountPreferencesSource get() {
        return provideSession(module, apiProvider.get());
    }
}
