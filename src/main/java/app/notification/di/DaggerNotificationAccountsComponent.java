/*
 * Injects a SettingsPresenter into NotificationAccountsFragment, built from
 * NotificationAccountsModule and values drawn from an AppComponent. A Builder collects the module
 * and the AppComponent, both required, and build() returns a NotificationAccountsInjector whose
 * inject creates a new presenter on each call. Unlike the activity components, no view fields are
 * set: the presenter is the only thing injected.
 */
package app.notification.di;

import au.com.valrevan.gcm.view.fragment.NotificationAccountsFragment;
import app.di6.AppComponent;
import app.gcm.notify.NotificationAccountsFragmentInjector;
import app.notifications.SettingsPresenter;
import dagger.internal.Preconditions;

public final class DaggerNotificationAccountsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificationAccountsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with a NullPointerException; omitting the call entirely is caught
     * later by build().
     */
    public Builder setModule(NotificationAccountsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotificationAccountsInjector build() {
      // Both checks throw IllegalStateException naming the missing class; the module is checked
      // first, so if both are missing the error names NotificationAccountsModule.
      Preconditions.checkBuilderRequirement(module, NotificationAccountsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationAccountsComponentImpl(module, appComponent);
    }
  }

  private static final class NotificationAccountsComponentImpl implements NotificationAccountsInjector {
    private final NotificationAccountsComponentImpl notificationAccountsComponentImpl = this;

    private final NotificationAccountsModule module;

    private final AppComponent appComponent;

    private NotificationAccountsComponentImpl(NotificationAccountsModule module,
        AppComponent appComponent) {

      this.module = module;
      this.appComponent = appComponent;
    }

    private NotificationAccountsFragment injectNotificationAccountsFragment(
        NotificationAccountsFragment instance) {
      NotificationAccountsFragmentInjector.injectPresenter(instance, createSettingsPresenter());
      return instance;
    }

    /**
     * Each AppComponent getter result is null-checked before use, and the main scheduler fills the
     * factory's computationScheduler slot.
     */
    private SettingsPresenter createSettingsPresenter() {
      // appComponent.getNotificationRepository() fills both the second and fourth arguments, which
      // are the factory's otherRepository and notificationRepository slots.
      return NotificationAccountsFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(NotificationAccountsFragment target) {
      injectNotificationAccountsFragment(target);
    }
  }
}
