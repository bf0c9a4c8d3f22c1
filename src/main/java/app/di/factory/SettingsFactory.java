package app.di.factory;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.offers.flow.PagePresenter;
import offers2.ProductOfferRepository;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SettingsFactory implements Provider<PagePresenter> {

    @Override
    public PagePresenter get() {
        // Always throws; instances come only from the static factory method below.
        throw new UnsupportedOperationException();
    }

    public static PagePresenter factory(OfferModule module, AnalyticsTracker analyticsTracker, ProductOfferRepository productOfferRepository, StateSource stateSource, u_2 configurationWorker) {
        // The result of createFeatureFlagInteractor is returned through Preconditions.checkNotNullFromProvides before it reaches
        // the caller.
        return Preconditions.checkNotNullFromProvides(module.createFeatureFlagInteractor(analyticsTracker, productOfferRepository, stateSource, configurationWorker));
    }

}
