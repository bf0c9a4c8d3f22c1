/*
 * Builds a SecurityLevelPresenter by resolving a security settings data source, an error handler,
 * a scheduler and an analytics tracker from their providers. These are passed to the module's
 * createChannelSecurityPresenter. The static provide method holds that call and the null check, so
 * it can also be used with dependencies that are already resolved.
 */
package app.di.security;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.registeredapps.SecurityLevelPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import securitysettings.data.SecuritySettingsDataSource;

public final class CacheFactory implements Provider<SecurityLevelPresenter> {
    private final ChannelSecurityPresenterProvider module;

    private final Provider<SecuritySettingsDataSource> dataSourceProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public CacheFactory(ChannelSecurityPresenterProvider module, Provider<SecuritySettingsDataSource> dataSourceProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<Scheduler> schedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public SecurityLevelPresenter get() {
        // The providers are resolved on every get, so no instance is shared between presenters
        // unless a provider itself reuses one.
        return provideSecurityLevelPresenter(module, dataSourceProvider.get(), errorHandlerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
    }

    public static SecurityLevelPresenter provideSecurityLevelPresenter(ChannelSecurityPresenterProvider module, SecuritySettingsDataSource dataSource, DefaultErrorHandler errorHandler, Scheduler scheduler, AnalyticsTracker analyticsTracker) {
        // A null presenter from the module throws a NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(module.createChannelSecurityPresenter(dataSource, errorHandler, scheduler, analyticsTracker));
    }
}
