package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import p00.u_2;
import whatsnew.presenter.WidgetPresenterBaseCompat;

/**
 * Factory for the presenter injected into WhatsNewDarkModeForeground. Unlike WhatsNewFactory, it
 * takes a second scheduler.
 */
public final class WhatsNewForegroundFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<u_2> ioSchedulerProvider;

  private final Provider<u_2> uiSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WhatsNewForegroundFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<u_2> ioSchedulerProvider,
      Provider<u_2> uiSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WidgetPresenterBaseCompat get() {
    // Both scheduler providers are of type u_2, so only argument position keeps IO before UI.
    // Every get() reads all four providers again.
    return provideForeground(module, modelProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static WhatsNewForegroundFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<u_2> ioSchedulerProvider,
      Provider<u_2> uiSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WhatsNewForegroundFactory(module, modelProvider, ioSchedulerProvider, uiSchedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Calls the module's provideSchedulerPresenter and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static WidgetPresenterBaseCompat provideForeground(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, u_2 ioScheduler, u_2 uiScheduler,
      AnalyticsTracker analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSchedulerPresenter(uiStatusModel, ioScheduler, uiScheduler, analyticsTracker));
  }
}
