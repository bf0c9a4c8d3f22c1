package app.settings.di;

import account.settings.CategoryTogglePresenter;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.PushNotificationAccountCategorySettingActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.PushNotificationAccountCategorySettingInjector;
import o00.c_2;

/**
 * Component that injects {@link PushNotificationAccountCategorySettingActivity}.
 */
public final class PushCategoryComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each build call yields a new injector that holds the module and app component passed to it.
   */
  private static final class ComponentImpl implements PushNotificationAccountCategorySettingMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final AccountCategorySettingPresenterFactory module;

    private final AppComponent appComponent;

    private ComponentImpl(AccountCategorySettingPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(PushNotificationAccountCategorySettingActivity activity) {
      injectActivity(activity);
    }

    private PushNotificationAccountCategorySettingActivity injectActivity(
        PushNotificationAccountCategorySettingActivity instance) {
      // View dependencies come first, all from appComponent; the category presenter is injected
      // after them.
      ViewFieldInjector.injectFirstViewDependency(instance, c_2.c(appComponent.firstViewDependency()));
      ViewFieldInjector.injectSecondViewDependency(instance, c_2.c(appComponent.secondViewDependency()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFourthViewDependency(instance, c_2.c(appComponent.fourthViewDependency()));
      ViewFieldInjector.injectFifthViewDependency(instance, c_2.c(appComponent.fifthViewDependency()));
      ViewFieldInjector.injectSixthViewDependency(instance, c_2.c(appComponent.sixthViewDependency()));
      ViewFieldInjector.injectSeventhViewDependency(instance, c_2.c(appComponent.seventhViewDependency()));
      PushNotificationAccountCategorySettingInjector.injectCategorySetting(instance, createPresenter());
      return instance;
    }

    /**
     * Runs on every injection. Repository, error handler, scheduler and tracker are passed in the
     * order PushCategoryFactory declares them.
     */
    private CategoryTogglePresenter createPresenter() {
      return PushCategoryFactory.create(module, c_2.c(appComponent.notificationRepository()), c_2.c(appComponent.errorHandler()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.analyticsTracker()));
    }
  }

  public static final class Builder {
    private AccountCategorySettingPresenterFactory module;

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

    public Builder setModule(AccountCategorySettingPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    /**
     * Unlike the other settings components, the module has no default here. It goes through c_2.a
     * just like appComponent, so callers supply it through setModule.
     */
    public PushNotificationAccountCategorySettingMembersInjector build() {
      c_2.a(module, AccountCategorySettingPresenterFactory.class);
      c_2.a(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
