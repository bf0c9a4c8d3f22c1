/*
 * Builds a members injector for PushNotificationAccountCategorySettingActivity. The caller gets a
 * Builder, must set both an AccountCategorySettingPresenterFactory module and an AppComponent,
 * then builds. On each injectMembers call the resulting ComponentImpl copies seven shared objects
 * from the AppComponent into the activity's base fields through ViewFieldInjector. It then has
 * PushCategoryFactory make a CategoryTogglePresenter from the module plus four AppComponent
 * objects, and stores it through injectCategorySetting. The AppComponent is the only source of
 * shared objects, and nothing is cached between injections.
 */
package app.settings.di;

import account.settings.CategoryTogglePresenter;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.PushNotificationAccountCategorySettingActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.PushNotificationAccountCategorySettingInjector;
import dagger.internal.Preconditions;

/**
 * Component that injects {@link PushNotificationAccountCategorySettingActivity}.
 */
public final class PushCategoryComponent {

  /**
   * Returns a new, empty Builder on every call, so separately built components never share
   * settings.
   */
  public static Builder builder() {
    return new Builder();
  }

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

    /**
     * Fields are set in the order listed. A null from any AppComponent getter makes
     * checkNotNullFromComponent throw, and the fields set before that point stay set.
     */
    private PushNotificationAccountCategorySettingActivity injectActivity(
        PushNotificationAccountCategorySettingActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // createPresenter runs on every injection, so injecting the same activity again overwrites
      // the category setting with whatever the module returns at that time.
      PushNotificationAccountCategorySettingInjector.injectCategorySetting(instance, createPresenter());
      return instance;
    }

    private CategoryTogglePresenter createPresenter() {
      // The four AppComponent objects have distinct types and must follow
      // PushCategoryFactory.create's parameter order: notification repository, error handler,
      // scheduler, then analytics tracker.
      return PushCategoryFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }
  }

  public static final class Builder {
    private AccountCategorySettingPresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null module is rejected here through checkNotNull. Because ComponentImpl can only be made
     * by build, a missing module is caught either here or at build time, never during injection.
     */
    public Builder setModule(AccountCategorySettingPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Unlike the other settings components, the module has no default here. It goes through Preconditions.checkBuilderRequirement
     * just like appComponent, so callers supply it through setModule.
     */
    public PushNotificationAccountCategorySettingMembersInjector build() {
      Preconditions.checkBuilderRequirement(module, AccountCategorySettingPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
