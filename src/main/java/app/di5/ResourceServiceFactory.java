/*
 * Builds the BasePresenter that NtbComponent gives to NtbStatusFragment, passing all eight
 * arguments unchanged and in order to NtbApplicationModule.provideOffersDataService.
 */
package app.di5;

import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BasePresenter;
import analytics.AnalyticsTracker;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import offers2.ProductOfferRepository;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class ResourceServiceFactory {
    /**
     * The parameter names do not match their types: limitProvider is the AnalyticsTracker,
     * sessionProvider the ProductOfferRepository, clientProvider the NtbRepository, idProvider the
     * ApplicationResourceProvider, userRepository the MacErrorHandler and dataService the
     * application-id subject.
     */
    public static BasePresenter createService(final NtbApplicationModule instance, final Scheduler userProvider, final Scheduler ioScheduler, final AnalyticsTracker limitProvider, final ProductOfferRepository sessionProvider, final NtbRepository clientProvider, final ApplicationResourceProvider idProvider, final MacErrorHandler userRepository, final BehaviorSubject<String> dataService) {
        // Both schedulers share a type, so swapping userProvider and ioScheduler would still
        // compile. A null result from provideOffersDataService throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideOffersDataService(userProvider, ioScheduler, limitProvider, sessionProvider, clientProvider, idProvider, userRepository, dataService));
    }
}
