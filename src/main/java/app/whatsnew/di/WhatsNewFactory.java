/*
 * Provider that builds the presenter WhatsNewWidgetComponent gives to WhatsNewDarkModeBackground
 * views, by calling the module's provideStatusPresenter with a model, a UI scheduler and an
 * analytics tracker. get reads all three providers and calls the module again on every call.
 * Caching comes only from the DoubleCheck wrapper the widget component adds.
 */
package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.presenter.WidgetPresenterBase;

public final class WhatsNewFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WhatsNewFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WidgetPresenterBase get() {
    return provideBackground(module, modelProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static WhatsNewFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WhatsNewFactory(module, modelProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Calls the module's provideStatusPresenter. The one scheduler it takes is the UI scheduler.
   */
  public static WidgetPresenterBase provideBackground(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatusPresenter(uiStatusModel, uiScheduler, analyticsTracker));
  }
}
