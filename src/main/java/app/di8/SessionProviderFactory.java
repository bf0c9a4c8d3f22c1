/*
 * Produces a Cache by passing a Serializer to CoreModule.provideCache. The Serializer provider is
 * queried only inside get().
 */
package app.di8;

import app.cache.Cache;
import app.serialization.Serializer;

import javax.inject.Provider;

public final class SessionProviderFactory implements Provider {
    private final CoreModule module;
    private final Provider<Serializer> helperProvider;

    public SessionProviderFactory(CoreModule module, Provider<Serializer> provider) {
        this.module = module;
        this.helperProvider = provider;
    }

    public static SessionProviderFactory create(CoreModule coreModule, Provider<Serializer> provider) {
        return new SessionProviderFactory(coreModule, provider);
    }

    public static Cache provideSession(CoreModule coreModule, Serializer serializer) {
        // A null Cache from the module becomes a NullPointerException through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(coreModule.provideCache(serializer));
    }

    @Override
    public Cache get() {
        // Asks the Serializer provider on every call.
        return provideSession(this.module, this.helperProvider.get());
    }
}
