package app.dalravan.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.dalravan.DalraVanPresenter;
import dagger.internal.Preconditions;
import p00.u_2;

public final class DalraVanFactory {
  /**
   * Hands the four dependencies to module.createPresenter in the order received and returns the
   * result after Preconditions.checkNotNullFromProvides.
   */
  public static DalraVanPresenter create(DalraVanPresenterFactory module,
      AnalyticsTracker analyticsTracker, u_2 scheduler, DefaultErrorHandler errorHandler,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(analyticsTracker, scheduler, errorHandler, userRepository));
  }
}
