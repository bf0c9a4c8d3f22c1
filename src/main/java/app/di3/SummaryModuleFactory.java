/*
 * Static provider that forwards two schedulers, the analytics tracker, error handler and account
 * repository to SummaryModule.createSummaryPresenter and throws on a null result; the mapper id
 * comes from the module instance, not from here.
 */
package app.di3;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import accounts.presenter.ItemSelectionPresenter;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SummaryModuleFactory {
  public static ItemSelectionPresenter provideSummaryPresenter(
      SummaryModule instance, Scheduler p2, Scheduler p3,
      AnalyticsTracker p4, DefaultErrorHandler p5,
      AccountRepository p6) {
    return Preconditions.checkNotNullFromProvides(instance.createSummaryPresenter(p2, p3, p4, p5, p6));
  }
}
