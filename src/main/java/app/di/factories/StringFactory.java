/*
 * Supplies a String, the user agent the module's provideUserAgent returns for a Context. get()
 * resolves the Context each time, and a null from the module throws NullPointerException instead
 * of being returned.
 */
package app.di.factories;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StringFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final ApiModule module;

    public StringFactory(ApiModule apiModule, Provider<Context> context) {
        this.module = apiModule;
        this.contextProvider = context;
    }

    public static StringFactory create(ApiModule apiModule, Provider<Context> context) {
        return new StringFactory(apiModule, context);
    }

    public static String provideString(ApiModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideUserAgent(context));
    }

    @Override
    public String get() {
        return provideString(this.module, this.contextProvider.get());
    }
}
