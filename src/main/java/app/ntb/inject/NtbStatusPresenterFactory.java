/*
 * Non-instantiable static helper: create forwards eight arguments to
 * NtbModule.provideOffersPresenter and returns the result typed as the status-screen
 * BasePresenter, throwing NullPointerException on null.
 */
package app.ntb.inject;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BasePresenter;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import offers2.ProductOfferRepository;

import reactive.subject.BehaviorSubject;

public final class NtbStatusPresenterFactory {
  private NtbStatusPresenterFactory() {
  }

  /**
   * NtbModule.provideOffersPresenter throws MissingApplicationException when the subject holds no
   * application id yet.
   */
  public static BasePresenter create(NtbModule instance, Scheduler uiScheduler,
      Scheduler ioScheduler, AnalyticsTracker analytics, ProductOfferRepository offersRepository,
      NtbRepository newToBankRepository, ApplicationResourceProvider applicationResourceProvider,
      MacErrorHandler ntbServiceErrorHandlerImpl, BehaviorSubject<String> applicationIdSubject) {
    // uiScheduler and ioScheduler share the type Scheduler, so the compiler cannot tell them
    // apart: ui must come first and io second, as passed here, and a swap would still compile.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersPresenter(uiScheduler, ioScheduler, analytics, offersRepository, newToBankRepository, applicationResourceProvider, ntbServiceErrorHandlerImpl, applicationIdSubject));
  }
}
