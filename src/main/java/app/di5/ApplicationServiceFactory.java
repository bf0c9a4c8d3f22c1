/*
 * Builds the ResumeApplicationPresenter for ResumeApplicationActivity by passing all nine
 * arguments, in order, to NtbApplicationModule.provideLoginController, and rejects a null result
 * with NullPointerException.
 */
package app.di5;

import app.account.UserAccountManager;
import app.auth.UserRepository;
import app.core.NtbTokenManager;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ResumeApplicationPresenter;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import offers2.ProductOfferRepository;
import io.reactivex.Scheduler;

public final class ApplicationServiceFactory {
    /**
     * authErrorHandler and errorHandler are different MacErrorHandler types, from auth.errors and
     * app.error, and handler is the NtbTokenManager.
     */
    public static ResumeApplicationPresenter createService(final NtbApplicationModule instance, final UserRepository userRepository, final UserAccountManager userAccountManager, final Scheduler mainThread, final AnalyticsTracker analyticsTracker, final NtbRepository secureStore, final ProductOfferRepository productOfferRepo, final auth.errors.MacErrorHandler authErrorHandler, final MacErrorHandler errorHandler, final NtbTokenManager handler) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoginController(userRepository, userAccountManager, mainThread, analyticsTracker, secureStore, productOfferRepo, authErrorHandler, errorHandler, handler));
    }
}
