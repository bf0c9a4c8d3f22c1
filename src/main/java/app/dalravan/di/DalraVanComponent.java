package app.dalravan.di;

import app.aml.DalraVanInjector;
import app.di6.AppComponent;
import app.dalravan.DalraVanPresenter;
import au.com.valrevan.banking.dalravan.view.activity.DalraVanActivity;
import au.com.valrevan.view.ViewFieldInjector;
import o00.c_2;

/**
 * Component that injects {@link DalraVanActivity}.
 */
public final class DalraVanComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each build call yields a new injector that holds the module and app component it was built
   * with.
   */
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
     * The view dependencies are set from appComponent first; the presenter is created and injected
     * last.
     */
    private DalraVanActivity injectActivity(DalraVanActivity instance) {
      ViewFieldInjector.injectFirstViewDependency(instance, c_2.c(appComponent.firstViewDependency()));
      ViewFieldInjector.injectSecondViewDependency(instance, c_2.c(appComponent.secondViewDependency()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFourthViewDependency(instance, c_2.c(appComponent.fourthViewDependency()));
      ViewFieldInjector.injectFifthViewDependency(instance, c_2.c(appComponent.fifthViewDependency()));
      ViewFieldInjector.injectSixthViewDependency(instance, c_2.c(appComponent.sixthViewDependency()));
      ViewFieldInjector.injectSeventhViewDependency(instance, c_2.c(appComponent.seventhViewDependency()));
      DalraVanInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Called once per injection, so the module's createPresenter runs again for every activity
     * injected.
     */
    private DalraVanPresenter createPresenter() {
      return DalraVanFactory.create(module, c_2.c(appComponent.analyticsTracker()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.errorHandler()), c_2.c(appComponent.userRepository()));
    }
  }

  public static final class Builder {
    private DalraVanPresenterFactory module;

    private AppComponent appComponent;

    /**
     * Only reachable through builder().
     */
    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    public Builder setModule(DalraVanPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    /**
     * The module is optional: a default is created when it is unset and kept in the builder for
     * later builds. appComponent is passed to c_2.a and has no default.
     */
    public DalraVanMembersInjector build() {
      if (module == null) {
        this.module = new DalraVanPresenterFactory();
      }
      c_2.a(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
