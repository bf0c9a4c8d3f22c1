package app.cdr;

import analytics.AnalyticsTracker;
import cdr.CdrRepository;
import cdr.consent2.ConsentListPresenter;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;
import p00.u_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CdrSharingPresenterFactory {
  // Unlike the other presenter factories, Picasso comes before the tracker here. Call sites must keep
  // this argument order.
  public static ConsentListPresenter create(CdrPresenterModule module, CdrRepository repository,
      u_2 scheduler, Picasso picasso, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.createConsentDetailsPresenter(repository, scheduler, picasso, analyticsTracker));
  }
}
