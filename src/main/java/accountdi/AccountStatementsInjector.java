package accountdi;

import au.com.valrevan.accountv2.view.activity.AccountStatementActivity;

import app.account.di.AccountStatementInjector;
import app.account.di.AccountStatementsFactory;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

import au.com.valrevan.view.ViewFieldInjector;

import account.detail.StatementPresenter;

/**
 * Component of the account statements screen. The only way in is builder(); the factory carries
 * the account whose statements are shown.
 */
public final class AccountStatementsInjector {
    public static AccountStatementsInjectorBuilder builder() {
        return new AccountStatementsInjectorBuilder();
    }

    private static final class AccountStatementsInjectorImpl implements AccountStatementInjector {
        private final AppComponent appComponent;
        private final AccountStatementsFactory accountStatementsFactory;

        private AccountStatementsInjectorImpl(AccountStatementsFactory accountStatementsFactory, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.accountStatementsFactory = accountStatementsFactory;
        }

        @Override
        public void inject(AccountStatementActivity activity) {
            injectAccountStatementActivity(activity);
        }

        /**
         * Sets the seven shared screen fields from the app component first, then the screen's own
         * presenter.
         */
        private AccountStatementActivity injectAccountStatementActivity(AccountStatementActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
            account.injection.AccountStatementInjector.injectStatementHandler(activity, statementPresenter());
            return activity;
        }

        /**
         * Runs on every inject, so each activity gets its own presenter.
         */
        private StatementPresenter statementPresenter() {
            return Preconditions.checkNotNullFromProvides(this.accountStatementsFactory.createStatementsPresenter(Preconditions.checkNotNullFromComponent(this.appComponent.getStatementRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(this.appComponent.getStatementErrorHandler())));
        }
    }

    public static final class AccountStatementsInjectorBuilder {
        private AppComponent appComponent;
        private AccountStatementsFactory accountStatementsFactory;

        private AccountStatementsInjectorBuilder() {
        }

        public AccountStatementsInjectorBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AccountStatementsInjectorBuilder accountStatementsFactory(AccountStatementsFactory accountStatementsFactory) {
            this.accountStatementsFactory = Preconditions.checkNotNull(accountStatementsFactory);
            return this;
        }

        /**
         * Both the factory and the app component are required: the factory carries the account.
         */
        public AccountStatementInjector build() {
            Preconditions.checkBuilderRequirement(this.accountStatementsFactory, AccountStatementsFactory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AccountStatementsInjectorImpl(this.accountStatementsFactory, this.appComponent);
        }
    }
}
