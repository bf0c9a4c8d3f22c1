/*
 * Non-instantiable static helper: create forwards its eight arguments, in order, to
 * NtbModule.provideDriverLicenceCardPresenter and returns the presenter it gets.
 */
package app.ntb.inject;

import analytics.AnalyticsTracker;

import app.common.PreferenceStore2;
import app.common.StateSource;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.DriverLicencePresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class DriverLicencePresenterFactory {
  private DriverLicencePresenterFactory() {
  }

  public static DriverLicencePresenter create(NtbModule instance, AnalyticsTracker analytics,
      Scheduler uiScheduler, MacErrorHandler ntbServiceErrorHandlerImpl,
      NtbRepository newToBankRepository, ApplicationResourceProvider applicationResourceProvider,
      StateSource featureFlagManager, PreferenceStore2 remoteConfigProvider,
      BehaviorSubject<String> applicationIdSubject) {
    // A null module result throws NullPointerException. All eight parameters have distinct types,
    // so a reordered argument list would not compile; nothing is cached between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverLicenceCardPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, newToBankRepository, applicationResourceProvider, featureFlagManager, remoteConfigProvider, applicationIdSubject));
  }
}
