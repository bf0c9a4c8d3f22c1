/*
 * Builds a TfnEntryPresenter from an OfferResourceFactory, given an offer repository, tracker and
 * scheduler. The Provider get method throws UnsupportedOperationException on every call, so the
 * static factory is the only source of presenters.
 */
package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.TfnEntryPresenter;
import offers2.ProductOfferRepository;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StatementFactory implements Provider<TfnEntryPresenter> {

    @Override
    public TfnEntryPresenter get() {
        throw new UnsupportedOperationException();
    }

    /**
     * The parameter named adapter is a ProductOfferRepository, not an adapter type, and a null
     * factory throws NullPointerException.
     */
    public static TfnEntryPresenter factory(OfferResourceFactory factory, ProductOfferRepository adapter, AnalyticsTracker analyticsTracker, Scheduler configurationWorker) {
        // The adapter repository is forwarded first to createInteractor, and the result is passed
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(factory.createInteractor(adapter, analyticsTracker, configurationWorker));
    }

}
