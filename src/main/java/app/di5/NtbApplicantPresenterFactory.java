/*
 * Static entry point that builds an NtbApplicantPresenter through
 * PresenterFactory.createKronosPresenter, passing the five remaining arguments in order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.presenter.NtbApplicantPresenter;
import app.time.TimeSource;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NtbApplicantPresenterFactory {
  private NtbApplicantPresenterFactory() {
  }

  public static NtbApplicantPresenter create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, MacErrorHandler ntbServiceErrorHandlerImpl, TimeSource kronosRepository, ApplicationResourceProvider applicationResourceProvider) {
    // The TimeSource comes after the error handler here, as createKronosPresenter expects. A null
    // result throws NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createKronosPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, kronosRepository, applicationResourceProvider));
  }
}
