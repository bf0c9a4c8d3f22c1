/*
 * Static entry point that builds a ConfirmPresenter through
 * PresenterFactory.createCustomerPresenter, passing the four remaining arguments in order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.presenter.ConfirmPresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ConfirmPresenterFactory {
  private ConfirmPresenterFactory() {
  }

  public static ConfirmPresenter create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, MacErrorHandler ntbServiceErrorHandlerImpl, ApplicationResourceProvider applicationResourceProvider) {
    // A null result from createCustomerPresenter is rejected by checkNotNullFromProvides with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCustomerPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, applicationResourceProvider));
  }
}
