/*
 * Asks the PasswordSetupModule for a PasswordSubmitPresenter through createPasswordHelpPresenter,
 * and throws a NullPointerException instead of returning null.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.onboarding2.PasswordSubmitPresenter;

public final class CacheProvider {
  public static PasswordSubmitPresenter provide(PasswordSetupModule instance,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordHelpPresenter(analyticsTracker));
  }
}
