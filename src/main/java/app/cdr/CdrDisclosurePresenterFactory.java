package app.cdr;

import analytics.AnalyticsTracker;
import app.consent.presenter.ConsentPresenter;
import cdr.CdrRepository;

import dagger.internal.Preconditions;
import p00.u_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CdrDisclosurePresenterFactory {
  // This is the only one of the three CDR presenter factories that takes no q_2 instance.
  public static ConsentPresenter create(CdrPresenterModule module, CdrRepository repository,
      u_2 scheduler, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.createSharingDisclosurePresenter(repository, scheduler, analyticsTracker));
  }
}
