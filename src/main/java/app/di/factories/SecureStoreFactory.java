package app.di.factories;

import app.serialization.Serializer;

import javax.inject.Provider;

import reactive.subject.a_2;

import analytics.AnalyticsTracker;

import ntberrors.NewToBankErrorConverter;

import dagger.internal.Preconditions;

/**
 * Builds the NewToBankErrorConverter through provideNewToBankErrorConverter; the result type, not
 * the class name, shows what it makes.
 */
public final class SecureStoreFactory implements Provider {
    private final Provider<Serializer> configProvider;
    private final Provider<AnalyticsTracker> retrofitProvider;
    private final ApiModule module;
    /**
     * Supplies the a_2<Boolean>, which is passed second to the module.
     */
    private final Provider<a_2<Boolean>> flagProvider;

    public SecureStoreFactory(ApiModule apiModule, Provider<Serializer> serializer, Provider<a_2<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        this.module = apiModule;
        this.configProvider = serializer;
        this.flagProvider = behaviorSubject;
        this.retrofitProvider = analyticsTracker;
    }

    public static SecureStoreFactory create(ApiModule apiModule, Provider<Serializer> serializer, Provider<a_2<Boolean>> behaviorSubject, Provider<AnalyticsTracker> analyticsTracker) {
        return new SecureStoreFactory(apiModule, serializer, behaviorSubject, analyticsTracker);
    }

    public static NewToBankErrorConverter provideSecureStore(ApiModule module, Serializer config, a_2<Boolean> flag, AnalyticsTracker retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankErrorConverter(config, flag, retrofit));
    }

    @Override
    public NewToBankErrorConverter get() {
        return provideSecureStore(this.module, this.configProvider.get(), this.flagProvider.get(), this.retrofitProvider.get());
    }
}
