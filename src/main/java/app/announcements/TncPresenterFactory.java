package app.announcements;

import analytics.AnalyticsTracker;
import app.announcement.AnnouncementRepository;
import app.announcement.presenter.AnnouncementPresenter;

import dagger.internal.Preconditions;

import p00.u_2;

public final class TncPresenterFactory {
  public static AnnouncementPresenter create(AnnouncementPresenterFactory instance,
      AnnouncementRepository announcementRepository, u_2 subscribeScheduler,
      u_2 observeScheduler, AnalyticsTracker analyticsTracker) {
    // All construction is delegated to the module's create, and its result goes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.create(announcementRepository, subscribeScheduler, observeScheduler, analyticsTracker));
  }
}
