/*
 * Static entry point that builds an InviteNewApplicantPresenter through
 * PresenterFactory.createIoPresenter, passing the remaining five arguments in order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.presenter.InviteNewApplicantPresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class InviteNewApplicantPresenterFactory {
  private InviteNewApplicantPresenterFactory() {
  }

  /**
   * Takes two Scheduler arguments, ui then io. Both have the same type, so swapping them still
   * compiles. A null result throws NullPointerException.
   */
  public static InviteNewApplicantPresenter create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, Scheduler ioScheduler, MacErrorHandler ntbServiceErrorHandlerImpl, ApplicationResourceProvider applicationResourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createIoPresenter(analytics, uiScheduler, ioScheduler, ntbServiceErrorHandlerImpl, applicationResourceProvider));
  }
}
