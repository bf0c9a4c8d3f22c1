/*
 * Holds one static method that the welcome component uses to obtain a LandingPresenter from a
 * BankingNavigationModule and three app services.
 */
package launch.di;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.navigation.IntentFactory;
import launch.LandingPresenter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Forwards three dependencies to BankingNavigationModule.provideWelcomeNavigator and passes the
 * result through Preconditions.checkNotNullFromProvides.
 */
public final class WelcomePresenterFactory {
  /**
   * instance is the module; the other three arguments are forwarded unchanged and in order.
   */
  public static LandingPresenter provideWelcomeNavigator(BankingNavigationModule instance,
      IntentFactory instance2, AnalyticsTracker instance3, StateSource instance4) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeNavigator(instance2, instance3, instance4));
  }
}
