/*
 * Static entry point that builds an ApplicantDetailsPresenter by calling createSessionPresenter on
 * the given PresenterFactory, passing the other seven arguments in the same order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ApplicantDetailsPresenter;
import app.time.TimeSource;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class ApplicationDetailsPresenterFactory {
  private ApplicationDetailsPresenterFactory() {
  }

  /**
   * If createSessionPresenter returns null, checkNotNullFromProvides throws NullPointerException,
   * so callers never receive null. The application-id subject is passed through as given.
   */
  public static ApplicantDetailsPresenter create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, TimeSource kronosRepository, MacErrorHandler ntbServiceErrorHandlerImpl, NtbRepository newToBankRepository, ApplicationResourceProvider applicationResourceProvider, BehaviorSubject<String> applicationIdSubject) {
    return Preconditions.checkNotNullFromProvides(instance.createSessionPresenter(analytics, uiScheduler, kronosRepository, ntbServiceErrorHandlerImpl, newToBankRepository, applicationResourceProvider, applicationIdSubject));
  }
}
