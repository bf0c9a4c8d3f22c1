package app.cdr;

import analytics.AnalyticsTracker;
import cdr.CdrRepository;
import cdr.consent2.ConsentListPresenter;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CdrSharingPresenterFactory {
  // Unlike the other presenter factories, Picasso comes before the tracker here. Call sites must keep
  // this argument order.
  public static ConsentListPresenter create(CdrPresenterModule module, CdrRepository repository,
      Scheduler scheduler, Picasso picasso, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.createConsentDetailsPresenter(repository, scheduler, picasso, analyticsTracker));
  }
}
