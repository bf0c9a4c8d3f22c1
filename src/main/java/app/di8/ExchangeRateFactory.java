/*
 * Produces an ExchangeRateService by giving ServiceModule.provideExchangeRateService a
 * ChannelServicesAPI and an AnalyticsTracker. FeedbackFactory takes the same two inputs from the
 * same module.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.exchangerate.ExchangeRateService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class ExchangeRateFactory implements Provider {
    private final ServiceModule module;
    private final Provider<ChannelServicesAPI> apiProvider;
    private final Provider<AnalyticsTracker> converterProvider;

    public ExchangeRateFactory(ServiceModule serviceModule, Provider<ChannelServicesAPI> provider, Provider<AnalyticsTracker> provider2) {
        this.module = serviceModule;
        this.apiProvider = provider;
        this.converterProvider = provider2;
    }

    public static ExchangeRateFactory create(ServiceModule serviceModule, Provider<ChannelServicesAPI> provider, Provider<AnalyticsTracker> provider2) {
        return new ExchangeRateFactory(serviceModule, provider, provider2);
    }

    public static ExchangeRateService provideExchangeRate(ServiceModule serviceModule, ChannelServicesAPI channelServicesAPI, AnalyticsTracker converter) {
        // Arguments pass through in order. A null service from the module becomes a
        // NullPointerException instead of a returned null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(serviceModule.provideExchangeRateService(channelServicesAPI, converter));
    }

    @Override
    public ExchangeRateService get() {
        // Queries the API provider and then the tracker provider on every call; nothing is cached
        // here.
        return provideExchangeRate(this.module, this.apiProvider.get(), this.converterProvider.get());
    }
}
