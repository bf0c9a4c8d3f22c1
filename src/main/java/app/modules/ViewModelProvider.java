/*
 * Builds a SupportOptionsPresenter through SupportModule.createSupportPresenter from the tracker
 * and the SupportContactSource, and throws a NullPointerException if the module returns null.
 */
package app.modules;

import analytics.AnalyticsTracker;
import contact.SupportContactSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.onboarding2.SupportOptionsPresenter;

public final class ViewModelProvider {
  public static SupportOptionsPresenter provide(SupportModule instance,
      AnalyticsTracker analyticsTracker, SupportContactSource contactRepository) {
    return Preconditions.checkNotNullFromProvides(instance.createSupportPresenter(analyticsTracker, contactRepository));
  }
}
