/*
 * Builds OpenAccountViewModel instances. Its eight providers are the most of any factory here: an
 * analytics tracker, a UI scheduler, a resource provider, a MacErrorHandler, a payment permission
 * gate, a time source, a product offer repository and an offset application service. The
 * constructor and the static create method record the providers without fetching anything. Each
 * get call reads every provider once, in declaration order, and passes the eight results to
 * newInstance, which calls the view model constructor. Since every type is distinct, a reordered
 * argument list fails to compile instead of wiring the wrong dependency.
 */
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

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OpenAccountViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<MacErrorHandler> macErrorHandlerProvider;

  private final Provider<PaymentPermissionGate> paymentPermissionGateProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<ProductOfferRepository> productOfferRepositoryProvider;

  private final Provider<OffsetApplicationService> offsetApplicationServiceProvider;

  // All eight providers are stored as given, so a null one is only noticed when get calls it and
  // throws NullPointerException.
  public OpenAccountViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<MacErrorHandler> macErrorHandlerProvider,
      Provider<PaymentPermissionGate> paymentPermissionGateProvider, Provider<TimeSource> timeSourceProvider,
      Provider<ProductOfferRepository> productOfferRepositoryProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.macErrorHandlerProvider = macErrorHandlerProvider;
    this.paymentPermissionGateProvider = paymentPermissionGateProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.productOfferRepositoryProvider = productOfferRepositoryProvider;
    this.offsetApplicationServiceProvider = offsetApplicationServiceProvider;
  }

  public static OpenAccountViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<MacErrorHandler> macErrorHandlerProvider,
      Provider<PaymentPermissionGate> paymentPermissionGateProvider, Provider<TimeSource> timeSourceProvider,
      Provider<ProductOfferRepository> productOfferRepositoryProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    return new OpenAccountViewModelFactory(analyticsTrackerProvider, uiSchedulerProvider, resourceProviderProvider, macErrorHandlerProvider, paymentPermissionGateProvider, timeSourceProvider, productOfferRepositoryProvider, offsetApplicationServiceProvider);
  }

  // A caller that already holds the eight values can build the view model here directly, with no
  // providers needed.
  public static OpenAccountViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider, MacErrorHandler macErrorHandler,
      PaymentPermissionGate paymentPermissionGate, TimeSource timeSource,
      ProductOfferRepository productOfferRepository,
      OffsetApplicationService offsetApplicationService) {
    return new OpenAccountViewModel(analyticsTracker, scheduler, resourceProvider, macErrorHandler, paymentPermissionGate, timeSource, productOfferRepository, offsetApplicationService);
  }

  @Override
  public OpenAccountViewModel get() {
    // Creates a new view model on each call. If any provider throws, the providers before it have
    // already been asked and no view model is built.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), resourceProviderProvider.get(), macErrorHandlerProvider.get(), paymentPermissionGateProvider.get(), timeSourceProvider.get(), productOfferRepositoryProvider.get(), offsetApplicationServiceProvider.get());
  }
}
