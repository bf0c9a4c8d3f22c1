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
    private final NtbApplicationIdModule module;
    /**
     * Field names do not follow the types they hold, so match them by position. contextProvider
     * holds NtbRepository, settingsProvider AnalyticsTracker, clockProvider Scheduler, analyticsProvider
     * UserRepository and featureFlagProvider NtbTokenManager.
     */
    private final Provider<NtbRepository> contextProvider;
    private final Provider<AnalyticsTracker> settingsProvider;
    private final Provider<Scheduler> clockProvider;
    private final Provider<UserRepository> analyticsProvider;
    private final Provider<NtbTokenManager> featureFlagProvider;
    private final Provider<BehaviorSubject<String>> stringProvider;

    public NtbApplicationIdModule_ProvideStepNavigatorFactory(NtbApplicationIdModule module,
               Provider<NtbRepository> contextProvider,
               Provider<AnalyticsTracker> settingsProvider,
               Provider<Scheduler> clockProvider,
               Provider<UserRepository> analyticsProvider,
               Provider<NtbTokenManager> featureFlagProvider,
               Provider<BehaviorSubject<String>> stringProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.stringProvider = stringProvider;
    }

    public static NtbApplicationIdModule_ProvideStepNavigatorFactory create(NtbApplicationIdModule module,
                                    Provider<NtbRepository> contextProvider,
                                    Provider<AnalyticsTracker> settingsProvider,
                                    Provider<Scheduler> clockProvider,
                                    Provider<UserRepository> analyticsProvider,
                                    Provider<NtbTokenManager> featureFlagProvider,
                                    Provider<BehaviorSubject<String>> stringProvider
    ) {
        return new NtbApplicationIdModule_ProvideStepNavigatorFactory(module, contextProvider, settingsProvider, clockProvider, analyticsProvider, featureFlagProvider, stringProvider);
    }

    /**
     * Parameters bind by position, and provideStepNavigator receives them in declared order. The
     * StepNavigator it returns is checked with checkNotNullFromProvides.
     */
    public static StepNavigator provideStepNavigator(NtbApplicationIdModule module,
                                              NtbRepository instance,
                                              AnalyticsTracker context,
                                              Scheduler settings,
                                              UserRepository repository,
                                              NtbTokenManager clock,
                                              BehaviorSubject<String> analytics
    ) {
        return Preconditions.checkNotNullFromProvides(module.provideStepNavigator(instance, context, settings, repository, clock, analytics));
    }

    @Override
    public StepNavigator get() {
        // The order of the get() calls matches provideConfig's parameter list, so changing one
        // means changing the other.
        return provideStepNavigator(module, contextProvider.get(), settingsProvider.get(), clockProvider.get(), analyticsProvider.get(), featureFlagProvider.get(), stringProvider.get());
    }

}
