package app.dalravan.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.dalravan.DalraVanPresenter;
import o00.c_2;
import p00.u_2;

public final class DalraVanFactory {
  /**
   * Hands the four dependencies to module.createPresenter in the order received and returns the
   * result after c_2.d.
   */
  public static DalraVanPresenter create(DalraVanPresenterFactory module,
      AnalyticsTracker analyticsTracker, u_2 scheduler, DefaultErrorHandler errorHandler,
      UserRepository userRepository) {
    return c_2.d(module.createPresenter(analyticsTracker, scheduler, errorHandler, userRepository));
  }
}
