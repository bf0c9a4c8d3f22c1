/*
 * Supplies a TamErrorConverter from the module's provideTamErrorConverter, given the same
 * Serializer, BehaviorSubject<Boolean> and AnalyticsTracker inputs as the other converter
 * factories. get() calls the three providers in that order each time, and provideTamErrorConverter
 * throws NullPointerException if the module returns null.
 */
package app.di.factories;

import com.valrevan.service.api.TamErrorConverter;

import app.serialization.Serializer;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

public final class TamErrorConverterFactory implements Provider {
    private final ApiModule module;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Serializer> serializerProvider;
    private final Provider<BehaviorSubject<Boolean>> sslExceptionProvider;

    /**
     * Constructor order is serializer, sslException, analyticsTracker, not the field order; each
     * type is distinct, so a swap fails to compile.
     */
    public TamErrorConverterFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.serializerProvider = serializer;
        this.sslExceptionProvider = sslException;
        this.analyticsTrackerProvider = analyticsTracker;
    }

    public static TamErrorConverterFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        return new TamErrorConverterFactory(apiModule, serializer, sslException, analyticsTracker);
    }

    /**
     * No result is cached, so repeated get() calls each go back to the module.
     */
    public static TamErrorConverter provideTamErrorConverter(ApiModule module, Serializer serializer, BehaviorSubject<Boolean> sslException, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(module.provideTamErrorConverter(serializer, sslException, analyticsTracker));
    }

    @Override
    public TamErrorConverter get() {
        return provideTamErrorConverter(this.module, this.serializerProvider.get(), this.sslExceptionProvider.get(), this.analyticsTrackerProvider.get());
    }
}
