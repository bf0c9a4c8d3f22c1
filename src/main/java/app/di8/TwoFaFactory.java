/*
 * Supplies a TwoFaRepository by passing a TwoFaService, SchedulerProvider, Cache, DeviceId,
 * AnalyticsTracker and DependencyRegistry to AppModule3.provideTwoFaRepository. Providers are kept
 * at construction and resolved only in get(), which forwards the results through the static
 * provideTwoFa helper.
 */
package app.di8;

import com.valrevan.service.api.twofa.TwoFaService;

import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.SchedulerProvider;
import device.DeviceId;
import app.twofa.repository.TwoFaRepository;

import javax.inject.Provider;

public final class TwoFaFactory implements Provider {
    private final AppModule3 module;
    private final Provider<TwoFaService> twoFaServiceProvider;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<Cache> sessionProvider;
    private final Provider<DeviceId> prefsProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<DependencyRegistry> storeProvider;

    /**
     * Stores the six providers and the module without calling anything. A null provider surfaces
     * later as a NullPointerException in get().
     */
    public TwoFaFactory(AppModule3 appModule3, Provider<TwoFaService> provider, Provider<SchedulerProvider> provider2, Provider<Cache> provider3, Provider<DeviceId> provider4, Provider<AnalyticsTracker> provider5, Provider<DependencyRegistry> provider6) {
        this.module = appModule3;
        this.twoFaServiceProvider = provider;
        this.settingsProvider = provider2;
        this.sessionProvider = provider3;
        this.prefsProvider = provider4;
        this.trackerProvider = provider5;
        this.storeProvider = provider6;
    }

    public static TwoFaFactory create(AppModule3 appModule3, Provider<TwoFaService> provider, Provider<SchedulerProvider> provider2, Provider<Cache> provider3, Provider<DeviceId> provider4, Provider<AnalyticsTracker> provider5, Provider<DependencyRegistry> provider6) {
        return new TwoFaFactory(appModule3, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static TwoFaRepository provideTwoFa(AppModule3 appModule3, TwoFaService twoFaService, SchedulerProvider schedulerProvider, Cache session, DeviceId prefs, AnalyticsTracker analyticsTracker, DependencyRegistry dependencyRegistry) {
        // Arguments pass through in the order received, the TwoFaService first and the
        // DependencyRegistry last. A null result raises a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideTwoFaRepository(twoFaService, schedulerProvider, session, prefs, analyticsTracker, dependencyRegistry));
    }

    @Override
    public TwoFaRepository get() {
        // Calls all six providers on every invocation and builds through the module again; this
        // class caches nothing.
        return provideTwoFa(this.module, this.twoFaServiceProvider.get(), this.settingsProvider.get(), this.sessionProvider.get(), this.prefsProvider.get(), this.trackerProvider.get(), this.storeProvider.get());
    }
}
