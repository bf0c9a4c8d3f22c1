package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.AccountSelectPresenter;
import offers2.ProductOfferRepository;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Provider<AccountSelectPresenter> {

    @Override
    public AccountSelectPresenter get() {
        // Always throws; callers must use the static factory method instead.
        throw new UnsupportedOperationException();
    }

    public static AccountSelectPresenter factory(OfferInteractorFactory module, AnalyticsTracker analyticsTracker, ProductOfferRepository productOfferRepository, u_2 configurationWorker) {
        // The interactor from the module is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(module.createOfferInteractor(analyticsTracker, productOfferRepository, configurationWorker));
    }

}
