package app.settings.di;

import account.settings.SettingsPresenter2;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.SettingsActivityInjector;
import o00.c_2;

/**
 * Component that injects {@link SettingsActivity}.
 */
public final class SettingsComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * One injector per build call, fixed to the module and app component given at build time.
   */
  private static final class ComponentImpl implements SettingsMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final SettingsPresenterFactory module;

    private final AppComponent appComponent;

    private ComponentImpl(SettingsPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(SettingsActivity activity) {
      injectActivity(activity);
    }

    private SettingsActivity injectActivity(SettingsActivity instance) {
      ViewFieldInjector.injectFirstViewDependency(instance, c_2.c(appComponent.firstViewDependency()));
      ViewFieldInjector.injectSecondViewDependency(instance, c_2.c(appComponent.secondViewDependency()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFourthViewDependency(instance, c_2.c(appComponent.fourthViewDependency()));
      ViewFieldInjector.injectFifthViewDependency(instance, c_2.c(appComponent.fifthViewDependency()));
      ViewFieldInjector.injectSixthViewDependency(instance, c_2.c(appComponent.sixthViewDependency()));
      ViewFieldInjector.injectSeventhViewDependency(instance, c_2.c(appComponent.seventhViewDependency()));
      // The screen presenter is built and injected before mainSettings, which comes straight from
      // appComponent rather than from the module.
      SettingsActivityInjector.injectSecondarySettings(instance, createPresenter());
      SettingsActivityInjector.injectMainSettings(instance, c_2.c(appComponent.mainSettings()));
      return instance;
    }

    /**
     * Nine app-level dependencies are read from appComponent on each injection and passed in
     * SettingsFactory's parameter order, with scheduler before analyticsTracker.
     */
    private SettingsPresenter2 createPresenter() {
      return SettingsFactory.create(module, c_2.c(appComponent.notificationRepository()), c_2.c(appComponent.accountRepository()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.analyticsTracker()), c_2.c(appComponent.userRepository()), c_2.c(appComponent.errorHandler()), c_2.c(appComponent.stateSource()), c_2.c(appComponent.locationConsent()), c_2.c(appComponent.wallpaperRepository()));
    }
  }

  public static final class Builder {
    private SettingsPresenterFactory module;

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

    public Builder setModule(SettingsPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    /**
     * A missing module is replaced by a default that stays in the builder, so later builds reuse
     * it. appComponent is handed to c_2.a with its class and gets no default.
     */
    public SettingsMembersInjector build() {
      if (module == null) {
        this.module = new SettingsPresenterFactory();
      }
      c_2.a(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
