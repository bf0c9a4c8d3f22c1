/*
 * Wires the apps details screen. A builder takes an optional NotificationPresenterProvider and a
 * required AppComponent, and build() returns an AppsDetailsComponent. Its single inject method
 * copies seven shared view dependencies from AppComponent getters, then builds a
 * LoginHistoryContract through ServiceFactory and hands it to AppsDetailsInjector. A new contract
 * object is created on every injection.
 */
package app.di.security;

import au.com.valrevan.banking.securitysettings.view.activity.ValrevanAppsDetailsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.registeredapps.LoginHistoryContract;
import app.securitysettings.AppsDetailsInjector;

public final class DaggerValrevanAppsDetailsComponent {
  public static ValrevanAppsDetailsComponentBuilder builder() {
    return new ValrevanAppsDetailsComponentBuilder();
  }

  /**
   * Obtained only through builder(); setModule and setAppComponent each throw NullPointerException
   * on null.
   */
  public static final class ValrevanAppsDetailsComponentBuilder {
    private NotificationPresenterProvider module;

    private AppComponent appComponent;

    private ValrevanAppsDetailsComponentBuilder() {
    }

    public ValrevanAppsDetailsComponentBuilder setModule(NotificationPresenterProvider module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public ValrevanAppsDetailsComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Declared to return AppsDetailsComponent; it defaults the module to a new
     * NotificationPresenterProvider and throws IllegalStateException if no AppComponent was set.
     */
    public AppsDetailsComponent build() {
      if (module == null) {
        this.module = new NotificationPresenterProvider();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ValrevanAppsDetailsComponentImpl(module, appComponent);
    }
  }

  private static final class ValrevanAppsDetailsComponentImpl implements AppsDetailsComponent {
    private final NotificationPresenterProvider module;

    private final AppComponent appComponent;

    private final ValrevanAppsDetailsComponentImpl self = this;

    /**
     * Keeps references only; nothing is read from AppComponent until injection.
     */
    private ValrevanAppsDetailsComponentImpl(NotificationPresenterProvider moduleParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.module = moduleParam;

    }

    /**
     * The seven view fields are set first and AppsDetailsInjector receives the contract last, so a
     * null view dependency aborts before the contract is built; returns the given instance.
     */
    private ValrevanAppsDetailsActivity injectValrevanAppsDetails2(
        ValrevanAppsDetailsActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      AppsDetailsInjector.inject(instance, detailsDependencies());
      return instance;
    }

    /**
     * Reads six AppComponent values, including getAccountRepository, which no other component in
     * this package reads, and passes them with the module to ServiceFactory; a null from any
     * getter throws NullPointerException before ServiceFactory runs.
     */
    private LoginHistoryContract detailsDependencies() {
      return ServiceFactory.provideLoginHistoryContract(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Delegates and discards the returned activity.
     */
    @Override
    public void injectAppsDetails(ValrevanAppsDetailsActivity activity) {
      injectValrevanAppsDetails2(activity);
    }
  }
}
