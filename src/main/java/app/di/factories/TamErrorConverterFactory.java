package app.di.factories;

import com.valrevan.service.api.TamErrorConverter;

import app.serialization.Serializer;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import reactive.subject.a_2;

/**
 * Builds the TamErrorConverter through provideTamErrorConverter from the same three inputs as the
 * other error converter factories.
 */
public final class TamErrorConverterFactory implements Provider {
    private final ApiModule module;
    /**
     * Supplies the AnalyticsTracker, which is passed last to the module.
     */
    private final Provider<AnalyticsTracker> retrofitProvider;
    private final Provider<Serializer> configProvider;
    private final Provider<a_2<Boolean>> flagProvider;

    public TamErrorConverterFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<a_2<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.configProvider = serializer;
        this.flagProvider = behaviorSubject;
        this.retrofitProvider = analyticsTracker;
    }

    public static TamErrorConverterFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<a_2<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        return new TamErrorConverterFactory(apiModule, serializer, behaviorSubject, analyticsTracker);
    }

    public static TamErrorConverter provideTamErrorConverter(ApiModule module, Serializer config, a_2<Boolean> flag, AnalyticsTracker retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideTamErrorConverter(config, flag, retrofit));
    }

    @Override
    public TamErrorConverter get() {
        // Every dependency is resolved again on each call, and nothing is cached here.
        return provideTamErrorConverter(this.module, this.configProvider.get(), this.flagProvider.get(), this.retrofitProvider.get());
    }
}
