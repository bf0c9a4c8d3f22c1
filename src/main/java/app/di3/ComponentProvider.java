/*
 * Builder gathers a PresenterModule and an AppComponent, and build() returns a
 * SelectQuickBalanceInjector; its inject() sets seven base activity fields from the AppComponent
 * and then a quick balance presenter made through PresenterModule. No value is cached: each inject
 * call asks the AppComponent again and creates a new presenter.
 */
package app.di3;

import au.com.valrevan.ui.Accounts.view.activity.QuickBalanceInjector;
import au.com.valrevan.ui.Accounts.view.activity.SelectQuickBalanceActivity;
import au.com.valrevan.view.ViewFieldInjector;

import accounts.presenter.QuickBalancePresenter;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires SelectQuickBalanceActivity from a PresenterModule and an AppComponent. A missing module
 * is replaced with a new default one.
 */
public final class ComponentProvider {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PresenterModule presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder presenterModule(PresenterModule presenterModule) {
            // Null is refused here with NullPointerException; leave the module unset to get the
            // default.
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SelectQuickBalanceInjector build() {
            if (presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }
            // Checked after the default module is filled in; a missing AppComponent throws
            // IllegalStateException, and no component is created.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(presenterModule, appComponent);
        }
    }

    /**
     * Keeps the two inputs for the component's lifetime, so every presenter it creates comes from
     * the same module instance.
     */
    private static final class ComponentImpl implements SelectQuickBalanceInjector {
        private final PresenterModule presenterModule;

        private final AppComponent appComponent;

        private ComponentImpl(PresenterModule presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        private QuickBalancePresenter quickBalancePresenter() {
            // Arguments follow the factory's order, I/O scheduler then main scheduler;
            // PresenterModule reorders them when it builds the presenter, so swapping them here
            // would swap the schedulers the presenter receives.
            return QuickBalancePresenterFactory.provideQuickBalancePresenter(presenterModule, Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getObservablePreferences()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
        }

        private SelectQuickBalanceActivity injectSelectQuickBalanceActivity(SelectQuickBalanceActivity instance) {
            // Base activity fields go first and the presenter last; each value is null-checked as
            // it is fetched, so a null stops the injection with the earlier fields already set.
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            QuickBalanceInjector.injectPresenter(instance, quickBalancePresenter());
            return instance;
        }

        @Override
        public void inject(SelectQuickBalanceActivity selectQuickBalanceActivity) {
            // The returned instance is ignored; injection changes the activity in place.
            injectSelectQuickBalanceActivity(selectQuickBalanceActivity);
        }
    }
}
