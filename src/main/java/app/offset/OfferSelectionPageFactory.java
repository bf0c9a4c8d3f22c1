/*
 * Produces OfferSelectionPage objects, using a product offer repository rather than the offset
 * application service that several sibling factories use. The constructor and the static create
 * method store four providers. get asks each for a value, tracker first, and passes them to
 * newInstance, which calls the page constructor with tracker, scheduler, repository and resources.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

import offers2.ProductOfferRepository;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OfferSelectionPageFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ProductOfferRepository> productOfferRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  // No checks are made here, so a null provider throws NullPointerException only once get reaches
  // it.
  public OfferSelectionPageFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ProductOfferRepository> productOfferRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.productOfferRepositoryProvider = productOfferRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static OfferSelectionPageFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ProductOfferRepository> productOfferRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new OfferSelectionPageFactory(analyticsTrackerProvider, uiSchedulerProvider, productOfferRepositoryProvider, resourceProviderProvider);
  }

  public static OfferSelectionPage newInstance(
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      ProductOfferRepository productOfferRepository,
      ResourceProvider resourceProvider) {
    // Callers that already hold the values can call this directly and bypass every provider.
    return new OfferSelectionPage(analyticsTracker, scheduler,productOfferRepository, resourceProvider);
  }

  @Override
  public OfferSelectionPage get() {
    // A fresh page is built on each call, and nothing is cached between calls.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), productOfferRepositoryProvider.get(), resourceProviderProvider.get());
  }
}
