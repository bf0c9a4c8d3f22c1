/*
 * Builds the presenter returned by the module's provideDualPresenter, which takes two Scheduler
 * arguments besides the WhatsNewUIStatusModel and the AnalyticsTracker. The constructor and
 * create() only keep the module and the four providers. get() pulls one value from each provider
 * and passes them on through provideCarousel. Code that already has the values can call
 * provideCarousel directly.
 */
package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.presenter.WallPaperCarouselBase;

public final class WallPaperCarouselPresenterFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The two Scheduler providers share a type, so only their order tells them apart:
   * uiSchedulerProvider feeds the third argument of provideDualPresenter and ioSchedulerProvider
   * the fourth. Swapping them at construction still compiles but swaps the schedulers.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WallPaperCarouselPresenterFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WallPaperCarouselBase get() {
    // Every provider is asked afresh on each call, and nothing is cached here.
    return provideCarousel(module, modelProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static WallPaperCarouselPresenterFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WallPaperCarouselPresenterFactory(module, modelProvider, uiSchedulerProvider, ioSchedulerProvider, analyticsTrackerProvider);
  }

  public static WallPaperCarouselBase provideCarousel(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, Scheduler uiScheduler, Scheduler ioScheduler,
      AnalyticsTracker analyticsTracker) {
    // A null from provideDualPresenter is turned into an exception here instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDualPresenter(uiStatusModel, uiScheduler, ioScheduler, analyticsTracker));
  }
}
