package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.StepsViewModel;

import app.termdeposit.flow.TermDepositFlowNavigator;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Builds a StepsViewModel from five providers, creating a new view model on every get().
 */
public final class CountryPickerDialogFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> productIdProvider;

  private final Provider<String> applicationIdProvider;

  private final Provider<TermDepositFlowNavigator> navigatorProvider;

  public CountryPickerDialogFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> productIdProvider, Provider<String> applicationIdProvider,
      Provider<TermDepositFlowNavigator> navigatorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public StepsViewModel get() {
    // Arguments are positional. The two ids are both Strings, so exchanging them would compile
    // and pass each value into the other's slot.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), productIdProvider.get(), applicationIdProvider.get(), navigatorProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static CountryPickerDialogFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<String> productIdProvider, Provider<String> applicationIdProvider,
      Provider<TermDepositFlowNavigator> navigatorProvider) {
    return new CountryPickerDialogFactory(analyticsProvider, uiSchedulerProvider, productIdProvider, applicationIdProvider, navigatorProvider);
  }

  /**
   * Creates the view model from resolved values in constructor order: tracker, UI scheduler,
   * product id, application id, navigator.
   */
  public static StepsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler, String productId,
      String applicationId, TermDepositFlowNavigator navigator) {
    return new StepsViewModel(analytics, uiScheduler, productId, applicationId, navigator);
  }
}
