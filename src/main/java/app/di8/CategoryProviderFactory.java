/*
 * Produces an EncryptedRepository from ObservablePreferences, a StringCipher and a Serializer by
 * delegating to CoreModule.provideEncryptedRepository. The providers are stored at construction
 * and only queried inside get(), which forwards their results through the static provideCategory
 * helper.
 */
package app.di8;

import app.common.ObservablePreferences;
import app.encryption.StringCipher;
import app.security.EncryptedRepository;
import app.serialization.Serializer;

import javax.inject.Provider;

public final class CategoryProviderFactory implements Provider {
    private final CoreModule module;
    private final Provider<ObservablePreferences> settingsProvider;
    private final Provider<StringCipher> cacheProvider;
    private final Provider<Serializer> helperProvider;

    public CategoryProviderFactory(CoreModule module, Provider<ObservablePreferences> provider, Provider<StringCipher> provider2, Provider<Serializer> provider3) {
        this.module = module;
        this.settingsProvider = provider;
        this.cacheProvider = provider2;
        this.helperProvider = provider3;
    }

    public static CategoryProviderFactory create(CoreModule coreModule, Provider<ObservablePreferences> provider, Provider<StringCipher> provider2, Provider<Serializer> provider3) {
        return new CategoryProviderFactory(coreModule, provider, provider2, provider3);
    }

    public static EncryptedRepository provideCategory(CoreModule coreModule, ObservablePreferences observablePreferences, StringCipher encryption, Serializer serializer) {
        // Delegates to provideEncryptedRepository with the three arguments in the order received.
        // A null result becomes a NullPointerException rather than being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(coreModule.provideEncryptedRepository(observablePreferences, encryption, serializer));
    }

    @Override
    public EncryptedRepository get() {
        // All three providers are asked on every call; nothing is cached in this class.
        return provideCategory(this.module, this.settingsProvider.get(), this.cacheProvider.get(), this.helperProvider.get());
    }
}
