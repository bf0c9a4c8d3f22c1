package app.cdr;

import analytics.AnalyticsTracker;
import cdr.CdrRepository;
import cdr.consent.TalviVexPresenterBase;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;
import p00.u_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TalviVexPresenterFactory {
  // Static entry point. The module method runs on every call, and this class keeps no presenter
  // between calls.
  public static TalviVexPresenterBase create(CdrPresenterModule module,
      CdrRepository repository, u_2 scheduler, AnalyticsTracker analyticsTracker,
      Picasso picasso) {
    return Preconditions.checkNotNullFromProvides(module.createCdrLandingPresenter(repository, scheduler, analyticsTracker, picasso));
  }
}
