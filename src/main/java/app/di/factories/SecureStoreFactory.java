/*
 * Supplies an app.service.error.ErrorConverter from the module's provideNewToBankErrorConverter,
 * given a Serializer, a BehaviorSubject<Boolean> and an AnalyticsTracker. get() resolves the three
 * providers per call, and provideSecureStore throws NullPointerException on a null result. This
 * ErrorConverter type is the one NewToBankAPIFactory takes.
 */
package app.di.factories;

import app.serialization.Serializer;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

import analytics.AnalyticsTracker;

import app.service.error.ErrorConverter;

import dagger.internal.Preconditions;

/**
 * Builds the ErrorConverter through provideNewToBankErrorConverter; the result type, not
 * the class name, shows what it makes.
 */
public final class SecureStoreFactory implements Provider {
    private final Provider<Serializer> serializerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final ApiModule module;
    /**
     * Supplies the BehaviorSubject<Boolean>, which is passed second to the module.
     */
    private final Provider<BehaviorSubject<Boolean>> sslExceptionProvider;

    /**
     * Parameters run serializer, sslException, analyticsTracker, matching the module call,
     * although the fields are declared in another order.
     */
    public SecureStoreFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.serializerProvider = serializer;
        this.sslExceptionProvider = sslException;
        this.analyticsTrackerProvider = analyticsTracker;
    }

    public static SecureStoreFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        return new SecureStoreFactory(apiModule, serializer, sslException, analyticsTracker);
    }

    public static ErrorConverter provideSecureStore(ApiModule module, Serializer serializer, BehaviorSubject<Boolean> sslException, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankErrorConverter(serializer, sslException, analyticsTracker));
    }

    @Override
    public ErrorConverter get() {
        // All three providers are called on each get(), left to right, before the module runs.
        return provideSecureStore(this.module, this.serializerProvider.get(), this.sslExceptionProvider.get(), this.analyticsTrackerProvider.get());
    }
}
