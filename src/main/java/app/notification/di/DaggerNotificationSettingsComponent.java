package app.notification.di;

import au.com.valrevan.gcm.view.activity.NotificationSettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.dashboard6.NotificationSettingsPresenterInjector;
import app.di6.AppComponent;
import app.notifications.NotificationSelectionPresenter;
import o00.c_2;

/**
 * Builds the injector for NotificationSettingsActivity.
 */
public final class DaggerNotificationSettingsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificationSettingsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(NotificationSettingsModule module) {
      this.module = c_2.b(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a new NotificationSettingsModule, so only setAppComponent
     * is required. appComponent goes through c_2.a.
     */
    public NotificationSettingsInjector build() {
      if (module == null) {
        this.module = new NotificationSettingsModule();
      }
      c_2.a(appComponent, AppComponent.class);
      return new NotificationSettingsComponentImpl(module, appComponent);
    }
  }

  private static final class NotificationSettingsComponentImpl implements NotificationSettingsInjector {
    private final NotificationSettingsComponentImpl notificationSettingsComponentImpl = this;

    private final AppComponent appComponent;

    private final NotificationSettingsModule module;

    private NotificationSettingsComponentImpl(NotificationSettingsModule module,
        AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.viewFieldG()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewFieldH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewFieldJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewFieldK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewFieldL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewFieldM()));
      NotificationSettingsPresenterInjector.injectPresenter(instance, createSelectionPresenter());
      return instance;
    }

    private NotificationSelectionPresenter createSelectionPresenter() {
      // This is the only component here that passes the error handler. The argument order must
      // match NotificationSettingsFactory.create, and a new presenter is built per inject.
      return NotificationSettingsFactory.create(module, c_2.c(appComponent.notificationRepository()), c_2.c(appComponent.computationScheduler()), c_2.c(appComponent.errorHandler()), c_2.c(appComponent.analyticsTracker()));
    }

    @Override
    public void inject(NotificationSettingsActivity target) {
      injectNotificationSettingsActivity(target);
    }
  }
}
