/*
 * Produces the TrustedBrowsersPresenter2 for the trusted browsers list screen from the same four
 * inputs, through SecurityPresenterProvider.createSecuritySettingsViewModel.
 */
package app.di.security;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.registeredapps.TrustedBrowsersPresenter2;
import securitysettings.data.SecuritySettingsDataSource;

import javax.inject.Provider;

public final class TrustedBrowsersProviderFactory {
  public static TrustedBrowsersPresenter2 provide(
      SecurityPresenterProvider module,
      SecuritySettingsDataSource repository,
      DefaultErrorHandler errorHandler,
      io.reactivex.Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // A null result from the module method is turned into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createSecuritySettingsViewModel(
            repository, errorHandler, scheduler, analyticsTracker));
  }
}
