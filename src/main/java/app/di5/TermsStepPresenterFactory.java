/*
 * Static entry point that builds a TermsStepPresenter through
 * PresenterFactory.createApplicationIdPresenter, passing the five remaining arguments in the same
 * order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.ntb.data.NtbRepository;
import app.ntb.presenter.TermsStepPresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class TermsStepPresenterFactory {
  private TermsStepPresenterFactory() {
  }

  public static TermsStepPresenter create(PresenterFactory instance, Scheduler uiScheduler, AnalyticsTracker analytics, NtbRepository newToBankRepository, ApplicationResourceProvider applicationResourceProvider, BehaviorSubject<String> applicationIdSubject) {
    // The Scheduler comes before the AnalyticsTracker here, unlike several sibling factories. A
    // null result throws NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createApplicationIdPresenter(uiScheduler, analytics, newToBankRepository, applicationResourceProvider, applicationIdSubject));
  }
}
