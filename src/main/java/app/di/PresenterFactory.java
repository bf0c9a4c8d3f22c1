/*
 * Asks a ContactUsModule for a ContactUsPresenter built from the given source, main scheduler and
 * analytics tracker, and throws a NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.contactus.ContactUsSource;
import contactus.ContactUsPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class PresenterFactory {
  public static ContactUsPresenter create(ContactUsModule items, ContactUsSource
      contentProvider, Scheduler mainScheduler, AnalyticsTracker analyticsTracking) {
    return Preconditions.checkNotNullFromProvides(items.providePresenter(contentProvider, mainScheduler, analyticsTracking));
  }
}
