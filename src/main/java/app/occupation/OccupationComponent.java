/*
 * Wires the occupation search screen. Builder collects a required AppComponent and an optional
 * OccupationSearchFactory, which defaults to a new instance. build returns an
 * OccupationSearchCallback whose showOccupationSearch fills the given activity's fields. Seven
 * values come from AppComponent and the presenter comes from
 * OccupationRepositoryProvider.provideRepository.
 */
package app.occupation;

import au.com.valrevan.occupation.view.SearchOccupationActivity;
import au.com.valrevan.view.ViewFieldInjector;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

import stringlists.SearchOccupationActivityInjector;

public final class OccupationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OccupationSearchFactory module;

    private AppComponent dependencies;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencies) {
      // Null is rejected at once by checkNotNull.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public OccupationSearchCallback build() {
      if (module == null) {
        this.module = new OccupationSearchFactory();
      }
      // Throws if dependencies was never set; module needs no such check because it was defaulted
      // just above.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new OccupationComponentImpl(module, dependencies);
    }

    public Builder module(OccupationSearchFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class OccupationComponentImpl implements OccupationSearchCallback {
    private final OccupationComponentImpl self = this;

    private final OccupationSearchFactory module;

    private final AppComponent dependencies;

    private OccupationComponentImpl(OccupationSearchFactory module,
        AppComponent dependencies) {
      this.dependencies = dependencies;
      this.module = module;
    }

    /**
     * Each getter result must be non-null or checkNotNullFromComponent throws. The presenter is
     * requested from the module again on every call, so each activity gets whatever
     * createOccupationSearch returns at that time.
     */
    private SearchOccupationActivity injectActivity(SearchOccupationActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
      SearchOccupationActivityInjector.injectPresenter(instance, OccupationRepositoryProvider.provideRepository(module));
      return instance;
    }

    /**
     * Runs field injection on the activity passed in, nothing more.
     */
    @Override
    public void showOccupationSearch(SearchOccupationActivity activity) {
      injectActivity(activity);
    }
  }
}
