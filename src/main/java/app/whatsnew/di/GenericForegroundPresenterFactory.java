/*
 * Builds the presenter returned by the module's provideSinglePresenter from a
 * WhatsNewUIStatusModel, a Scheduler and an AnalyticsTracker. The constructor and create() only
 * store the module and the three providers, and nothing is asked of the providers until get()
 * runs. The static provideGenericForeground lets a caller that already holds the three values
 * reach the module method directly, under the same null check.
 */
package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.presenter.GenericForegroundPresenterBase;

/**
 * Declared against the raw Provider type, but get() still returns GenericForegroundPresenterBase,
 * so code holding this class gets the typed result.
 */
public final class GenericForegroundPresenterFactory implements Provider {
  private final WhatsNewPresenterModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GenericForegroundPresenterFactory(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GenericForegroundPresenterBase get() {
    // Each call asks the providers again, so whether presenters share a model, scheduler or
    // tracker depends on how those providers are scoped.
    return provideGenericForeground(module, modelProvider.get(), uiSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static GenericForegroundPresenterFactory create(WhatsNewPresenterModule module,
      Provider<WhatsNewUIStatusModel> modelProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GenericForegroundPresenterFactory(module, modelProvider, uiSchedulerProvider, analyticsTrackerProvider);
  }

  public static GenericForegroundPresenterBase provideGenericForeground(WhatsNewPresenterModule instance,
      WhatsNewUIStatusModel uiStatusModel, Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws if the module method returns null, so a null presenter is
    // never handed out.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSinglePresenter(uiStatusModel, uiScheduler, analyticsTracker));
  }
}
