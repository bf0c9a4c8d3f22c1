package accountdi;

import au.com.valrevan.ui.Accounts.view.activity.EditAccountNamesActivity;

import app.accounts2.AccountItemBuilder;
import app.dashboard.ui.AccountNamesInjector;
import app.di3.AccountsModule;
import app.di3.AccountsModuleFactory;
import app.di3.EditAccountNamesInjector;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

import au.com.valrevan.view.ViewFieldInjector;

import accounts.presenter.BaseAccountSummaryPresenter;

/**
 * Component of the edit account names screen. The only way in is builder().
 */
public final class AccountsComponent {
    public static AccountsComponentBuilder builder() {
        return new AccountsComponentBuilder();
    }

    private static final class AccountsComponentImpl implements EditAccountNamesInjector {
        private final AppComponent appComponent;
        private final AccountsModule accountsModule;

        private AccountsComponentImpl(AccountsModule accountsModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.accountsModule = accountsModule;
        }

        @Override
        public void inject(EditAccountNamesActivity activity) {
            injectEditAccountNamesActivity(activity);
        }

        /**
         * Sets the seven shared screen fields from the app component first, then the screen's own
         * presenter.
         */
        private EditAccountNamesActivity injectEditAccountNamesActivity(EditAccountNamesActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
            AccountNamesInjector.injectAccountNames(activity, accountPresenter());
            return activity;
        }

        /**
         * Runs on every inject, so each activity gets its own presenter and item builder.
         */
        private BaseAccountSummaryPresenter accountPresenter() {
            return AccountsModuleFactory.provideAccountPresenter(this.accountsModule, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getDefaultErrorHandler()), new AccountItemBuilder(Preconditions.checkNotNullFromComponent(this.appComponent.getStateSource())));
        }
    }

    public static final class AccountsComponentBuilder {
        private AppComponent appComponent;
        private AccountsModule accountsModule;

        private AccountsComponentBuilder() {
        }

        public AccountsComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AccountsComponentBuilder accountsModule(AccountsModule accountsModule) {
            this.accountsModule = Preconditions.checkNotNull(accountsModule);
            return this;
        }

        /**
         * A missing module is replaced by a new default; the app component gets no default.
         */
        public EditAccountNamesInjector build() {
            if (this.accountsModule == null) {
                this.accountsModule = new AccountsModule();
            }
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AccountsComponentImpl(this.accountsModule, this.appComponent);
        }
    }
}
