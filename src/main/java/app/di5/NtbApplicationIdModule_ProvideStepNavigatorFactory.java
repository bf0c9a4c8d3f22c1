/*
 * Wires StepNavigator creation into the graph. The component stores the module and six providers
 * through create or the constructor. No navigator exists until get() is called, and each get()
 * pulls one value from every provider and hands them to the static provideStepNavigator, which
 * asks the module. The static method can also be called directly with plain values, bypassing the
 * providers.
 */
package app.di5;

import accountopening.StepNavigator;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies a StepNavigator through the module's provideStepNavigator. Each get() reads all six
 * providers and calls the module again, because this class caches nothing.
 */
public final class NtbApplicationIdModule_ProvideStepNavigatorFactory implements Provider<StepNavigator> {
    /**
     * The module that actually builds the navigator. It is passed unchanged to
     * provideStepNavigator on every get().
     */
    private final NtbApplicationIdModule module;
    private final Provider<NtbRepository> ntbRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * The only Scheduler dependency, read third in get() to match its third place in
     * provideStepNavigator.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<NtbTokenManager> ntbTokenManagerProvider;
    /**
     * Read last in get(). If it hands out one shared subject, every navigator built here receives
     * that same subject.
     */
    private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

    /**
     * Stores the providers without calling any of them, so building this factory resolves nothing.
     * A null provider fails only when get() reads it.
     */
    public NtbApplicationIdModule_ProvideStepNavigatorFactory(NtbApplicationIdModule module,
               Provider<NtbRepository> ntbRepositoryProvider,
               Provider<AnalyticsTracker> analyticsProvider,
               Provider<Scheduler> ioSchedulerProvider,
               Provider<UserRepository> userRepositoryProvider,
               Provider<NtbTokenManager> ntbTokenManagerProvider,
               Provider<BehaviorSubject<String>> applicationIdSubjectProvider
    ) {
        this.module = module;
        this.ntbRepositoryProvider = ntbRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.ntbTokenManagerProvider = ntbTokenManagerProvider;
        this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    }

    /**
     * Mirrors the constructor's parameters and order. A component may use either.
     */
    public static NtbApplicationIdModule_ProvideStepNavigatorFactory create(NtbApplicationIdModule module,
                                    Provider<NtbRepository> ntbRepositoryProvider,
                                    Provider<AnalyticsTracker> analyticsProvider,
                                    Provider<Scheduler> ioSchedulerProvider,
                                    Provider<UserRepository> userRepositoryProvider,
                                    Provider<NtbTokenManager> ntbTokenManagerProvider,
                                    Provider<BehaviorSubject<String>> applicationIdSubjectProvider
    ) {
        return new NtbApplicationIdModule_ProvideStepNavigatorFactory(module, ntbRepositoryProvider, analyticsProvider, ioSchedulerProvider, userRepositoryProvider, ntbTokenManagerProvider, applicationIdSubjectProvider);
    }

    /**
     * The module's provideStepNavigator receives the parameters in declared order. The
     * StepNavigator it returns is checked with checkNotNullFromProvides.
     */
    public static StepNavigator provideStepNavigator(NtbApplicationIdModule module,
                                              NtbRepository ntbRepository,
                                              AnalyticsTracker analytics,
                                              Scheduler ioScheduler,
                                              UserRepository userRepository,
                                              NtbTokenManager ntbTokenManager,
                                              BehaviorSubject<String> applicationIdSubject
    ) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
        // null navigator fails here rather than at its first use.
        return Preconditions.checkNotNullFromProvides(module.provideStepNavigator(ntbRepository, analytics, ioScheduler, userRepository, ntbTokenManager, applicationIdSubject));
    }

    /**
     * Java evaluates the arguments left to right, so ntbRepositoryProvider is read first. An
     * exception from any provider stops the call before the module is reached.
     */
    @Override
    public StepNavigator get() {
        // The order of the get() calls matches provideStepNavigator's parameter list, so changing one
        // means changing the other.
        return provideStepNavigator(module, ntbRepositoryProvider.get(), analyticsProvider.get(), ioSchedulerProvider.get(), userRepositoryProvider.get(), ntbTokenManagerProvider.get(), applicationIdSubjectProvider.get());
    }

}
