/*
 * Wires the dependencies for three account screens by hand. builder() returns a builder that takes
 * the app component, a module and two per-screen factories, and build() turns them into an
 * AccountsComponentImpl. Each inject call first fills the shared activity fields from the app
 * component. It then builds that screen's presenter from the app component's repositories,
 * schedulers and handlers and passes it to the screen's injector. The statements and overview
 * factories are optional at build time and are checked only when the screen that needs them is
 * injected, so a component built without one fails only for that screen.
 */
package accountdi;

import au.com.valrevan.accountv2.view.activity.AccountInfoActivity;
import au.com.valrevan.accountv2.view.activity.AccountStatementActivity;
import au.com.valrevan.ui.Accounts.view.activity.EditAccountNamesActivity;
import au.com.valrevan.view.BaseActivity;

import app.account.di.AccountInfoInjector;
import app.account.di.AccountOverviewFactory;
import app.account.di.AccountStatementInjector;
import app.account.di.AccountStatementsFactory;
import app.accounts2.AccountItemBuilder;
import app.dashboard.ui.AccountNamesInjector;
import app.di3.AccountsModule;
import app.di3.AccountsModuleFactory;
import app.di3.EditAccountNamesInjector;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

import au.com.valrevan.view.ViewFieldInjector;

import account.detail.AccountOverviewPresenterContract;
import account.detail.StatementPresenter;
import accounts.presenter.BaseAccountSummaryPresenter;

/**
 * Component of the account screens: edit account names, and the account statements of the account
 * that the statements factory carries, and the account info of the account that the overview factory carries. The only way in is builder().
 */
public final class AccountsComponent {
    public static AccountsComponentBuilder builder() {
        return new AccountsComponentBuilder();
    }

    /**
     * Holds the builder's four inputs. After build(), the module and app component are never null,
     * but either factory may be.
     */
    public static final class AccountsComponentImpl implements EditAccountNamesInjector, AccountStatementInjector, AccountInfoInjector {
        private final AppComponent appComponent;
        private final AccountsModule accountsModule;
        private final AccountStatementsFactory accountStatementsFactory;
        private final AccountOverviewFactory accountOverviewFactory;

        private AccountsComponentImpl(AccountsModule accountsModule, AccountStatementsFactory accountStatementsFactory, AccountOverviewFactory accountOverviewFactory, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.accountsModule = accountsModule;
            this.accountStatementsFactory = accountStatementsFactory;
            this.accountOverviewFactory = accountOverviewFactory;
        }

        @Override
        public void inject(EditAccountNamesActivity activity) {
            // The shared activity fields are set before the screen's own presenter, and each
            // inject method here keeps that order.
            injectBaseActivity(activity);
            AccountNamesInjector.injectAccountNames(activity, accountPresenter());
        }

        /**
         * The statements screen needs the factory, which carries its account.
         */
        @Override
        public void inject(AccountStatementActivity activity) {
            // checkBuilderRequirement throws an IllegalStateException when the factory was never
            // given to the builder, before any field of the activity is touched.
            Preconditions.checkBuilderRequirement(this.accountStatementsFactory, AccountStatementsFactory.class);
            injectBaseActivity(activity);
            // The fully qualified name selects the injector class in account.injection, not the
            // imported AccountStatementInjector interface that this class implements.
            account.injection.AccountStatementInjector.injectStatementPresenter(activity, statementPresenter());
        }

        /**
         * The info screen needs the overview factory, which carries its account and the intent's flags.
         */
        @Override
        public void inject(AccountInfoActivity activity) {
            // This is the same guard as on the statements screen, applied to the overview factory.
            Preconditions.checkBuilderRequirement(this.accountOverviewFactory, AccountOverviewFactory.class);
            injectBaseActivity(activity);
            // The activity itself is passed on, because the overview factory's createPresenter
            // takes it as its first argument.
            account.injection.AccountInfoInjector.injectAccountInfoPresenter(activity, overviewPresenter(activity));
        }

        /**
         * Sets the seven shared screen fields from the app component, before the screen's own
         * presenter.
         */
        private void injectBaseActivity(BaseActivity activity) {
            // checkNotNullFromComponent throws a NullPointerException if the app component returns
            // null, so a missing dependency fails here rather than later inside the screen.
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            // Two navigator fields are filled: this one from the activity launcher, the next from
            // the navigator.
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
        }

        /**
         * Runs on every inject, so each activity gets its own presenter and item builder.
         */
        private BaseAccountSummaryPresenter accountPresenter() {
            // The arguments come from the app component in the order the module method declares
            // them. The state source reaches the presenter only through the new
            // AccountItemBuilder.
            return AccountsModuleFactory.provideAccountPresenter(this.accountsModule, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getDefaultErrorHandler()), new AccountItemBuilder(Preconditions.checkNotNullFromComponent(this.appComponent.getStateSource())));
        }

        private StatementPresenter statementPresenter() {
            // checkNotNullFromProvides throws if the factory returns null. The statement error
            // handler is used here, not the default handler that the account names presenter gets.
            return Preconditions.checkNotNullFromProvides(this.accountStatementsFactory.createStatementsPresenter(Preconditions.checkNotNullFromComponent(this.appComponent.getStatementRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(this.appComponent.getStatementErrorHandler())));
        }

        private AccountOverviewPresenterContract overviewPresenter(AccountInfoActivity activity) {
            // Sixteen arguments are passed in the order createPresenter declares them: the
            // activity, five repositories, the address and payment models, both schedulers, the
            // statement error handler, the state source, analytics, the intent factory, the
            // preference store and the time source.
            return Preconditions.checkNotNullFromProvides(this.accountOverviewFactory.createPresenter(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getStatementRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getCdrRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getAddressModel()), Preconditions.checkNotNullFromComponent(this.appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getStatementErrorHandler()), Preconditions.checkNotNullFromComponent(this.appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getIntentFactory()), Preconditions.checkNotNullFromComponent(this.appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(this.appComponent.getTimeSource())));
        }
    }

    /**
     * Holds the component's inputs. Nothing is checked until build(), except that each setter
     * rejects null.
     */
    public static final class AccountsComponentBuilder {
        private AppComponent appComponent;
        private AccountsModule accountsModule;
        private AccountStatementsFactory accountStatementsFactory;
        private AccountOverviewFactory accountOverviewFactory;

        private AccountsComponentBuilder() {
        }

        public AccountsComponentBuilder appComponent(AppComponent appComponent) {
            // checkNotNull throws a NullPointerException on null. An input can be replaced by
            // calling its setter again but can never be cleared.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AccountsComponentBuilder accountsModule(AccountsModule accountsModule) {
            this.accountsModule = Preconditions.checkNotNull(accountsModule);
            return this;
        }

        public AccountsComponentBuilder accountStatementsFactory(AccountStatementsFactory accountStatementsFactory) {
            this.accountStatementsFactory = Preconditions.checkNotNull(accountStatementsFactory);
            return this;
        }

        public AccountsComponentBuilder accountOverviewFactory(AccountOverviewFactory accountOverviewFactory) {
            this.accountOverviewFactory = Preconditions.checkNotNull(accountOverviewFactory);
            return this;
        }

        /**
         * A missing module is replaced by a new default; the app component gets no default.
         */
        public AccountsComponentImpl build() {
            // The default module is stored back in the builder, so a second build() reuses the
            // same module instance.
            if (this.accountsModule == null) {
                this.accountsModule = new AccountsModule();
            }
            // Throws IllegalStateException when appComponent() was never called. The two factories
            // are passed on even when they are null.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AccountsComponentImpl(this.accountsModule, this.accountStatementsFactory, this.accountOverviewFactory, this.appComponent);
        }
    }
}
