/*
 * Produces the SecurityActionPresenter for the trusted browsers manage screen by forwarding four
 * dependencies to SecurityPresenterProvider.createSecuritySettingsPresenter.
 */
package app.di.security;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.registeredapps.SecurityActionPresenter;
import securitysettings.data.SecuritySettingsDataSource;

import javax.inject.Provider;

public final class ManageTrustedBrowsersProviderFactory {
  public static SecurityActionPresenter provide(
      SecurityPresenterProvider module,
      SecuritySettingsDataSource repository,
      DefaultErrorHandler errorHandler,
      io.reactivex.Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // injector.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createSecuritySettingsPresenter(
            repository, errorHandler, scheduler, analyticsTracker));
  }
}
