/*
 * Builds the presenter returned by the module's provideIoPresenter from a WhatsNewUIStatusModel,
 * one Scheduler and an AnalyticsTracker. The constructor and create() store the module and the
 * three providers. get() draws a value from each provider and passes them through
 * provideWallPaper, which rejects a null result.
 */
package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.presenter.WallPaperPresenterBase;

public final class WallPaperPresenterFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  /**
   * This single Scheduler becomes the second argument of provideIoPresenter, and which scheduler
   * arrives depends on the binding that supplies this provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WallPaperPresenterFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WallPaperPresenterBase get() {
    return provideWallPaper(module, modelProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static WallPaperPresenterFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WallPaperPresenterFactory(module, modelProvider, schedulerProvider, analyticsTrackerProvider);
  }

  public static WallPaperPresenterBase provideWallPaper(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // Throws instead of returning null when the module yields no presenter.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIoPresenter(uiStatusModel, scheduler, analyticsTracker));
  }
}
