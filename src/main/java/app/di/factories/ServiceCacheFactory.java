/*
 * Supplies a network.error.ErrorResponseConverter, the type ChannelServicesAPIFactory takes,
 * through the module's provideErrorConverter. get() resolves the serializer, the
 * BehaviorSubject<Boolean> and the tracker on each call, in that order, and a null from the module
 * becomes a NullPointerException.
 */
package app.di.factories;

import app.serialization.Serializer;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

import analytics.AnalyticsTracker;

import network.error.ErrorResponseConverter;

import dagger.internal.Preconditions;

/**
 * Builds the ErrorResponseConverter through provideErrorConverter. It uses the same
 * inputs as the other converter factories; only the module method and result type differ.
 */
public final class ServiceCacheFactory implements Provider {
    private final ApiModule module;
    private final Provider<Serializer> serializerProvider;
    private final Provider<BehaviorSubject<Boolean>> sslExceptionProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Same three inputs, in the same order, as SecureStoreFactory, SessionFactory and
     * TamErrorConverterFactory; each has a distinct type, so a misordered argument fails to
     * compile.
     */
    public ServiceCacheFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.serializerProvider = serializer;
        this.sslExceptionProvider = sslException;
        this.analyticsTrackerProvider = analyticsTracker;
    }

    public static ServiceCacheFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        return new ServiceCacheFactory(apiModule, serializer, sslException, analyticsTracker);
    }

    public static ErrorResponseConverter provideServiceCache(ApiModule module, Serializer serializer, BehaviorSubject<Boolean> sslException, AnalyticsTracker analyticsTracker) {
        // The module method is named provideErrorConverter but returns an ErrorResponseConverter;
        // SessionFactory's provideErrorHandler is the one yielding errors.ErrorConverter.
        return Preconditions.checkNotNullFromProvides(module.provideErrorConverter(serializer, sslException, analyticsTracker));
    }

    @Override
    public ErrorResponseConverter get() {
        return provideServiceCache(this.module, this.serializerProvider.get(), this.sslExceptionProvider.get(), this.analyticsTrackerProvider.get());
    }
}
