/*
 * Builds an injector that fills a NavigationDrawerFragment with a presenter and an app navigator,
 * both sourced from an AppComponent. The Builder takes an optional FeedbackPresenterFactory and a
 * required AppComponent. build() creates a default module when none was set. Each accept call
 * makes the presenter through FeedbackFactory.create and then sets the intent factory as the
 * navigator.
 */
package app.feedback.factory;

import app.di.view.NavigationDrawerFragment;
import app.di.view.ViewInjector;
import app.di6.AppComponent;
import drawer.NavigationDrawerPresenter;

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
      // Null is rejected here with NullPointerException. To get the default module, leave this
      // unset and build() supplies it.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appDependencies(AppComponent appDependencies) {
      this.appDependencies = dagger.internal.Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public FeedbackConsumer build() {
      if (module == null) {
        this.module = new FeedbackPresenterFactory();
      }

      // Throws IllegalStateException when appDependencies() was never called.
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
     * Asks appDependencies for all fourteen values and builds the NavigationDrawerPresenter again on every call.
     * Nothing is kept between injections.
     */
    private NavigationDrawerPresenter providePresenter() {
      // The argument order must match FeedbackFactory.create. The main scheduler fills the
      // schedulerHelper slot, the IO scheduler fills rxScheduler, and the app name fills
      // readmeRepoUrl. Any null from the component throws NullPointerException.
      return FeedbackFactory.create(module, dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getUserRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getIoScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getNtbSessionStore()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getStateSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getAppName()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getFeedbackRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getOpenAccountApi()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getAppSetUpRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getPayIdRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getTripDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getProductOfferRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getSupportContactSource()));
    }

    private NavigationDrawerFragment injectFeedbackMembers(NavigationDrawerFragment instance) {
      // The presenter is set before the navigator. If the component returns a null intent factory,
      // the NullPointerException comes after the presenter is already in place.
      ViewInjector.injectPresenter(instance, providePresenter());
      ViewInjector.injectAppNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getIntentFactory()));
      return instance;
    }

    @Override
    public void accept(NavigationDrawerFragment fragment) {
      injectFeedbackMembers(fragment);
    }
  }
}
