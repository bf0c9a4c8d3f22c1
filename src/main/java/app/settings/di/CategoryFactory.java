package app.settings.di;

import account.settings.SettingsPresenter;
import analytics.AnalyticsTracker;
import app.location.LocationConsent;
import o00.c_2;
import p00.u_2;

public final class CategoryFactory {
  /**
   * Forwards to the module's provideLocationServicesPresenter and returns the result after passing
   * it through c_2.d.
   */
  public static SettingsPresenter create(LocationServicesModule module,
      LocationConsent locationConsent, AnalyticsTracker analyticsTracker, u_2 scheduler) {
    return c_2.d(module.provideLocationServicesPresenter(locationConsent, analyticsTracker, scheduler));
  }
}
