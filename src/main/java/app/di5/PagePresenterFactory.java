/*
 * Static entry point that builds a PagePresenter through
 * PresenterFactory.createAnalyticsPresenter, passing the six remaining arguments in the same
 * order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.PagePresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class PagePresenterFactory {
  private PagePresenterFactory() {
  }

  public static PagePresenter create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, MacErrorHandler ntbServiceErrorHandlerImpl, NtbRepository newToBankRepository, ApplicationResourceProvider applicationResourceProvider, BehaviorSubject<String> applicationIdSubject) {
    // The application-id subject goes last, as createAnalyticsPresenter expects. A null result
    // throws NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createAnalyticsPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, newToBankRepository, applicationResourceProvider, applicationIdSubject));
  }
}
