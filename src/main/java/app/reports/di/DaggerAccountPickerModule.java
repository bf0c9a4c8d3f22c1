/*
 * Builds the component that injects an AccountPickerActivity. A Builder collects an
 * AccountListPresenterFactory and an AppComponent, and build() checks that both were set before
 * wrapping them in a private implementation. inject() then fills the activity's shared view fields
 * from AppComponent getters and attaches a newly created AccountPickerPresenter. Every dependency
 * is read from AppComponent at injection time.
 */
package app.reports.di;

import app.dashboard2.AccountPickerPresenterInjector;
import app.di6.AppComponent;
import au.com.valrevan.reports.view.activity.AccountPickerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import report.options.presenter.AccountPickerPresenter;

public final class DaggerAccountPickerModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters reject null at once and may be called in either order before build(). A later
     * call replaces the earlier value.
     */
    public static final class Builder {
        private AccountListPresenterFactory module;
        private AppComponent appComponent;

        public Builder module(AccountListPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both fields go to dagger.internal.Preconditions.checkBuilderRequirement with their class before the implementation is built.
         */
        public AccountPickerModule build() {
            // Throws an IllegalStateException naming the class if module() was never called.
            // appComponent is checked next, so with both missing the message names
            // AccountListPresenterFactory.
            dagger.internal.Preconditions.checkBuilderRequirement(module, AccountListPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AccountPickerModuleImpl(module, appComponent);
        }

        private Builder() {}
    }

    /**
     * Keeps only the two builder references and caches no bindings, so each injection asks
     * AppComponent again.
     */
    private static final class AccountPickerModuleImpl implements AccountPickerModule {
        private final AccountPickerModuleImpl accountPickerModuleImpl = this;
        private final AppComponent appComponent;
        private final AccountListPresenterFactory module;

        /**
         * Creates a new presenter on each call through the static proxy rather than a factory
         * instance. Each AppComponent getter result is null-checked, and a null raises a
         * NullPointerException before createPresenter runs.
         */
        private AccountPickerPresenter accountPickerPresenter() {
            return CreateAccountPickerFactory.proxyAccountPicker(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
        }

        private AccountPickerActivity injectAccountPickerActivity(AccountPickerActivity activity) {
            // The seven shared view fields are set first and the presenter last. A null from any
            // getter stops injection partway, and the fields set before it stay on the activity.
            ViewFieldInjector.injectSessionStore(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // A second inject() on the same activity builds and sets another presenter.
            AccountPickerPresenterInjector.injectPresenter(activity, accountPickerPresenter());
            return activity;
        }

        @Override
        public void inject(AccountPickerActivity activity) {
            injectAccountPickerActivity(activity);
        }

        private AccountPickerModuleImpl(AccountListPresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
