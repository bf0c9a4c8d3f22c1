/*
 * Holds one stateless static method that the splash component calls to turn a NavigationModule and
 * fourteen app services into a LaunchPresenter. The component passes values it has already read
 * from the app component, so no Provider objects are involved on that path.
 */
package launch.di;

import accounts.AccountRepository;
import app.auth.UserRepository;
import app.cards2.InAppCardRepository;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.core.NtbSessionStore;
import app.currency.CountryLookup;
import app.navigation.IntentFactory;
import app.notification2.NotificationRepository;
import app.security.EncryptedRepository;
import app.stub.ShortcutProvider;
import app.targetroute.TargetRouteStore;
import analytics.AnalyticsTracker;
import launch.LaunchPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Forwards the module and its fourteen dependencies to NavigationModule.provideMainNavigator and
 * passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class SplashPresenterFactory {
  /**
   * instance is the module; instance2 through instance15 reach provideMainNavigator unchanged and
   * in the same order, so swapping two arguments of the same type here would compile but wire the
   * wrong service.
   */
  public static LaunchPresenter provideMainNavigator(NavigationModule instance,
      UserRepository instance2, NtbSessionStore instance3, PreferenceStore2 instance4,
      TargetRouteStore instance5, AccountRepository instance6,
      NotificationRepository instance7, InAppCardRepository instance8,
      EncryptedRepository instance9, AnalyticsTracker instance10, Scheduler instance11,
      ShortcutProvider instance12, StateSource instance13, CountryLookup instance14,
      IntentFactory instance15) {
    // checkNotNullFromProvides throws if the module returns null, so a caller gets either a
    // presenter or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideMainNavigator(instance2, instance3, instance4, instance5, instance6, instance7, instance8, instance9, instance10, instance11, instance12, instance13, instance14, instance15));
  }
}
