package app.settings.di;

import account.settings.PushSettingsPresenter;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.PushNotificationsSettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.PushNotificationsSettingsInjector;
import o00.c_2;

/**
 * Component that injects {@link PushNotificationsSettingsActivity}.
 */
public final class PushSettingsComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * One injector per build call; it keeps its module and app component for life.
   */
  private static final class ComponentImpl implements PushNotificationsSettingsMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final PushNotificationsPresenterFactory module;

    private final AppComponent appComponent;

    private ComponentImpl(PushNotificationsPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(PushNotificationsSettingsActivity activity) {
      injectActivity(activity);
    }

    private PushNotificationsSettingsActivity injectActivity(
        PushNotificationsSettingsActivity instance) {
      // The seven view dependencies are set from appComponent before the screen presenter is
      // created.
      ViewFieldInjector.injectFirstViewDependency(instance, c_2.c(appComponent.firstViewDependency()));
      ViewFieldInjector.injectSecondViewDependency(instance, c_2.c(appComponent.secondViewDependency()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFourthViewDependency(instance, c_2.c(appComponent.fourthViewDependency()));
      ViewFieldInjector.injectFifthViewDependency(instance, c_2.c(appComponent.fifthViewDependency()));
      ViewFieldInjector.injectSixthViewDependency(instance, c_2.c(appComponent.sixthViewDependency()));
      ViewFieldInjector.injectSeventhViewDependency(instance, c_2.c(appComponent.seventhViewDependency()));
      PushNotificationsSettingsInjector.injectSettings(instance, createPresenter());
      return instance;
    }

    /**
     * A presenter is requested from the module on each injection. The six arguments follow
     * PushSettingsFactory's parameter order, with the notification repository ahead of the account
     * repository.
     */
    private PushSettingsPresenter createPresenter() {
      return PushSettingsFactory.create(module, c_2.c(appComponent.notificationRepository()), c_2.c(appComponent.accountRepository()), c_2.c(appComponent.errorHandler()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.analyticsTracker()));
    }
  }

  public static final class Builder {
    private PushNotificationsPresenterFactory module;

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

    public Builder setModule(PushNotificationsPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    /**
     * When setModule was not called, a default module is created and kept in the builder, so
     * repeated builds share it. appComponent has no such fallback and is passed to c_2.a.
     */
    public PushNotificationsSettingsMembersInjector build() {
      if (module == null) {
        this.module = new PushNotificationsPresenterFactory();
      }
      c_2.a(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
