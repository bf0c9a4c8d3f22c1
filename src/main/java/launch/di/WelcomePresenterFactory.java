package launch.di;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.navigation.IntentFactory;
import launch.LandingPresenter;
import o00.c_2;

import javax.inject.Provider;

/**
 * Forwards three dependencies to BankingNavigationModule.provideWelcomeNavigator and passes the
 * result through c_2.d.
 */
public final class WelcomePresenterFactory implements Provider<LandingPresenter> {
  public static LandingPresenter provideWelcomeNavigator(BankingNavigationModule instance,
      IntentFactory instance2, AnalyticsTracker instance3, StateSource instance4) {
    return c_2.d(instance.provideWelcomeNavigator(instance2, instance3, instance4));
  }
}
