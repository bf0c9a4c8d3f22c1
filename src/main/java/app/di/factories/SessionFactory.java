/*
 * Supplies an errors.ErrorConverter, the type ApigeeAPIFactory takes, built by the module's
 * provideErrorHandler from a Serializer, a BehaviorSubject<Boolean> and an AnalyticsTracker. Every
 * get() resolves the three providers and asks the module again; a null result throws
 * NullPointerException.
 */
package app.di.factories;

import app.serialization.Serializer;

import errors.ErrorConverter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

import analytics.AnalyticsTracker;

/**
 * errors.ErrorConverter here is a different import from the app.service.error.ErrorConverter that
 * SecureStoreFactory returns, though both share the simple name.
 */
public final class SessionFactory implements Provider {
    private final ApiModule module;
    private final Provider<Serializer> serializerProvider;
    private final Provider<BehaviorSubject<Boolean>> sslExceptionProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SessionFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.serializerProvider = serializer;
        this.sslExceptionProvider = sslException;
        this.analyticsTrackerProvider = analyticsTracker;
    }

    public static SessionFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> sslException, Provider<AnalyticsTracker> analyticsTracker) {
        return new SessionFactory(apiModule, serializer, sslException, analyticsTracker);
    }

    public static ErrorConverter provideSession(ApiModule module, Serializer serializer, BehaviorSubject<Boolean> sslException, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(module.provideErrorHandler(serializer, sslException, analyticsTracker));
    }

    @Override
    public ErrorConverter get() {
        // Providers are called left to right: serializer, sslException, analyticsTracker.
        return provideSession(this.module, this.serializerProvider.get(), this.sslExceptionProvider.get(), this.analyticsTrackerProvider.get());
    }
}
