package app.cdr;

import analytics.AnalyticsTracker;
import cdr.CdrRepository;
import cdr.consent.TalviVexPresenterBase;

import com.squareup.picasso.q_2;

import o00.c_2;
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
      q_2 picasso) {
    return c_2.d(module.createCdrLandingPresenter(repository, scheduler, analyticsTracker, picasso));
  }
}
