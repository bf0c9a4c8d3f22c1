/*
 * Supplies a LaunchTracker by passing a StateSource and a Navigator to
 * AppModule2.provideScreenshotPolicy. It resolves both providers only when get() is called.
 */
package app.di8;

import app.common.StateSource;
import app.navigation2.Navigator;
import app.resources.LaunchTracker;

import javax.inject.Provider;

public final class ConfigFactory implements Provider {
    private final AppModule2 module;
    private final Provider<StateSource> contextProvider;
    private final Provider<Navigator> resolverProvider;

    public ConfigFactory(AppModule2 appModule2, Provider<StateSource> provider, Provider<Navigator> provider2) {
        this.module = appModule2;
        this.contextProvider = provider;
        this.resolverProvider = provider2;
    }

    public static ConfigFactory create(AppModule2 appModule2, Provider<StateSource> provider, Provider<Navigator> provider2) {
        return new ConfigFactory(appModule2, provider, provider2);
    }

    public static LaunchTracker provideConfig(AppModule2 appModule2, StateSource contextHolder, Navigator navigator) {
        // The module method's name differs from this helper's name, but the call is a plain
        // pass-through. A null return is turned into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule2.provideScreenshotPolicy(contextHolder, navigator));
    }

    @Override
    public LaunchTracker get() {
        return provideConfig(this.module, this.contextProvider.get(), this.resolverProvider.get());
    }
}
