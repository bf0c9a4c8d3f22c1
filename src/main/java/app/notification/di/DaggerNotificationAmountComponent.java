/*
 * Injects a BaseAmountPresenter into NotificationAmountFragment, built by NotificationAmountModule
 * from the AppComponent's notification repository and analytics tracker. A Builder needs both
 * setModule and setAppComponent before build() returns a NotificationAmountInjector. Each inject
 * call builds a new presenter and sets only that field.
 */
package app.notification.di;

import au.com.valrevan.gcm.view.fragment.NotificationAmountFragment;
import app.di6.AppComponent;
import app.gcm.notify.NotificationAmountFragmentInjector;
import app.notifications.BaseAmountPresenter;
import dagger.internal.Preconditions;

public final class DaggerNotificationAmountComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificationAmountModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(NotificationAmountModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotificationAmountInjector build() {
      // There is no default module, so skipping setModule makes build() throw
      // IllegalStateException, and this check runs before the AppComponent check.
      Preconditions.checkBuilderRequirement(module, NotificationAmountModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationAmountComponentImpl(module, appComponent);
    }
  }

  private static final class NotificationAmountComponentImpl implements NotificationAmountInjector {
    private final NotificationAmountComponentImpl notificationAmountComponentImpl = this;

    private final NotificationAmountModule module;

    private final AppComponent appComponent;

    private NotificationAmountComponentImpl(NotificationAmountModule module,
        AppComponent appComponent) {

      this.module = module;
      this.appComponent = appComponent;
    }

    private NotificationAmountFragment injectNotificationAmountFragment(
        NotificationAmountFragment instance) {
      NotificationAmountFragmentInjector.injectPresenter(instance, createBaseAmountPresenter());
      return instance;
    }

    /**
     * No scheduler is passed to this presenter; a null repository or tracker from the AppComponent
     * throws NullPointerException before the module is ever called.
     */
    private BaseAmountPresenter createBaseAmountPresenter() {
      return NotificationAmountFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(NotificationAmountFragment target) {
      injectNotificationAmountFragment(target);
    }
  }
}
