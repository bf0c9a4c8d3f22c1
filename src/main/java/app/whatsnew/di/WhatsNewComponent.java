/*
 * Builds the object graph for WhatsNewActivity and also exposes, as a WhatsNewComponent2, its
 * schedulers, analytics tracker and UI status model for WhatsNewWidgetComponent to read. The
 * builder needs an AppComponent and falls back to a new WhatsNewModule. The impl's initialize
 * chains providers: the context feeds a cached model, and the model, repository, UI scheduler,
 * analytics and app name feed a cached presenter. inject sets the base view fields, then that
 * presenter, then the intent factory as navigator.
 */
package app.whatsnew.di;

import android.content.Context;
import analytics.AnalyticsTracker;
import app.di6.AppComponent;
import au.com.valrevan.view.ViewFieldInjector;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.data.WhatsNewRepository;
import whatsnew.presenter.WhatsNewListPresenterBase;
import whatsnew.screen.WhatsNewActivityInjector;

public final class WhatsNewComponent {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private WhatsNewModule whatsNewModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WhatsNewComponent2 build() {
      // An unset module is replaced by a new WhatsNewModule and stored back in the builder, so a
      // second build on the same builder reuses that same module instance.
      if (whatsNewModule == null) {
        this.whatsNewModule = new WhatsNewModule();
      }
      // appComponent has no default, and building without it throws IllegalStateException.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WhatsNewComponentImpl(whatsNewModule, appComponent);
    }

    public Builder whatsNewModule(WhatsNewModule whatsNewModule) {
      // Null is rejected here with NullPointerException, so the only way to get the default module
      // is never to call this.
      this.whatsNewModule = dagger.internal.Preconditions.checkNotNull(whatsNewModule);
      return this;
    }

    private Builder() {
    }
  }

  private static final class WhatsNewComponentImpl implements WhatsNewComponent2 {
    private Provider<Context> contextProvider;

    private Provider<WhatsNewUIStatusModel> provideWhatsNewModelProvider;

    private Provider<WhatsNewRepository> whatsNewRepositoryProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<String> stringProvider;

    private Provider<WhatsNewListPresenterBase> whatsNewPresenterProvider;

    private final WhatsNewComponentImpl whatsNewComponentImpl = this;

    private final AppComponent appComponent;

    @SuppressWarnings("unchecked")
    private void initialize(final WhatsNewModule whatsNewModuleParam,
        final AppComponent appComponentParam) {
      // Each Provider wrapper captures the AppComponent parameter and calls its getter on every
      // get, throwing NullPointerException if that getter returns null.
      this.contextProvider = new ContextProvider(appComponentParam);
      // Only the model and presenter providers go through dagger.internal.DoubleCheck.provider. The others are plain and read
      // appComponent on every get.
      this.provideWhatsNewModelProvider = dagger.internal.DoubleCheck.provider(WhatsNewModelFactory.create(whatsNewModuleParam, contextProvider));
      this.whatsNewRepositoryProvider = new WhatsNewRepositoryProvider(appComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      this.stringProvider = new StringProvider(appComponentParam);
      // this::getUiScheduler serves as the Provider<Scheduler> because Provider has a single get
      // method, and it reads the main scheduler anew when called. The presenter factory gets the
      // cached model provider, so the presenter and getUiStatusModel share one model instance.
      this.whatsNewPresenterProvider = dagger.internal.DoubleCheck.provider(WhatsNewPresenterFactory.create(whatsNewModuleParam, provideWhatsNewModelProvider, whatsNewRepositoryProvider, this::getUiScheduler, analyticsTrackerProvider, stringProvider));
    }

    /**
     * Every base field lookup is checked for null and throws NullPointerException on failure,
     * which leaves earlier fields already set.
     */
    private WhatsNewActivity injectWhatsNewActivity(WhatsNewActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // Here the presenter is set before injectNavigator, the reverse of
      // EnterAmountDescriptionActivity's order.
      WhatsNewActivityInjector.injectPresenter(instance, whatsNewPresenterProvider.get());
      // This navigator comes from getIntentFactory, not getNavigator, and goes through
      // WhatsNewActivityInjector after the base fields' own injectNavigator call.
      WhatsNewActivityInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return instance;
    }

    @Override
    public Scheduler getUiScheduler() {
      // Reads the main scheduler from appComponent on every call with no caching. initialize also
      // uses this method as the presenter's scheduler provider.
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
    }

    @Override
    public Scheduler getIoScheduler() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
    }

    @Override
    public void inject(WhatsNewActivity activity) {
      injectWhatsNewActivity(activity);
    }

    @Override
    public WhatsNewUIStatusModel getUiStatusModel() {
      // Returns the DoubleCheck-cached model, so every caller, including WhatsNewWidgetComponent's
      // providers, gets the same instance for this component's lifetime.
      return provideWhatsNewModelProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalytics() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
    }

    private WhatsNewComponentImpl(WhatsNewModule whatsNewModuleParam,
        AppComponent appComponentParam) {
      // appComponent is assigned before initialize, so getUiScheduler, captured there by method
      // reference, reads a set field whenever the presenter provider invokes it.
      this.appComponent = appComponentParam;
      initialize(whatsNewModuleParam, appComponentParam);

    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // Gives the model factory its Context on demand. Because the model provider is cached,
        // this runs only when the cached model is first built.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class WhatsNewRepositoryProvider implements Provider<WhatsNewRepository> {
      private final AppComponent appComponent;

      WhatsNewRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WhatsNewRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getWhatsNewRepository());
      }
    }

    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Supplies appComponent.getAppName(), which reaches providePresenter as
     * mListPresentationModel.
     */
    private static final class StringProvider implements Provider<String> {
      private final AppComponent appComponent;

      StringProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public String get() {
        // A null app name throws NullPointerException here, during the presenter's first creation.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppName());
      }
    }
  }
}
