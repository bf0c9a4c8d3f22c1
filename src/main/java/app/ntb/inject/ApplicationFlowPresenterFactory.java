/*
 * Non-instantiable static helper: create passes its three arguments unchanged to
 * NtbModule.provideNtbUiPresenter and returns the result, throwing NullPointerException if the
 * module returns null.
 */
package app.ntb.inject;

import analytics.AnalyticsTracker;

import app.ntb.presenter.ApplicationFlowPresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationFlowPresenterFactory {
  /**
   * The constructor is private, so the class is only used through create.
   */
  private ApplicationFlowPresenterFactory() {
  }

  public static ApplicationFlowPresenter create(NtbModule instance, Scheduler uiScheduler,
      AnalyticsTracker analytics, ApplicationResourceProvider applicationResourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNtbUiPresenter(uiScheduler, analytics, applicationResourceProvider));
  }
}
