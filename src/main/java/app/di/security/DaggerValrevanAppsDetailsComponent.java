package app.di.security;

import au.com.valrevan.banking.securitysettings.view.activity.ValrevanAppsDetailsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.registeredapps.ValrevanAppsDetailsPresenter;
import app.securitysettings.ValrevanAppsDetailsInjector;

/**
 * Builds the component for the apps-details screen, its only injection target.
 */
public final class DaggerValrevanAppsDetailsComponent {
  public static ValrevanAppsDetailsComponentBuilder builder() {
    return new ValrevanAppsDetailsComponentBuilder();
  }

  public static final class ValrevanAppsDetailsComponentBuilder {
    private NotificationPresenterProvider module;

    private AppComponent appComponent;

    private ValrevanAppsDetailsComponentBuilder() {
    }

    /**
     * Optional. If it is never set, build() supplies a new NotificationPresenterProvider.
     */
    public ValrevanAppsDetailsComponentBuilder setModule(NotificationPresenterProvider module) {
      this.module = o00.c_2.b(module);
      return this;
    }

    public ValrevanAppsDetailsComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = o00.c_2.b(appComponent);
      return this;
    }

    /**
     * The declared return type is the component interface implemented below.
     */
    public ValrevanAppsComponent build() {
      if (module == null) {
        this.module = new NotificationPresenterProvider();
      }
      o00.c_2.a(appComponent, AppComponent.class);
      return new ValrevanAppsDetailsComponentImpl(module, appComponent);
    }
  }

  private static final class ValrevanAppsDetailsComponentImpl implements ValrevanAppsComponent {
    private final NotificationPresenterProvider module;

    private final AppComponent appComponent;

    private final ValrevanAppsDetailsComponentImpl self = this;

    private ValrevanAppsDetailsComponentImpl(NotificationPresenterProvider moduleParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.module = moduleParam;

    }

    /**
     * The seven shared screen fields come first and the presenter last. All of them are re-read
     * from appComponent on each injection.
     */
    private ValrevanAppsDetailsActivity injectValrevanAppsDetails2(
        ValrevanAppsDetailsActivity instance) {
      ViewFieldInjector.injectNavigator(instance, o00.c_2.c(appComponent.navigator()));
      ViewFieldInjector.injectServerEnvironment(instance, o00.c_2.c(appComponent.serverEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, o00.c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFeatureToggles(instance, o00.c_2.c(appComponent.featureToggles()));
      ViewFieldInjector.injectAppPreferences(instance, o00.c_2.c(appComponent.appPreferences()));
      ViewFieldInjector.injectSessionManager(instance, o00.c_2.c(appComponent.sessionManager()));
      ViewFieldInjector.injectConnectivityMonitor(instance, o00.c_2.c(appComponent.connectivityMonitor()));
      ValrevanAppsDetailsInjector.inject(instance, detailsDependencies());
      return instance;
    }

    /**
     * Reads six app-wide dependencies on every call and passes them with the module to the
     * factory. This component keeps no presenter between injections.
     */
    private ValrevanAppsDetailsPresenter detailsDependencies() {
      return ServiceFactory.createLoginHistoryContract(module, o00.c_2.c(appComponent.customerRepository()), o00.c_2.c(appComponent.registeredAppsRepository()), o00.c_2.c(appComponent.securityPreferences()), o00.c_2.c(appComponent.defaultErrorHandler()), o00.c_2.c(appComponent.scheduler()), o00.c_2.c(appComponent.analyticsTracker()));
    }

    @Override
    public void injectValrevanApps(ValrevanAppsDetailsActivity activity) {
      injectValrevanAppsDetails2(activity);
    }
  }
}
