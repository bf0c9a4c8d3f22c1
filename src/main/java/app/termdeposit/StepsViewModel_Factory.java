/*
 * Builds StepsViewModel objects from analytics, a UI scheduler, a product id, an application id
 * and a term deposit flow navigator. The constructor and create() store the five providers; get()
 * resolves them and passes them via newInstance() to the view model constructor.
 */
package app.termdeposit;

import analytics.AnalyticsTracker;
import app.termdeposit.flow.TermDepositFlowNavigator;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies a new StepsViewModel on each get(). It holds providers rather than instances,
 * so each dependency is fetched when a view model is built.
 */
public final class StepsViewModel_Factory implements Provider<StepsViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> productIdProvider;

  /**
   * Both ids are Provider<String>, so passing the application id where the product id belongs
   * compiles without complaint; only argument position tells them apart.
   */
  private final Provider<String> applicationIdProvider;

  private final Provider<TermDepositFlowNavigator> navigatorProvider;

  public StepsViewModel_Factory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<String> productIdProvider, Provider<String> applicationIdProvider, Provider<TermDepositFlowNavigator> navigatorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public StepsViewModel get() {
    // The application id is read as a plain String at build time, so the view model gets whatever
    // value the provider returns at that moment.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), productIdProvider.get(), applicationIdProvider.get(), navigatorProvider.get());
  }

  public static StepsViewModel_Factory create(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<String> productIdProvider, Provider<String> applicationIdProvider, Provider<TermDepositFlowNavigator> navigatorProvider) {
    return new StepsViewModel_Factory(analyticsProvider, uiSchedulerProvider, productIdProvider, applicationIdProvider, navigatorProvider);
  }

  public static StepsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler, String productId, String applicationId, TermDepositFlowNavigator navigator) {
    return new StepsViewModel(analytics, uiScheduler, productId, applicationId, navigator);
  }
}
