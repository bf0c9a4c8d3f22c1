/*
 * Adapts the module's createPresenter call to the javax.inject Provider interface. get pulls one
 * value from each of the four providers and passes them, with the module, to providePresenter.
 * providePresenter rejects a null result, and callers that already hold the dependencies can call
 * it directly.
 */
package app.creditlimit;

import android.content.Context;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.creditlimit2.CreditLimitPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class PresenterFactory implements Provider<CreditLimitPresenter> {
    private final CreditLimitDecreasePresenterFactory module;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsTracker> trackerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    public PresenterFactory(CreditLimitDecreasePresenterFactory module, Provider<Scheduler> schedulerProvider, Provider<AnalyticsTracker> trackerProvider, Provider<Context> contextProvider, Provider<AccountRepository> accountRepositoryProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.trackerProvider = trackerProvider;
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public CreditLimitPresenter get() {
        // Every get calls each provider again, so unscoped providers give each presenter new
        // instances.
        return providePresenter(module, schedulerProvider.get(), trackerProvider.get(), contextProvider.get(), accountRepositoryProvider.get());
    }

    public static CreditLimitPresenter providePresenter(CreditLimitDecreasePresenterFactory module, Scheduler subscribeOnScheduler, AnalyticsTracker analyticsTracker, Context context, AccountRepository repository) {
        // Throws a NullPointerException if the module returns null instead of a presenter.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(subscribeOnScheduler, analyticsTracker, context, repository));
    }
}
