package app.di.factory;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.offers.flow.TfnInputPresenter;
import offers2.ProductOfferRepository;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TransactionListFactory implements Provider<TfnInputPresenter> {

    @Override
    public TfnInputPresenter get() {
        // Always throws; callers must use the static factory method below.
        throw new UnsupportedOperationException();
    }

    public static TfnInputPresenter factory(OfferModule module, AnalyticsTracker analyticsTracker, ProductOfferRepository productOfferRepository, UserRepository userRepository, u_2 configurationWorker) {
        // The interactor from createOfferDataInteractor is passed through Preconditions.checkNotNullFromProvides before it is
        // returned.
        return Preconditions.checkNotNullFromProvides(module.createOfferDataInteractor(analyticsTracker, productOfferRepository, userRepository, configurationWorker));
    }

}
