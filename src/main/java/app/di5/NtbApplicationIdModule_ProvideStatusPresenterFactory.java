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
     * io and s are both Scheduler, so only their position tells them apart when they reach
     * provideStatusPresenter, and a swap still compiles. The other seven arguments also pass through in
     * declared order. The result is checked with checkNotNullFromProvides.
     */
    public static BasePresenter provideStatusPresenter(NtbApplicationIdModule module,
                                                  Scheduler io,
                                                  Scheduler s,
                                                  AnalyticsTracker analyticsTracker,
                                                  PaymentPermissionGate paymentPermissionGate,
                                                  NtbRepository settings, ProductOfferRepository productOfferRepository,
                                                  ApplicationResourceProvider clock,
                                                  MacErrorHandler errorHandler,
                                                  BehaviorSubject<String> location) {
        return Preconditions.checkNotNullFromProvides(module.provideStatusPresenter(io, s, analyticsTracker, paymentPermissionGate, settings, productOfferRepository, clock, errorHandler, location));
    }

}
