package app.di.factories;

import app.serialization.Serializer;

import errors.ErrorConverter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import reactive.subject.a_2;

import analytics.AnalyticsTracker;

/**
 * Builds the ErrorConverter through provideErrorHandler; the result type, not the class name,
 * shows what it makes.
 */
public final class SessionFactory implements Provider {
    private final ApiModule module;
    private final Provider<Serializer> configProvider;
    private final Provider<a_2<Boolean>> flagProvider;
    /**
     * Supplies the AnalyticsTracker, which is passed third to the module.
     */
    private final Provider<AnalyticsTracker> retrofitProvider;

    public SessionFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<a_2<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.configProvider = serializer;
        this.flagProvider = behaviorSubject;
        this.retrofitProvider = analyticsTracker;
    }

    public static SessionFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<a_2<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        return new SessionFactory(apiModule, serializer, behaviorSubject, analyticsTracker);
    }

    public static ErrorConverter provideSession(ApiModule module, Serializer config, a_2<Boolean> flag, AnalyticsTracker retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideErrorHandler(config, flag, retrofit));
    }

    @Override
    public ErrorConverter get() {
        // All three dependencies are resolved on each call, and nothing is cached.
        return provideSession(this.module, this.configProvider.get(), this.flagProvider.get(), this.retrofitProvider.get());
    }
}
