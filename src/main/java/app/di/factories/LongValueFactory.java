/*
 * Exposes the module's getTimeoutSeconds() as a Long, read anew on each get(); boxing the
 * primitive long means the result is never null.
 */
package app.di.factories;

import javax.inject.Provider;

public final class LongValueFactory implements Provider {
    private final ApiModule module;

    public LongValueFactory(ApiModule apiModule) {
        this.module = apiModule;
    }

    public static LongValueFactory create(ApiModule apiModule) {
        return new LongValueFactory(apiModule);
    }

    public static long provideLong(ApiModule module) {
        return module.getTimeoutSeconds();
    }

    @Override
    public Long get() {
        return provideLong(this.module);
    }
}
