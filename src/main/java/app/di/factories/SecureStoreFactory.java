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
    private final Provider<Serializer> configProvider;
    private final Provider<AnalyticsTracker> retrofitProvider;
    private final ApiModule module;
    /**
     * Supplies the BehaviorSubject<Boolean>, which is passed second to the module.
     */
    private final Provider<BehaviorSubject<Boolean>> flagProvider;

    public SecureStoreFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.configProvider = serializer;
        this.flagProvider = behaviorSubject;
        this.retrofitProvider = analyticsTracker;
    }

    public static SecureStoreFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<BehaviorSubject<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        return new SecureStoreFactory(apiModule, serializer, behaviorSubject, analyticsTracker);
    }

    public static ErrorConverter provideSecureStore(ApiModule module, Serializer config, BehaviorSubject<Boolean> flag, AnalyticsTracker retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankErrorConverter(config, flag, retrofit));
    }

    @Override
    public ErrorConverter get() {
        return provideSecureStore(this.module, this.configProvider.get(), this.flagProvider.get(), this.retrofitProvider.get());
    }
}
