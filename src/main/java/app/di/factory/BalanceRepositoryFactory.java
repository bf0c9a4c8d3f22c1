package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.SelectionPresenter;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BalanceRepositoryFactory implements Provider<SelectionPresenter> {

    @Override
    public SelectionPresenter get() {
        // Always throws; instances come only from the static factory method.
        throw new UnsupportedOperationException();
    }

    public static SelectionPresenter factory(TfnInteractorFactory tfnInteractorFactory, AnalyticsTracker analyticsTracker, u_2 configurationWorker) {
        // The result of createTfnStateInteractor is returned through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(tfnInteractorFactory.createTfnStateInteractor(analyticsTracker, configurationWorker));
    }

}
