/*
 * Wires an AccountSelectionActivity with its shared services and an AccountListPresenter. A caller
 * gets a Builder from newBuilder, gives it an AccountPresenterFactory and an AppComponent, and
 * calls build to get an AccountSelectionInjector. Each inject call pushes seven services from the
 * AppComponent into the activity through ViewFieldInjector, then sets a presenter made by
 * AccountSelectionPresenterFactory.provide. The component keeps only the two references passed to
 * the builder, so every service is fetched from the AppComponent again on each inject.
 */
package app.catalogue.injection;

import app.di6.AppComponent;
import app.presenters.AccountListPresenter;
import au.com.valrevan.marketplace.catalogue.view.activity.AccountSelectionActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import solnovio.AccountSelectionActivityInjector;

public final class AccountSelectionComponent {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private AccountPresenterFactory module;

    private AppComponent appComponent;

    public Builder module(AccountPresenterFactory module) {
      // A null argument is refused here with a NullPointerException, so the fault shows at the
      // call that passed it rather than at build; a second call replaces the first value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The setters may run in any order, but both must have run: if either field is still null,
     * build throws an IllegalStateException naming the missing type and no injector is made.
     */
    public AccountSelectionInjector build() {
      Preconditions.checkBuilderRequirement(module, AccountPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AccountSelectionComponentImpl(module, appComponent);
    }

    private Builder() {}
  }

  private static final class AccountSelectionComponentImpl implements AccountSelectionInjector {
    private final AccountSelectionComponentImpl accountSelectionComponentImpl = this;

    private final AppComponent appComponent;

    private final AccountPresenterFactory module;

    /**
     * Nothing is cached, so a new createPresenter call happens on every inject. A null from any of
     * the three AppComponent getters throws a NullPointerException before the module is asked for
     * anything.
     */
    private AccountListPresenter accountListPresenter() {
      return AccountSelectionPresenterFactory.provide(
          module,
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private AccountSelectionActivity injectAccountSelectionActivity(
        AccountSelectionActivity activity) {
      ViewFieldInjector.injectSessionStore(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // The presenter is set only after the seven shared fields. If a getter above returns null
      // and throws, the fields already written stay on the activity and no presenter is built.
      AccountSelectionActivityInjector.injectPrimary(activity, accountListPresenter());
      return activity;
    }

    @Override
    public void inject(AccountSelectionActivity activity) {
      injectAccountSelectionActivity(activity);
    }

    private AccountSelectionComponentImpl(AccountPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.module = module;
    }
  }
}
