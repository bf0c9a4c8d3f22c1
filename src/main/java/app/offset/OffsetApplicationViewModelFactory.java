/*
 * Builds OffsetApplicationViewModel objects from seven providers: an analytics tracker, a UI
 * scheduler, three String ids, an offset application service and an offset step flow. The
 * constructor and the static create wrapper store them in the same order the view model
 * constructor takes them. get pulls one value from each provider and passes all seven to
 * newInstance. Because three arguments share the String type, the compiler cannot catch a
 * reordering of the id providers at any of these call sites.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import javax.inject.Provider;

import offset.flow.OffsetStepFlow;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OffsetApplicationViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  // The third, fourth and fifth providers share the String type and are told apart only by
  // position. They feed productId, applicationId and preselectedMortgageAccountId in that order.
  private final Provider<String> productIdProvider;

  private final Provider<String> applicationIdProvider;

  private final Provider<String> preselectedMortgageAccountIdProvider;

  private final Provider<OffsetApplicationService> offsetApplicationServiceProvider;

  private final Provider<OffsetStepFlow> offsetStepFlowProvider;

  // For example, if the third to fifth providers return "p1", "a1" and "m1", the view model
  // receives productId p1, applicationId a1 and preselectedMortgageAccountId m1.
  public OffsetApplicationViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<String> productIdProvider,
      Provider<String> applicationIdProvider, Provider<String> preselectedMortgageAccountIdProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider,
      Provider<OffsetStepFlow> offsetStepFlowProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.preselectedMortgageAccountIdProvider = preselectedMortgageAccountIdProvider;
    this.offsetApplicationServiceProvider = offsetApplicationServiceProvider;
    this.offsetStepFlowProvider = offsetStepFlowProvider;
  }

  public static OffsetApplicationViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<String> productIdProvider,
      Provider<String> applicationIdProvider, Provider<String> preselectedMortgageAccountIdProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider,
      Provider<OffsetStepFlow> offsetStepFlowProvider) {
    return new OffsetApplicationViewModelFactory(analyticsTrackerProvider, uiSchedulerProvider, productIdProvider, applicationIdProvider, preselectedMortgageAccountIdProvider, offsetApplicationServiceProvider, offsetStepFlowProvider);
  }

  // The String values pass through unchanged, so whatever a provider returns, including null,
  // reaches the view model constructor as is.
  public static OffsetApplicationViewModel newInstance(
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      String productId, String applicationId, String preselectedMortgageAccountId,
      OffsetApplicationService offsetApplicationService,OffsetStepFlow offsetStepFlow) {
    return new OffsetApplicationViewModel(analyticsTracker, scheduler, productId, applicationId, preselectedMortgageAccountId, offsetApplicationService, offsetStepFlow);
  }

  @Override
  public OffsetApplicationViewModel get() {
    // Builds a new view model on each call, asking each provider once, left to right, from the
    // tracker first to the step flow last.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), productIdProvider.get(), applicationIdProvider.get(), preselectedMortgageAccountIdProvider.get(), offsetApplicationServiceProvider.get(), offsetStepFlowProvider.get());
  }
}
