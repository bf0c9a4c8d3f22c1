/*
 * Builds an injector that fills a DashboardManagementActivity's fields in two stages. First it
 * sets seven shared services fetched from an AppComponent through ViewFieldInjector. Then it sets
 * a presenter made by DashboardOrderProvider from a DashboardOrderModule plus four AppComponent
 * services. Callers go through builder(), may supply a module (a new DashboardOrderModule is made
 * otherwise), must supply the AppComponent, then call build(). Nothing is cached, so every inject
 * call reads each service again and gets a newly provided presenter.
 */
package app.di2;

import au.com.valrevan.dashboard.view.activity.DashboardManagementActivity;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

import au.com.valrevan.view.ViewFieldInjector;

import ui.dashboard.DashboardManagementSetters;

import dashboard4.AbstractChangePinPresenter;

public final class DashboardManagementComponent {
    public static DashboardManagementComponentBuilder builder() {
        return new DashboardManagementComponentBuilder();
    }

    /**
     * Holds the two dependencies read by every injection; both are non-null, because the builder
     * checks the component and defaults the module.
     */
    private static final class DashboardManagementComponentImpl implements DashboardManagementInjector {
        private final AppComponent applicationComponent;
        private final DashboardOrderModule dashboardModule;
        private final DashboardManagementComponentImpl self = this;

        private DashboardManagementComponentImpl(DashboardOrderModule dashboardOrderModule, AppComponent appComponent) {
            this.applicationComponent = appComponent;
            this.dashboardModule = dashboardOrderModule;
        }

        @Override
        public void inject(DashboardManagementActivity dashboardActivity) {
            injectDashboardActivity(dashboardActivity);
        }

        /**
         * Each AppComponent value passes checkNotNullFromComponent, which throws
         * NullPointerException on null. The setters run one by one, so a null midway leaves the
         * earlier fields set and the presenter unset. The returned activity is ignored by inject.
         */
        private DashboardManagementActivity injectDashboardActivity(DashboardManagementActivity dashboardActivity) {
            ViewFieldInjector.injectSessionStore(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(dashboardActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            DashboardManagementSetters.injectPresenter(dashboardActivity, dashboardOrderPresenter());
            return dashboardActivity;
        }

        /**
         * Asks AppComponent for the analytics tracker again rather than reusing the value injected
         * above, and passes model, scheduler, tracker and error handler in that order.
         */
        private AbstractChangePinPresenter dashboardOrderPresenter() {
            return DashboardOrderProvider.provideDashboardOrder(this.dashboardModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getDashboardOrderModel()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getDefaultErrorHandler()));
        }
    }

    public static final class DashboardManagementComponentBuilder {
        private AppComponent applicationComponent;
        private DashboardOrderModule dashboardModule;

        private DashboardManagementComponentBuilder() {
        }

        public DashboardManagementComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DashboardManagementComponentBuilder dashboardModule(DashboardOrderModule dashboardOrderModule) {
            this.dashboardModule = Preconditions.checkNotNull(dashboardOrderModule);
            return this;
        }

        /**
         * A module passed earlier is kept; otherwise a default one is created here. A missing
         * AppComponent makes checkBuilderRequirement throw IllegalStateException.
         */
        public DashboardManagementInjector build() {
            if (this.dashboardModule == null) {
                this.dashboardModule = new DashboardOrderModule();
            }
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            return new DashboardManagementComponentImpl(this.dashboardModule, this.applicationComponent);
        }
    }
}
