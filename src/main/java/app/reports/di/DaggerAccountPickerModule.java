package app.reports.di;

import app.dashboard2.AccountPickerPresenterInjector;
import app.di6.AppComponent;
import au.com.valrevan.reports.view.activity.AccountPickerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import report.options.presenter.AccountPickerPresenter;

/**
 * Entry point for the account picker graph. The only implementation is the private
 * AccountPickerModuleImpl, reached through builder().
 */
public final class DaggerAccountPickerModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters may be called in any order; a repeated call replaces the earlier value. Both fields
     * are read only in build().
     */
    public static final class Builder {
        private AccountListPresenterFactory module;
        private AppComponent appComponent;

        public Builder module(AccountListPresenterFactory module) {
            this.module = o00.c_2.b(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = o00.c_2.b(appComponent);
            return this;
        }

        /**
         * Both fields go to o00.c_2.a with their class before the implementation is built.
         */
        public AccountPickerModule build() {
            o00.c_2.a(module, AccountListPresenterFactory.class);
            o00.c_2.a(appComponent, AppComponent.class);
            return new AccountPickerModuleImpl(module, appComponent);
        }

        private Builder() {}
    }

    /**
     * Keeps no presenter. Each injection asks module for a new AccountPickerPresenter through the
     * static proxy.
     */
    private static final class AccountPickerModuleImpl implements AccountPickerModule {
        private final AccountPickerModuleImpl accountPickerModuleImpl = this;
        private final AppComponent appComponent;
        private final AccountListPresenterFactory module;

        private AccountPickerPresenter accountPickerPresenter() {
            return CreateAccountPickerFactory.proxyAccountPicker(module, o00.c_2.c(appComponent.accountRepository()),
                    o00.c_2.c(appComponent.scheduler()), o00.c_2.c(appComponent.analyticsTracker()),
                    o00.c_2.c(appComponent.defaultErrorHandler()));
        }

        /**
         * The shared view fields come from appComponent alone, and the presenter is assigned last.
         * Unlike TripPlannerActivity, no screen tracker is injected here.
         */
        private AccountPickerActivity injectAccountPickerActivity(AccountPickerActivity activity) {
            ViewFieldInjector.injectAppLifecycle(activity, o00.c_2.c(appComponent.appLifecycle()));
            ViewFieldInjector.injectSessionManager(activity, o00.c_2.c(appComponent.sessionManager()));
            ViewFieldInjector.injectAnalyticsTracker(activity, o00.c_2.c(appComponent.analyticsTracker()));
            ViewFieldInjector.injectFeatureToggles(activity, o00.c_2.c(appComponent.featureToggles()));
            ViewFieldInjector.injectNavigator(activity, o00.c_2.c(appComponent.navigator()));
            ViewFieldInjector.injectSecurityChecker(activity, o00.c_2.c(appComponent.securityChecker()));
            ViewFieldInjector.injectErrorReporter(activity, o00.c_2.c(appComponent.errorReporter()));
            AccountPickerPresenterInjector.injectPresenter(activity, accountPickerPresenter());
            return activity;
        }

        @Override
        public void inject(AccountPickerActivity activity) {
            injectAccountPickerActivity(activity);
        }

        /**
         * Stores the references as given; the builder is not consulted again.
         */
        private AccountPickerModuleImpl(AccountListPresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
