/*
 * Builds a members injector that fills a DalraVanActivity's dependencies. A caller gets a Builder,
 * must set an AppComponent, may set a DalraVanPresenterFactory module, and calls build(). The
 * resulting ComponentImpl keeps both. On each injectMembers call it copies seven shared objects
 * from the AppComponent into the activity's base fields through ViewFieldInjector. It then has
 * DalraVanFactory make a presenter from the module and four more AppComponent objects, and stores
 * it through DalraVanInjector. Nothing is cached between injections.
 */
package app.dalravan.di;

import app.aml.DalraVanInjector;
import app.di6.AppComponent;
import app.dalravan.DalraVanPresenter;
import au.com.valrevan.banking.dalravan.view.activity.DalraVanActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Component that injects {@link DalraVanActivity}.
 */
public final class DalraVanComponent {

  /**
   * Returns a new, empty Builder on every call, so two components never share builder settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ComponentImpl implements DalraVanMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final DalraVanPresenterFactory module;

    private final AppComponent appComponent;

    private ComponentImpl(DalraVanPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(DalraVanActivity activity) {
      injectActivity(activity);
    }

    /**
     * Fields are set in the order listed. A null from any AppComponent getter makes
     * checkNotNullFromComponent throw, and the activity keeps only the fields set before that
     * point.
     */
    private DalraVanActivity injectActivity(DalraVanActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The presenter is set last, and createPresenter runs again on every injection, so injecting
      // the same activity twice overwrites its presenter field.
      DalraVanInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private DalraVanPresenter createPresenter() {
      // The four arguments all have different types, so passing them in the wrong order fails to
      // compile instead of mixing dependencies.
      return DalraVanFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
    }
  }

  public static final class Builder {
    private DalraVanPresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(DalraVanPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is optional: a default is created when it is unset and kept in the builder for
     * later builds. appComponent is passed to Preconditions.checkBuilderRequirement and has no default.
     */
    public DalraVanMembersInjector build() {
      if (module == null) {
        this.module = new DalraVanPresenterFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
