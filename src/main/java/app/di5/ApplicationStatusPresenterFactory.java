/*
 * Static entry point that builds an ApplicationStatusPresenter through
 * PresenterFactory.createUserPresenter, passing the four remaining arguments in order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;
import app.ntb.presenter.ApplicationStatusPresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationStatusPresenterFactory {
  private ApplicationStatusPresenterFactory() {
  }

  public static ApplicationStatusPresenter create(PresenterFactory instance, Scheduler uiScheduler, AnalyticsTracker analytics, UserRepository userRepository, ApplicationResourceProvider applicationResourceProvider) {
    // A null result from createUserPresenter is rejected by checkNotNullFromProvides with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createUserPresenter(uiScheduler, analytics, userRepository, applicationResourceProvider));
  }
}
