/*
 * Builds a StepNavigator from NtbApplicationModule. The constructor or create() stores the module
 * and five dependency providers. get() takes one value from each provider and passes them, with
 * the module, to the static provideApplicationFlowNavigator, which calls the module and rejects a
 * null result.
 */
package app.di5;

import accountopening.StepNavigator;
import analytics.AnalyticsTracker;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the providers and resolves all of them on every get().
 */
public final class NtbApplicationModule_ProvideApplicationFlowNavigatorFactory implements Provider {
    /**
     * Called on every get(). Only resolved values reach it, never the providers themselves.
     */
    private final NtbApplicationModule module;
    private final Provider<io.reactivex.Scheduler> ioSchedulerProvider;
    private final Provider<NtbRepository> ntbRepositoryProvider;
    private final Provider<NtbTokenManager> ntbTokenManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<reactive.subject.BehaviorSubject<String>> applicationIdSubjectProvider;

    /**
     * Providers are stored, not resolved, so constructing this factory creates none of its
     * dependencies.
     */
    public NtbApplicationModule_ProvideApplicationFlowNavigatorFactory(final NtbApplicationModule module, final Provider<io.reactivex.Scheduler> ioSchedulerProvider, final Provider<NtbRepository> ntbRepositoryProvider, final Provider<NtbTokenManager> ntbTokenManagerProvider, final Provider<AnalyticsTracker> analyticsProvider, final Provider<reactive.subject.BehaviorSubject<String>> applicationIdSubjectProvider) {
        this.module = module;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.ntbRepositoryProvider = ntbRepositoryProvider;
        this.ntbTokenManagerProvider = ntbTokenManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    }

    /**
     * Same effect as the constructor, offered as a static method for callers that build factories
     * through create().
     */
    public static NtbApplicationModule_ProvideApplicationFlowNavigatorFactory create(final NtbApplicationModule module, final Provider<io.reactivex.Scheduler> ioSchedulerProvider, final Provider<NtbRepository> ntbRepositoryProvider, final Provider<NtbTokenManager> ntbTokenManagerProvider, final Provider<AnalyticsTracker> analyticsProvider, final Provider<reactive.subject.BehaviorSubject<String>> applicationIdSubjectProvider) {
        return new NtbApplicationModule_ProvideApplicationFlowNavigatorFactory(module, ioSchedulerProvider, ntbRepositoryProvider, ntbTokenManagerProvider, analyticsProvider, applicationIdSubjectProvider);
    }

    /**
     * Arguments go to the module in the order received. A null StepNavigator from the module
     * throws NullPointerException.
     */
    public static StepNavigator provideApplicationFlowNavigator(final NtbApplicationModule module, final io.reactivex.Scheduler ioScheduler, final NtbRepository ntbRepository, final NtbTokenManager ntbTokenManager, final AnalyticsTracker analytics, final reactive.subject.BehaviorSubject<String> applicationIdSubject) {
        return Preconditions.checkNotNullFromProvides(module.provideApplicationFlowNavigator(ioScheduler, ntbRepository, ntbTokenManager, analytics, applicationIdSubject));
    }

    /**
     * Overrides the raw Provider.get(), whose erased return type is Object. The StepNavigator
     * return type is visible only to code that holds this class type.
     */
    @Override
    public StepNavigator get() {
        // Java evaluates arguments left to right, so ioSchedulerProvider is read first and
        // applicationIdSubjectProvider last. If one provider throws, the later ones and the module
        // are not called.
        return provideApplicationFlowNavigator(module, ioSchedulerProvider.get(), ntbRepositoryProvider.get(), ntbTokenManagerProvider.get(), analyticsProvider.get(), applicationIdSubjectProvider.get());
    }
}
