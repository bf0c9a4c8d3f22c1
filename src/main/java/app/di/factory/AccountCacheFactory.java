package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.AccountService;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AccountCacheFactory implements Provider<AccountService> {

    @Override
    public AccountService get() {
        // Always throws; instances come only from the static factory method.
        throw new UnsupportedOperationException();
    }

    public static AccountService factory(TfnInteractorFactory tfnInteractorFactory, AnalyticsTracker analyticsTracker, u_2 configurationWorker) {
        // The result of createTfnInteractor is returned through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(tfnInteractorFactory.createTfnInteractor(analyticsTracker, configurationWorker));
    }

}
