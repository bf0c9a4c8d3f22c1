/*
 * Supplies a ConfirmationPresenter that an OfferModule builds from a TimeSource. The Provider get
 * method throws UnsupportedOperationException, so the static factory is the only path to a value.
 */
package app.di.factory;

import app.offers.flow.ConfirmationPresenter;
import app.time.TimeSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProfileFactory implements Provider<ConfirmationPresenter> {

    @Override
    public ConfirmationPresenter get() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null module throws NullPointerException at this call.
     */
    public static ConfirmationPresenter factory(OfferModule module, TimeSource timeSource) {
        // The result of createKronosInteractor is returned through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.createKronosInteractor(timeSource));
    }
}
