/*
 * Hand-built dependency injection component that fills a MacManageAccountsActivity with services
 * from an AppComponent and gives it a list presenter. The builder collects the AppComponent and an
 * optional AccountModule, and build() creates the component. inject() then copies each service
 * into the activity's fields, then creates and injects the presenter. Every service read from the
 * AppComponent is checked for null, so a missing binding fails during injection rather than later
 * in the activity.
 */
package au.com.valrevan.useraccount;

import app.account.di2.AccountModule;
import app.account.di2.PresenterFactory;
import app.di6.AppComponent;
import list.PresenterInjector;
import app.account.manage.ManageAccountsInjector;
import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

import useraccount.BaseListPresenter;

public final class UserAccountComponentFactory {

    /**
     * setDependencies must be called on the returned builder before build(); setModule is
     * optional.
     */
    public static UserAccountComponentBuilder builder() {
        return new UserAccountComponentBuilder();
    }

    /**
     * Keeps the AppComponent and module for its whole life and caches nothing, so each injection
     * asks the AppComponent again and builds a new presenter.
     */
    private static final class UserAccountComponentImpl implements ManageAccountsInjector {
        private final UserAccountComponentImpl self = this;

        private final AppComponent dependencies;
        private final AccountModule module;


        private UserAccountComponentImpl(final AccountModule module, final AppComponent dependencies) {
            this.dependencies = dependencies;
            this.module = module;
        }

        @Override
        public void inject(MacManageAccountsActivity activity) {
            injectActivity(activity);
        }

        private MacManageAccountsActivity injectActivity(final MacManageAccountsActivity instance) {
            // checkNotNullFromComponent throws if the AppComponent returns null for a service, so
            // injection stops at the first missing one.
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));

            // The presenter comes from the module and four AppComponent services; the analytics
            // tracker is fetched from the AppComponent again for it.
            PresenterInjector.injectPresenter(instance, buildPresenter());
            return instance;
        }

        private BaseListPresenter buildPresenter() {
            return PresenterFactory.provideAccount(module,
                    Preconditions.checkNotNullFromComponent(dependencies.getUserAccountManager()),
                    Preconditions.checkNotNullFromComponent(dependencies.getUserRepository()),
                    Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker())
            );
        }

    }

    public static final class UserAccountComponentBuilder {
        private AccountModule module;
        private AppComponent dependencies;

        private UserAccountComponentBuilder() {
        }

        public UserAccountComponentBuilder setDependencies(final AppComponent dependencies) {
            // Null is rejected here, when it is set, rather than later in build().
            this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
            return this;
        }

        public ManageAccountsInjector build() {
            // A module that was never set is created with its no-argument constructor.
            if (module == null) {
                this.module = new AccountModule();
            }
            // Unlike the module, the AppComponent has no default: build() throws
            // IllegalStateException if setDependencies was never called.
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);

            return new UserAccountComponentImpl(module, dependencies);
        }

        public UserAccountComponentBuilder setModule(final AccountModule module) {
            // Null is rejected here as well, so build() never replaces a module that was set
            // explicitly.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }
}
