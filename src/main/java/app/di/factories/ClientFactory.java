/*
 * Supplies an AkamaiInterceptor built by the module's provideAkamaiInterceptor from a Context, an
 * AnalyticsTracker and a StateSource. get() resolves the three providers on each call, and
 * provideClient throws NullPointerException if the module returns null.
 */
package app.di.factories;

import android.content.Context;

import analytics.AnalyticsTracker;

import akamai.AkamaiInterceptor;

import app.common.StateSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final ApiModule module;
    private final Provider<StateSource> stateSourceProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Parameter order is context, analyticsTracker, stateSource, the same order provideClient and
     * the module take, while the fields are declared in another order.
     */
    public ClientFactory(ApiModule apiModule, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker, Provider<StateSource> stateSource) {
        this.module = apiModule;
        this.contextProvider = context;
        this.analyticsTrackerProvider = analyticsTracker;
        this.stateSourceProvider = stateSource;
    }

    public static ClientFactory create(ApiModule apiModule, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker, Provider<StateSource> stateSource) {
        return new ClientFactory(apiModule, context, analyticsTracker, stateSource);
    }

    public static AkamaiInterceptor provideClient(ApiModule module, Context context, AnalyticsTracker analyticsTracker, StateSource stateSource) {
        return Preconditions.checkNotNullFromProvides(module.provideAkamaiInterceptor(context, analyticsTracker, stateSource));
    }

    @Override
    public AkamaiInterceptor get() {
        // No instance is cached; every call goes back to the module.
        return provideClient(this.module, this.contextProvider.get(), this.analyticsTrackerProvider.get(), this.stateSourceProvider.get());
    }
}
