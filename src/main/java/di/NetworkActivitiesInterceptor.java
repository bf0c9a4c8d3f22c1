/*
 * Wires ExternalAssetsActivity. A Builder takes a SummaryModule and an AppComponent, and build()
 * returns an ExternalAssetsInjector. Its inject sets seven view fields from AppComponent getters,
 * then assigns the presenter from itemSelectionPresenter straight to the activity's field. Both
 * inputs must be set before build(), and each binding is read from the AppComponent at the moment
 * it is used.
 */
package di;

import au.com.valrevan.assets.view.activity.ExternalAssetsActivity;
import au.com.valrevan.view.ViewFieldInjector;

import accounts.presenter.ItemSelectionPresenter;

import app.di3.ExternalAssetsInjector;
import app.di3.SummaryModule;
import app.di3.SummaryModuleFactory;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

/**
 * Injects the external assets screen: the fields every activity shares come from the AppComponent,
 * and its presenter from the SummaryModule.
 */
public final class NetworkActivitiesInterceptor {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SummaryModule summaryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder summaryModule(SummaryModule summaryModule) {
      // A null module throws NullPointerException at once.
      this.summaryModule = Preconditions.checkNotNull(summaryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ExternalAssetsInjector build() {
      // Throws IllegalStateException naming the missing type; the module is checked before the
      // AppComponent.
      Preconditions.checkBuilderRequirement(summaryModule, SummaryModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(summaryModule, appComponent);
    }
  }

  /**
   * Holds nothing but the two builder inputs, and keeps them for its whole life.
   */
  private static final class ComponentImpl implements ExternalAssetsInjector {
    private final SummaryModule summaryModule;

    private final AppComponent appComponent;

    private ComponentImpl(SummaryModule summaryModule, AppComponent appComponent) {
      this.summaryModule = summaryModule;
      this.appComponent = appComponent;
    }

    /**
     * A new presenter per call, built with the module's header offset.
     */
    private ItemSelectionPresenter itemSelectionPresenter() {
      // Hands the module to a static provider along with the main scheduler, IO scheduler,
      // analytics tracker, default error handler and account repository. A null from any binding
      // throws NullPointerException before the provider runs.
      return SummaryModuleFactory.provideSummaryPresenter(summaryModule,
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()));
    }

    @Override
    public void inject(ExternalAssetsActivity activity) {
      // View fields go in first, so a null binding stops injection before the presenter is built.
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Assigned directly rather than through an injector helper. The activity lives in another
      // package, so this field must stay public.
      activity.mExternalAssetsPresenter = itemSelectionPresenter();
    }
  }
}
