/*
 * Supplies a ClientIdInterceptor made by the module's provideCommonServiceInterceptor from a
 * Context and a ServerEnvironment. get() resolves both providers each time, and provideConfig
 * rejects a null result with NullPointerException.
 */
package app.di.factories;

import android.content.Context;

import app.core.ServerEnvironment;

import javax.inject.Provider;

import network.auth.ClientIdInterceptor;

import dagger.internal.Preconditions;

public final class ConfigFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final ApiModule module;
    private final Provider<ServerEnvironment> serverEnvironmentProvider;

    public ConfigFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment) {
        this.module = apiModule;
        this.contextProvider = context;
        this.serverEnvironmentProvider = serverEnvironment;
    }

    public static ConfigFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment) {
        return new ConfigFactory(apiModule, context, serverEnvironment);
    }

    public static ClientIdInterceptor provideConfig(ApiModule module, Context context, ServerEnvironment serverEnvironment) {
        // The module's method name differs from both this class and its result type; the returned
        // ClientIdInterceptor is the type the three API factories take.
        return Preconditions.checkNotNullFromProvides(module.provideCommonServiceInterceptor(context, serverEnvironment));
    }

    @Override
    public ClientIdInterceptor get() {
        return provideConfig(this.module, this.contextProvider.get(), this.serverEnvironmentProvider.get());
    }
}
