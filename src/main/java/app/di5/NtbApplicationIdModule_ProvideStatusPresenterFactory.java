package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BasePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import app.payments2.PaymentPermissionGate;
import dagger.internal.Preconditions;
import offers2.ProductOfferRepository;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class NtbApplicationIdModule_ProvideStatusPresenterFactory {

    /**
     * uiScheduler and ioScheduler are both Scheduler, so only their position tells them apart when
     * they reach provideStatusPresenter, and a swap still compiles. The other seven arguments also pass through in
     * declared order. The result is checked with checkNotNullFromProvides.
     */
    public static BasePresenter provideStatusPresenter(NtbApplicationIdModule module,
                                                  Scheduler uiScheduler,
                                                  Scheduler ioScheduler,
                                                  AnalyticsTracker analyticsTracker,
                                                  PaymentPermissionGate paymentPermissionGate,
                                                  NtbRepository ntbRepository, ProductOfferRepository productOfferRepository,
                                                  ApplicationResourceProvider applicationResourceProvider,
                                                  MacErrorHandler errorHandler,
                                                  BehaviorSubject<String> applicationIdSubject) {
        return Preconditions.checkNotNullFromProvides(module.provideStatusPresenter(uiScheduler, ioScheduler, analyticsTracker, paymentPermissionGate, ntbRepository, productOfferRepository, applicationResourceProvider, errorHandler, applicationIdSubject));
    }

}
