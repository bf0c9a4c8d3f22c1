package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.SelectionPresenter;
import p00.u_2;

import javax.inject.Provider;

import o00.c_2;

public final class BalanceRepositoryFactory implements Provider<SelectionPresenter> {

    @Override
    public SelectionPresenter get() {
        // Always throws; instances come only from the static factory method.
        throw new UnsupportedOperationException();
    }

    public static SelectionPresenter factory(TfnInteractorFactory tfnInteractorFactory, AnalyticsTracker analyticsTracker, u_2 configurationWorker) {
        // The result of createTfnStateInteractor is returned through c_2.d.
        return c_2.d(tfnInteractorFactory.createTfnStateInteractor(analyticsTracker, configurationWorker));
    }

}
