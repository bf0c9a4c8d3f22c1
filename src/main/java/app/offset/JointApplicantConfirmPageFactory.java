package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation whose get() narrows the return type; the suppressions cover the
 * raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class JointApplicantConfirmPageFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  // The application service is third and the resource provider fourth, the reverse of
  // JointAccountHolderViewModelFactory; keep create and newInstance in step.
  private final Provider<OffsetApplicationService> thirdProvider;

  private final Provider<ResourceProvider> fourthProvider;

  public JointApplicantConfirmPageFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider,
      Provider<OffsetApplicationService> thirdProvider,
      Provider<ResourceProvider> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static JointApplicantConfirmPageFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider,
      Provider<OffsetApplicationService> thirdProvider,
      Provider<ResourceProvider> fourthProvider) {
    return new JointApplicantConfirmPageFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static JointApplicantConfirmPage newInstance(
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      OffsetApplicationService offsetApplicationService, ResourceProvider resourceProvider) {
    return new JointApplicantConfirmPage(analyticsTracker, scheduler, offsetApplicationService, resourceProvider);
  }

  @Override
  public JointApplicantConfirmPage get() {
    // Resolves the four providers in field order and builds a new page each time; no instance is
    // retained.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
