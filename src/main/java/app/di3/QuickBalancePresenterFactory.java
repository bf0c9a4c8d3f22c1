/*
 * Static helper that calls PresenterModule.provideQuickBalancePresenter with its arguments in the
 * same order, I/O scheduler before main, and turns a null result into a NullPointerException.
 */
package app.di3;

import accounts.AccountRepository;
import accounts.presenter.QuickBalancePresenter;
import app.common.ObservablePreferences;
import app.error.DefaultErrorHandler;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class QuickBalancePresenterFactory {
  public static QuickBalancePresenter provideQuickBalancePresenter(PresenterModule instance,
      AccountRepository repository, Scheduler ioScheduler, Scheduler mainScheduler,
      ObservablePreferences preferences, DefaultErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuickBalancePresenter(repository, ioScheduler, mainScheduler, preferences, errorHandler));
  }
}
