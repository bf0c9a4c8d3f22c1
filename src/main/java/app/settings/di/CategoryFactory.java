package app.settings.di;

import account.settings.SettingsPresenter;
import analytics.AnalyticsTracker;
import app.location.LocationConsent;
import dagger.internal.Preconditions;
import p00.u_2;

public final class CategoryFactory {
  /**
   * Forwards to the module's provideLocationServicesPresenter and returns the result after passing
   * it through Preconditions.checkNotNullFromProvides.
   */
  public static SettingsPresenter create(LocationServicesModule module,
      LocationConsent locationConsent, AnalyticsTracker analyticsTracker, u_2 scheduler) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationServicesPresenter(locationConsent, analyticsTracker, scheduler));
  }
}
