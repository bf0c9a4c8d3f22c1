/*
 * Supplies an EnvironmentProvider built by AppModule2 from an Android Context. get() takes a
 * Context from the stored provider and delegates to the static provideContextService. No value is
 * kept between calls.
 */
package app.di8;

import android.content.Context;

import app.session.EnvironmentProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextServiceFactory3 implements Provider<EnvironmentProvider> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;


    public ContextServiceFactory3(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory3 create(AppModule2 module, Provider<Context> contextProvider){
        return new ContextServiceFactory3(module, contextProvider);
    }

    /**
     * Returns the module result after Preconditions.checkNotNullFromProvides.
     */
    public static EnvironmentProvider provideContextService(AppModule2 module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideEnvironmentProvider(context));
    }

    @Override
    public EnvironmentProvider get() {
        // A fresh Context is requested from contextProvider on each call, so the module sees
        // whatever that provider returns at that moment.
        return provideContextService(module, contextProvider.get());
    }
}
