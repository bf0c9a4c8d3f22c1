/*
 * Supplies a NetworkActivityInterceptor, the type the three API factories take, built by the
 * module's provideNetworkActivitiesInterceptor from an AnalyticsTracker.
 */
package app.di.factories;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import app.api.NetworkActivityInterceptor;

import dagger.internal.Preconditions;

public final class PreferencesFactory implements Provider {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final ApiModule module;

    public PreferencesFactory(ApiModule apiModule, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.analyticsTrackerProvider = analyticsTracker;
    }

    public static PreferencesFactory create(ApiModule apiModule, Provider<AnalyticsTracker> analyticsTracker) {
        return new PreferencesFactory(apiModule, analyticsTracker);
    }

    public static NetworkActivityInterceptor providePreferences(ApiModule module, AnalyticsTracker analyticsTracker) {
        // A null from the module throws NullPointerException here, and each get() resolves the
        // tracker and asks the module again.
        return Preconditions.checkNotNullFromProvides(module.provideNetworkActivitiesInterceptor(analyticsTracker));
    }

    @Override
    public NetworkActivityInterceptor get() {
        return providePreferences(this.module, this.analyticsTrackerProvider.get());
    }
}
