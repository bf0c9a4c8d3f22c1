/*
 * Wires a DetailsActivity. The Builder collects an AccountPresenterFactory and an AppComponent,
 * and the resulting injector sets the activity's seven shared view fields and then an
 * AccountActionsPresenter. That presenter is built through AccountDetailsFactory.create from nine
 * values fetched from the AppComponent, among them a TimeSource, an AddressModel and the insurance
 * error handler. Every fetch happens during inject, so the AppComponent must be able to supply all
 * of them then; a null from any getter aborts injection.
 */
package app.wiring;

import app.di6.AppComponent;


import app.wealth.details.AccountActionsPresenter;

import au.com.valrevan.banking.wealth.view.activity.DetailsActivity;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class DetailsComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class DetailsComponentImpl implements DetailsInjector {
    /**
     * The factory object passed straight through to AccountDetailsFactory.create as its module
     * argument.
     */
    private final AccountPresenterFactory detailsDependencies;

    private final AppComponent appComponent;

    private final DetailsComponentImpl component;

    private DetailsComponentImpl(AccountPresenterFactory detailsDependenciesParam,
        AppComponent appComponentParam) {
      this.component = this;
      this.appComponent = appComponentParam;
      this.detailsDependencies = detailsDependenciesParam;
    }

    /**
     * Builds a new AccountActionsPresenter per call. It uses insuranceErrorHandler, and it is the
     * only component here that supplies addressModel. The order must match
     * AccountDetailsFactory.create, where mainScheduler and ioScheduler are both
     * Scheduler.
     */
    private AccountActionsPresenter detailsPresenter() {
      // Each getter is null-checked before the next argument is evaluated, so the first missing
      // dependency in argument order is the one reported.
      return AccountDetailsFactory.create(detailsDependencies, Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getAddressModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getInsuranceErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
    }

    @Override
    public void inject(DetailsActivity activity) {
      injectActivity(activity);
    }

    private DetailsActivity injectActivity(DetailsActivity instance) {
      // The seven shared view fields come first; the presenter on the last step is built only
      // after all of them are set.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Fully qualified because the injector interface this class implements is also named
      // DetailsInjector.
      app.injection2.DetailsInjector.injectDetails(instance, detailsPresenter());
      return instance;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AccountPresenterFactory detailsDependencies;

    private Builder() {
    }

    public DetailsInjector build() {
      // Throws IllegalStateException naming the first unset requirement, the module before the
      // AppComponent.
      Preconditions.checkBuilderRequirement(detailsDependencies, AccountPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DetailsComponentImpl(detailsDependencies, appComponent);
    }

    public Builder appComponent(AppComponent androidInjector) {
      this.appComponent = Preconditions.checkNotNull(androidInjector);
      return this;
    }

    public Builder detailsDependencies(AccountPresenterFactory module) {
      // Null is rejected at once with NullPointerException.
      this.detailsDependencies = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
