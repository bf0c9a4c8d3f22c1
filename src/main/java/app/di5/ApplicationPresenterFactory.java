/*
 * Static entry point that builds an ApplicationPresenter through
 * PresenterFactory.createUserErrorPresenter, passing the five remaining arguments in order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;
import app.error.MacErrorHandler;
import app.ntb.presenter.ApplicationPresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationPresenterFactory {
  private ApplicationPresenterFactory() {
  }

  public static ApplicationPresenter create(PresenterFactory instance, Scheduler uiScheduler, AnalyticsTracker analytics, UserRepository userRepository, MacErrorHandler ntbServiceErrorHandlerImpl, ApplicationResourceProvider applicationResourceProvider) {
    // A null result from createUserErrorPresenter makes checkNotNullFromProvides throw
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.createUserErrorPresenter(uiScheduler, analytics, userRepository, ntbServiceErrorHandlerImpl, applicationResourceProvider));
  }
}
