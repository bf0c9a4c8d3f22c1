package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.PaymentItemVisibility;
import offers2.ProductOfferRepository;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StatementFactory implements Provider<PaymentItemVisibility> {

    @Override
    public PaymentItemVisibility get() {
        // Always throws; callers must use the static factory method.
        throw new UnsupportedOperationException();
    }

    public static PaymentItemVisibility factory(OfferResourceFactory factory, ProductOfferRepository adapter, AnalyticsTracker analyticsTracker, u_2 configurationWorker) {
        // The adapter repository is forwarded first to createInteractor, and the result is passed
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(factory.createInteractor(adapter, analyticsTracker, configurationWorker));
    }

}
