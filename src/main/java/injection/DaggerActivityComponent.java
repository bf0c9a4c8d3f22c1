/*
 * Wires the spending trends activity. A Builder collects an optional ActivityModule and a required
 * AppComponent, build turns them into this component, and inject then fills the activity. Each
 * dependency comes from an AppComponent getter except the presenter, which the module makes from
 * the component's stats model and main scheduler. The component keeps only those two references
 * and caches nothing else.
 */
package injection;

import app.di6.AppComponent;
import au.com.valrevan.ui.spendingtrends.view.activity.SpendingTrendsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Injects the spending trends screen from ActivityModule and the AppComponent it depends on.
 * Nothing is scoped: each inject call builds a new presenter.
 */
public final class DaggerActivityComponent {
  private final ActivityModule module;

  private final AppComponent appComponent;

  private DaggerActivityComponent(ActivityModule moduleParam, AppComponent appComponentParam) {
    this.module = moduleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns nothing because the caller already holds the activity; the helper's return value is
   * dropped.
   */
  public void inject(SpendingTrendsActivity activity) {
    injectSpendingTrendsActivity(activity);
  }

  /**
   * Sets seven view-level fields through ViewFieldInjector, then the presenter through its setter.
   * Each AppComponent result passes checkNotNullFromComponent, and the module's result passes
   * checkNotNullFromProvides, so a null throws NullPointerException and every field after it stays
   * unset.
   */
  private SpendingTrendsActivity injectSpendingTrendsActivity(SpendingTrendsActivity instance) {
    ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
    ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
    ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
    ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
    ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
    ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
    instance.setMSpendingTrendsPresenter(Preconditions.checkNotNullFromProvides(module.provideSpendStatsPresenter(Preconditions.checkNotNullFromComponent(appComponent.getStatsModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()))));
    return instance;
  }

  public static final class Builder {
    private ActivityModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException at once, so the only way to get the default
     * module is not to call this setter.
     */
    public Builder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Leaving module unset is allowed because build supplies a fresh ActivityModule. AppComponent
     * has no default, so build throws IllegalStateException if appComponent was never given.
     */
    public DaggerActivityComponent build() {
      if (module == null) {
        this.module = new ActivityModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(module, appComponent);
    }
  }
}
