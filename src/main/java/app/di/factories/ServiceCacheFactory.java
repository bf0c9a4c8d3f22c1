package app.di.factories;

import app.serialization.Serializer;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

import analytics.AnalyticsTracker;

import network.error.ErrorResponseConverter;

import dagger.internal.Preconditions;

/**
 * Builds the ErrorResponseConverter through provideChannelServicesErrorConverter. It uses the same
 * inputs as the other converter factories; only the module method and result type differ.
 */
public final class ServiceCacheFactory implements Provider {
    private final ApiModule module;
    private final Provider<Serializer> configProvider;
    private final Provider<BehaviorSubject<Boolean>> flagProvider;
    /**
     * Supplies the AnalyticsTracker, which is passed last.
     */
    private final Provider<AnalyticsTracker> retrofitProvider;

    public ServiceCacheFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.configProvider = serializer;
        this.flagProvider = behaviorSubject;
        this.retrofitProvider = analyticsTracker;
    }

    public static ServiceCacheFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        return new ServiceCacheFactory(apiModule, serializer, behaviorSubject, analyticsTracker);
    }

    public static ErrorResponseConverter provideServiceCache(ApiModule module, Serializer config, BehaviorSubject<Boolean> flag, AnalyticsTracker retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideErrorConverter(config, flag, retrofit));
    }

    @Override
    public ErrorResponseConverter get() {
        return provideServiceCache(this.module, this.configProvider.get(), this.flagProvider.get(), this.retrofitProvider.get());
    }
}
