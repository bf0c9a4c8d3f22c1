/*
 * Exposes the module's isMockEnabled() as a Boolean, reading it again on every get() call.
 */
package app.di.factories;

import javax.inject.Provider;

public final class FlagFactory implements Provider {
    private final ApiModule module;

    public FlagFactory(ApiModule apiModule) {
        this.module = apiModule;
    }

    public static FlagFactory create(ApiModule apiModule) {
        return new FlagFactory(apiModule);
    }

    public static boolean provideFlag(ApiModule module) {
        return module.isMockEnabled();
    }

    @Override
    public Boolean get() {
        // Autoboxes the primitive, so this never returns null.
        return provideFlag(this.module);
    }
}
