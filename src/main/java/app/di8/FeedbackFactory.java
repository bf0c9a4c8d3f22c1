/*
 * Produces a FeedbackService from a ChannelServicesAPI and an AnalyticsTracker via
 * ServiceModule.provideFeedbackService. Its shape matches ExchangeRateFactory, differing only in
 * the module method called.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.feedback.FeedbackService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class FeedbackFactory implements Provider {
    private final ServiceModule module;
    private final Provider<ChannelServicesAPI> apiProvider;
    private final Provider<AnalyticsTracker> converterProvider;

    public FeedbackFactory(ServiceModule serviceModule, Provider<ChannelServicesAPI> provider, Provider<AnalyticsTracker> provider2) {
        this.module = serviceModule;
        this.apiProvider = provider;
        this.converterProvider = provider2;
    }

    public static FeedbackFactory create(ServiceModule serviceModule, Provider<ChannelServicesAPI> provider, Provider<AnalyticsTracker> provider2) {
        return new FeedbackFactory(serviceModule, provider, provider2);
    }

    public static FeedbackService provideFeedback(ServiceModule serviceModule, ChannelServicesAPI channelServicesAPI, AnalyticsTracker converter) {
        // checkNotNullFromProvides throws a NullPointerException if provideFeedbackService yields
        // null. Callers get either a service or an exception.
        return dagger.internal.Preconditions.checkNotNullFromProvides(serviceModule.provideFeedbackService(channelServicesAPI, converter));
    }

    @Override
    public FeedbackService get() {
        // Both providers are asked anew on each call, the API first.
        return provideFeedback(this.module, this.apiProvider.get(), this.converterProvider.get());
    }
}
