package app.offset;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;

import app.offset2.OffsetApplicationService;

import app.payments2.PaymentPermissionGate;

import app.time.TimeSource;

import app.util.ResourceProvider;

import javax.inject.Provider;

import offers2.ProductOfferRepository;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation with eight dependencies; get() narrows the return type, and the
 * suppressions cover the raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OpenAccountViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  private final Provider<ResourceProvider> thirdProvider;

  private final Provider<MacErrorHandler> fourthProvider;

  private final Provider<PaymentPermissionGate> fifthProvider;

  private final Provider<TimeSource> sixthProvider;

  private final Provider<ProductOfferRepository> seventhProvider;

  private final Provider<OffsetApplicationService> eighthProvider;

  // Dependency order is analytics, scheduler, resources, error handler, permission gate, time
  // source, offer repository, application service; create, newInstance and get all follow it.
  public OpenAccountViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<MacErrorHandler> fourthProvider,
      Provider<PaymentPermissionGate> fifthProvider, Provider<TimeSource> sixthProvider,
      Provider<ProductOfferRepository> seventhProvider,
      Provider<OffsetApplicationService> eighthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  public static OpenAccountViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<MacErrorHandler> fourthProvider,
      Provider<PaymentPermissionGate> fifthProvider, Provider<TimeSource> sixthProvider,
      Provider<ProductOfferRepository> seventhProvider,
      Provider<OffsetApplicationService> eighthProvider) {
    return new OpenAccountViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  // Accepts already resolved dependencies and passes them straight to the constructor in the same
  // order.
  public static OpenAccountViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider, MacErrorHandler macErrorHandler,
      PaymentPermissionGate paymentPermissionGate, TimeSource timeSource,
      ProductOfferRepository productOfferRepository,
      OffsetApplicationService offsetApplicationService) {
    return new OpenAccountViewModel(analyticsTracker, scheduler, resourceProvider, macErrorHandler, paymentPermissionGate, timeSource, productOfferRepository, offsetApplicationService);
  }

  @Override
  public OpenAccountViewModel get() {
    // Every call resolves all eight providers, even ones whose instance goes unused, and builds a
    // new view model. All the types differ, so a misordered argument fails to compile.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}
