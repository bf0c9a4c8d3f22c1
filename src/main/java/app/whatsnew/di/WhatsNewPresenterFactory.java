package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;
import p00.u_2;
import whatsnew.data.WhatsNewRepository;
import whatsnew.presenter.WhatsNewListPresenterBase;

/**
 * Defers every dependency to its provider until get(), so nothing is resolved while the component
 * is being initialized.
 */
public final class WhatsNewPresenterFactory implements Provider {
  private final WhatsNewModule module;

  private final Provider<WhatsNewUIStatusModel> modelProvider;

  private final Provider<WhatsNewRepository> repositoryProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<String> stringProvider;

  public WhatsNewPresenterFactory(WhatsNewModule module,
      Provider<WhatsNewUIStatusModel> modelProvider,
      Provider<WhatsNewRepository> repositoryProvider, Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<String> stringProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public WhatsNewListPresenterBase get() {
    // Each get() asks all five providers again and calls the module once. This class keeps no
    // result between calls.
    return providePresenter(module, modelProvider.get(), repositoryProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), stringProvider.get());
  }

  public static WhatsNewPresenterFactory create(WhatsNewModule module,
      Provider<WhatsNewUIStatusModel> modelProvider,
      Provider<WhatsNewRepository> repositoryProvider, Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<String> stringProvider) {
    return new WhatsNewPresenterFactory(module, modelProvider, repositoryProvider, schedulerProvider, analyticsTrackerProvider, stringProvider);
  }

  /**
   * The String is passed through as the last argument of provideWhatsNewPresenter. The module's
   * result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static WhatsNewListPresenterBase providePresenter(WhatsNewModule instance,
      WhatsNewUIStatusModel model, WhatsNewRepository repository, u_2 scheduler,
      AnalyticsTracker analyticsTracker, String mListPresentationModel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWhatsNewPresenter(model, repository, scheduler, analyticsTracker, mListPresentationModel));
  }
}
