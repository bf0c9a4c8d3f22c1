/*
 * Calls provideGroupNamePresenter on a RemoteConfig instance with the tracker and throws
 * NullPointerException if it returns null.
 */
package app.di3;

import accounts.presenter.GroupNamePresenter;
import analytics.AnalyticsTracker;
import di.RemoteConfig;

import dagger.internal.Preconditions;

public final class GroupNamePresenterFactory {
  public static GroupNamePresenter provideGroupNamePresenter(RemoteConfig instance,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideGroupNamePresenter(analyticsTracker));
  }
}
