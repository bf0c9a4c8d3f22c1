package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import p00.u_2;
import whatsnew.presenter.WidgetPresenterBase;

/**
 * Factory for the presenter that WhatsNewWidgetComponent injects into WhatsNewDarkModeBackground.
 */
public final class WhatsNewFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WhatsNewFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WidgetPresenterBase get() {
    // All three providers are read on every get(), and nothing is kept between calls.
    return provideBackground(module, modelProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static WhatsNewFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WhatsNewFactory(module, modelProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Named provideBackground, but it calls the module's provideStatusPresenter. The one scheduler
   * it takes is the IO scheduler.
   */
  public static WidgetPresenterBase provideBackground(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, u_2 ioScheduler,
      AnalyticsTracker analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatusPresenter(uiStatusModel, ioScheduler, analyticsTracker));
  }
}
