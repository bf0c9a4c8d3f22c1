package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

import offers2.ProductOfferRepository;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation whose get() returns the page type; the suppressions cover the
 * raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OfferSelectionPageFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  // The repository comes third and the resource provider fourth, unlike the view model factories;
  // create and newInstance keep this order.
  private final Provider<ProductOfferRepository> thirdProvider;

  private final Provider<ResourceProvider> fourthProvider;

  public OfferSelectionPageFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ProductOfferRepository> thirdProvider,
      Provider<ResourceProvider> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static OfferSelectionPageFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ProductOfferRepository> thirdProvider,
      Provider<ResourceProvider> fourthProvider) {
    return new OfferSelectionPageFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static OfferSelectionPage newInstance(
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      ProductOfferRepository productOfferRepository,
      ResourceProvider resourceProvider) {
    return new OfferSelectionPage(analyticsTracker, scheduler,productOfferRepository, resourceProvider);
  }

  @Override
  public OfferSelectionPage get() {
    // Parameter types all differ, so a mismatched order fails to compile; each call builds a new
    // page.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
