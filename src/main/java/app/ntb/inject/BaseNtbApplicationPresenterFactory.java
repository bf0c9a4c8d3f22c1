/*
 * Non-instantiable static helper whose single create passes seven already resolved dependencies to
 * the module in the order the module method takes them. Nothing is cached, and the
 * applicationIdSubject is handed on as the same instance.
 */
package app.ntb.inject;

import accountopening.StepNavigator;

import analytics.AnalyticsTracker;

import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BaseNtbApplicationPresenter;
import app.security.EncryptedRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class BaseNtbApplicationPresenterFactory {
  private BaseNtbApplicationPresenterFactory() {
  }

  /**
   * Builds the flow presenter through NtbModule.provideNtbStepPresenter; a null from the module
   * throws NullPointerException.
   */
  public static BaseNtbApplicationPresenter create(NtbModule instance,
      StepNavigator ntbApplicationFlowNavigator, NtbRepository newToBankRepository,
      NtbTokenManager ntbSessionManager, EncryptedRepository encryptedRepository,
      AnalyticsTracker analytics, Scheduler uiScheduler,
      BehaviorSubject<String> applicationIdSubject) {
    // Each call asks the module again, so repeated calls return whatever the module builds each
    // time.
    return Preconditions.checkNotNullFromProvides(instance.provideNtbStepPresenter(ntbApplicationFlowNavigator, newToBankRepository, ntbSessionManager, encryptedRepository, analytics, uiScheduler, applicationIdSubject));
  }
}
