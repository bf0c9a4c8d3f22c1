package app.feedback.factory;

import app.di.view.NavigationDrawerFragment;
import app.di.view.ViewInjector;
import app.di6.AppComponent;
import drawer.DrawerItems;

/**
 * Builds the component that fills a NavigationDrawerFragment's navigator and handler from the app
 * dependencies.
 */
public final class FeedbackComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeedbackPresenterFactory module;

    private AppComponent appDependencies;

    private Builder() {
    }

    public Builder module(FeedbackPresenterFactory module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appDependencies(AppComponent appDependencies) {
      this.appDependencies = dagger.internal.Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * The module is optional and is replaced by a new FeedbackPresenterFactory when it was never
     * set. appDependencies has no default.
     */
    public FeedbackConsumer build() {
      if (module == null) {
        this.module = new FeedbackPresenterFactory();
      }

      dagger.internal.Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new ComponentImpl(module, appDependencies);
    }
  }

  private static final class ComponentImpl implements FeedbackConsumer {
    private final FeedbackPresenterFactory module;

    private final AppComponent appDependencies;

    private final ComponentImpl self = this;

    private ComponentImpl(FeedbackPresenterFactory moduleParam,
        AppComponent appDependenciesParam) {

      this.module = moduleParam;
      this.appDependencies = appDependenciesParam;
    }

    /**
     * Asks appDependencies for all fourteen values and builds the DrawerItems again on every call.
     * Nothing is kept between injections.
     */
    private DrawerItems providePresenter() {
      return FeedbackFactory.create(module, dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.analyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.userRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.schedulerHelper()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.rxScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.ntbSessionStore()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.stateSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.readmeRepoUrl()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.feedbackRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.openAccountApi()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.appSetUpRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.payIdRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.tripDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.productOfferRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.supportContactSource()));
    }

    /**
     * Fills the given fragment in place and returns that same instance.
     */
    private NavigationDrawerFragment injectFeedbackMembers(NavigationDrawerFragment instance) {
      ViewInjector.injectNavigator(instance, providePresenter());
      ViewInjector.injectHandler(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.handler()));
      return instance;
    }

    /**
     * Each call injects afresh, so a second call overwrites both fields.
     */
    @Override
    public void accept(NavigationDrawerFragment fragment) {
      injectFeedbackMembers(fragment);
    }
  }
}
