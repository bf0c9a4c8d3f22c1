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
      this.module = o00.c_2.b(module);
      return this;
    }

    public Builder appDependencies(AppComponent appDependencies) {
      this.appDependencies = o00.c_2.b(appDependencies);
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

      o00.c_2.a(appDependencies, AppComponent.class);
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
      return FeedbackFactory.create(module, o00.c_2.c(appDependencies.analyticsTracker()), o00.c_2.c(appDependencies.userRepository()), o00.c_2.c(appDependencies.schedulerHelper()), o00.c_2.c(appDependencies.rxScheduler()), o00.c_2.c(appDependencies.ntbSessionStore()), o00.c_2.c(appDependencies.stateSource()), o00.c_2.c(appDependencies.readmeRepoUrl()), o00.c_2.c(appDependencies.feedbackRepository()), o00.c_2.c(appDependencies.openAccountApi()), o00.c_2.c(appDependencies.appSetUpRepository()), o00.c_2.c(appDependencies.payIdRepository()), o00.c_2.c(appDependencies.tripDataSource()), o00.c_2.c(appDependencies.productOfferRepository()), o00.c_2.c(appDependencies.supportContactSource()));
    }

    /**
     * Fills the given fragment in place and returns that same instance.
     */
    private NavigationDrawerFragment injectFeedbackMembers(NavigationDrawerFragment instance) {
      ViewInjector.injectNavigator(instance, providePresenter());
      ViewInjector.injectHandler(instance, o00.c_2.c(appDependencies.handler()));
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
