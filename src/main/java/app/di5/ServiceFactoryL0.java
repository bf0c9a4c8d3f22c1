package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BasePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import app.payments2.PaymentPermissionGate;
import dagger.internal.Preconditions;
import offers2.ProductOfferRepository;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryL0 {

    /**
     * io and s are both u_2, so only their position tells them apart when they reach
     * provideValidation, and a swap still compiles. The other seven arguments also pass through in
     * declared order. The result is checked with checkNotNullFromProvides.
     */
    public static BasePresenter provideValidationService(NtbApplicationIdModule module,
                                                  u_2 io,
                                                  u_2 s,
                                                  AnalyticsTracker analyticsTracker,
                                                  PaymentPermissionGate paymentPermissionGate,
                                                  NtbRepository settings, ProductOfferRepository productOfferRepository,
                                                  ApplicationResourceProvider clock,
                                                  MacErrorHandler errorHandler,
                                                  a_2<String> location) {
        return Preconditions.checkNotNullFromProvides(module.provideValidation(io, s, analyticsTracker, paymentPermissionGate, settings, productOfferRepository, clock, errorHandler, location));
    }

}
