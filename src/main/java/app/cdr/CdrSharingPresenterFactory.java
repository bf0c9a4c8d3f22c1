package app.cdr;

import analytics.AnalyticsTracker;
import cdr.CdrRepository;
import cdr.consent2.ConsentListPresenter;

import com.squareup.picasso.q_2;

import o00.c_2;
import p00.u_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CdrSharingPresenterFactory {
  // Unlike the other presenter factories, q_2 comes before the tracker here. Call sites must keep
  // this argument order.
  public static ConsentListPresenter create(CdrPresenterModule module, CdrRepository repository,
      u_2 scheduler, q_2 picasso, AnalyticsTracker analyticsTracker) {
    return c_2.d(module.createConsentDetailsPresenter(repository, scheduler, picasso, analyticsTracker));
  }
}
