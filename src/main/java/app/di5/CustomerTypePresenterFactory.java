/*
 * Static entry point that builds a CustomerTypePresenter through
 * PresenterFactory.createErrorPresenter, passing the five remaining arguments in the same order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.CustomerTypePresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class CustomerTypePresenterFactory {
  private CustomerTypePresenterFactory() {
  }

  public static CustomerTypePresenter create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, MacErrorHandler ntbServiceErrorHandlerImpl, NtbRepository newToBankRepository, ApplicationResourceProvider applicationResourceProvider) {
    // A null result from createErrorPresenter is rejected by checkNotNullFromProvides with a
    // NullPointerException, so callers never see null.
    return Preconditions.checkNotNullFromProvides(instance.createErrorPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, newToBankRepository, applicationResourceProvider));
  }
}
