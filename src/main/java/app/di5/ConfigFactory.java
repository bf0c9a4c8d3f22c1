package app.di5;

import accountopening.StepNavigator;
import analytics.AnalyticsTracker;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the providers and resolves all of them on every get(). Field names do not match their
 * types, for example analyticsTrackerProvider holds the scheduler, so keep arguments in position
 * order when wiring it.
 */
public final class ConfigFactory implements Provider {
    private final NtbApplicationModule module;
    private final Provider<p00.u_2> analyticsTrackerProvider;
    private final Provider<NtbRepository> ntbRepositoryProvider;
    private final Provider<NtbTokenManager> scheduleProvider;
    private final Provider<AnalyticsTracker> observerOnUIProvider;
    private final Provider<q10.a_2<String>> loggerProvider;

    public ConfigFactory(final NtbApplicationModule module, final Provider<p00.u_2> analyticsTrackerProvider, final Provider<NtbRepository> ntbRepositoryProvider, final Provider<NtbTokenManager> scheduleProvider, final Provider<AnalyticsTracker> observerOnUIProvider, final Provider<q10.a_2<String>> loggerProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.ntbRepositoryProvider = ntbRepositoryProvider;
        this.scheduleProvider = scheduleProvider;
        this.observerOnUIProvider = observerOnUIProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Only stores the providers; none is called until get().
     */
    public static ConfigFactory create(final NtbApplicationModule module, final Provider<p00.u_2> analyticsTrackerProvider, final Provider<NtbRepository> ntbRepositoryProvider, final Provider<NtbTokenManager> scheduleProvider, final Provider<AnalyticsTracker> observerOnUIProvider, final Provider<q10.a_2<String>> loggerProvider) {
        return new ConfigFactory(module, analyticsTrackerProvider, ntbRepositoryProvider, scheduleProvider, observerOnUIProvider, loggerProvider);
    }

    /**
     * For callers that already hold instances. Arguments reach provideApplicationFlowNavigator in
     * the same order they arrive here.
     */
    public static StepNavigator provideConfig(final NtbApplicationModule module, final p00.u_2 analyticsTrackerProvider, final NtbRepository ntbRepositoryProvider, final NtbTokenManager scheduleProvider, final AnalyticsTracker observerOnUIProvider, final q10.a_2<String> loggerProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideApplicationFlowNavigator(analyticsTrackerProvider, ntbRepositoryProvider, scheduleProvider, observerOnUIProvider, loggerProvider));
    }

    @Override
    public StepNavigator get() {
        // Calls each provider once per get() and asks the module again; this class keeps no
        // earlier navigator.
        return provideConfig(module, analyticsTrackerProvider.get(), ntbRepositoryProvider.get(), scheduleProvider.get(), observerOnUIProvider.get(), loggerProvider.get());
    }
}
