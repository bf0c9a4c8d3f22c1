/*
 * Provider for the presenter given to WhatsNewDarkModeForeground views. It passes a model, a UI
 * scheduler, an IO scheduler and an analytics tracker to the module's provideSchedulerPresenter.
 * Unlike WhatsNewFactory, it takes the IO scheduler too. The factory holds only providers, so
 * nothing is resolved until get, and WhatsNewWidgetComponent wraps it in DoubleCheck so the
 * presenter is built once.
 */
package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.presenter.WidgetPresenterBaseCompat;

/**
 * A raw Provider like the other factories here, with get returning WidgetPresenterBaseCompat by
 * covariant override.
 */
public final class WhatsNewForegroundFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WhatsNewForegroundFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WidgetPresenterBaseCompat get() {
    // Both scheduler providers are of type Scheduler, so only argument position keeps UI before IO.
    // Every get() reads all four providers again.
    return provideForeground(module, modelProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * create is a plain constructor call with the same parameter order, so the third argument must
   * be the UI scheduler provider and the fourth the IO one.
   */
  public static WhatsNewForegroundFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WhatsNewForegroundFactory(module, modelProvider, uiSchedulerProvider, ioSchedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Calls the module's provideSchedulerPresenter and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static WidgetPresenterBaseCompat provideForeground(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, Scheduler uiScheduler, Scheduler ioScheduler,
      AnalyticsTracker analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSchedulerPresenter(uiStatusModel, uiScheduler, ioScheduler, analyticsTracker));
  }
}
