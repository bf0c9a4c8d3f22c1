package app.notification.di;

import au.com.valrevan.gcm.view.activity.CustomiseNotificationActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.dashboard6.CustomiseNotificationPresenterInjector;
import app.di6.AppComponent;
import app.notifications.NotificationTypePresenter;
import o00.c_2;

/**
 * Builds the injector for CustomiseNotificationActivity.
 */
public final class DaggerCustomiseNotificationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomiseNotificationModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A repeated call replaces the earlier module, so the last value before build() is used.
     */
    public Builder setModule(CustomiseNotificationModule module) {
      this.module = c_2.b(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * There is no default module here. Both setters must be called before build(), and each value
     * goes through c_2.a.
     */
    public CustomiseNotificationInjector build() {
      c_2.a(module, CustomiseNotificationModule.class);
      c_2.a(appComponent, AppComponent.class);
      return new CustomiseNotificationComponentImpl(module, appComponent);
    }
  }

  private static final class CustomiseNotificationComponentImpl implements CustomiseNotificationInjector {
    private final CustomiseNotificationComponentImpl customiseNotificationComponentImpl = this;

    private final AppComponent appComponent;

    private final CustomiseNotificationModule module;

    private CustomiseNotificationComponentImpl(CustomiseNotificationModule module,
        AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    /**
     * Builds a new presenter per call from the notification repository, the computation scheduler
     * and the analytics tracker.
     */
    private NotificationTypePresenter createNotificationTypePresenter() {
      return CustomiseNotificationFactory.create(module, c_2.c(appComponent.notificationRepository()), c_2.c(appComponent.computationScheduler()), c_2.c(appComponent.analyticsTracker()));
    }

    private CustomiseNotificationActivity injectCustomiseNotificationActivity(
        CustomiseNotificationActivity instance) {
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.viewFieldG()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewFieldH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewFieldJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewFieldK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewFieldL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewFieldM()));
      CustomiseNotificationPresenterInjector.injectPresenter(instance, createNotificationTypePresenter());
      return instance;
    }

    @Override
    public void inject(CustomiseNotificationActivity target) {
      injectCustomiseNotificationActivity(target);
    }
  }
}
