/*
 * Exposes the module's getThrottleLimit() as an Integer, read anew on each get() and boxed from
 * int, so it is never null.
 */
package app.di.factories;

import javax.inject.Provider;

public final class IntegerValueFactory implements Provider {
    private final ApiModule module;

    public IntegerValueFactory(ApiModule apiModule) {
        this.module = apiModule;
    }

    public static IntegerValueFactory create(ApiModule apiModule) {
        return new IntegerValueFactory(apiModule);
    }

    public static int provideInteger(ApiModule module) {
        return module.getThrottleLimit();
    }

    @Override
    public Integer get() {
        return provideInteger(this.module);
    }
}
