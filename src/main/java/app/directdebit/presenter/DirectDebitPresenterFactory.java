/*
 * Creates DirectDebitPresenter objects that take a single AnalyticsTracker. The tracker provider
 * is stored at construction and read again on each get(). create is a static shorthand for the
 * constructor.
 */
package app.directdebit.presenter;

import analytics.AnalyticsTracker;
import javax.inject.Provider;

/**
 * Provider that builds a new DirectDebitPresenter on every get().
 */
public final class DirectDebitPresenterFactory implements Provider<DirectDebitPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public DirectDebitPresenterFactory(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static DirectDebitPresenterFactory create(Provider<AnalyticsTracker> analyticsProvider) {
    return new DirectDebitPresenterFactory(analyticsProvider);
  }

  @Override
  public DirectDebitPresenter get() {
    return new DirectDebitPresenter(analyticsProvider.get());
  }
}
