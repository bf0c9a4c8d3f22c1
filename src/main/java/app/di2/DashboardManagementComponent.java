package app.di2;

import au.com.valrevan.dashboard.view.activity.DashboardManagementActivity;

import app.di6.AppComponent;

import o00.c_2;

import au.com.valrevan.view.ViewFieldInjector;

import ui.dashboard.DashboardManagementSetters;

import dashboard4.AbstractChangePinPresenter;

/**
 * The only way in is builder(); both the implementation and the builder constructor are private.
 */
public final class DashboardManagementComponent {
    public static DashboardManagementComponentBuilder builder() {
        return new DashboardManagementComponentBuilder();
    }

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
         * Sets the seven shared screen fields from the app component first, then the screen's own
         * presenter; every activity injector in these components repeats the same seven calls.
         */
        private DashboardManagementActivity injectDashboardActivity(DashboardManagementActivity dashboardActivity) {
            ViewFieldInjector.injectFieldG(dashboardActivity, c_2.c(this.applicationComponent.getSessionManager()));
            ViewFieldInjector.injectFieldH(dashboardActivity, c_2.c(this.applicationComponent.getToastHelper()));
            ViewFieldInjector.injectFieldI(dashboardActivity, c_2.c(this.applicationComponent.getAnalytics()));
            ViewFieldInjector.injectFieldJ(dashboardActivity, c_2.c(this.applicationComponent.getLoadingStateHelper()));
            ViewFieldInjector.injectFieldK(dashboardActivity, c_2.c(this.applicationComponent.getWealthItemBuilder()));
            ViewFieldInjector.injectFieldL(dashboardActivity, c_2.c(this.applicationComponent.getApplicationNavigator()));
            ViewFieldInjector.injectFieldM(dashboardActivity, c_2.c(this.applicationComponent.getClock()));
            DashboardManagementSetters.injectHelper(dashboardActivity, dashboardOrderPresenter());
            return dashboardActivity;
        }

        /**
         * Runs on every inject, so each activity gets the result of its own
         * provideDashboardOrderPresenter call; nothing is cached here.
         */
        private AbstractChangePinPresenter dashboardOrderPresenter() {
            return DashboardOrderProvider.provideDashboardOrder(this.dashboardModule, c_2.c(this.applicationComponent.getDashboardOrderModel()), c_2.c(this.applicationComponent.getScheduler()), c_2.c(this.applicationComponent.getAnalytics()), c_2.c(this.applicationComponent.getErrorHandler()));
        }
    }

    public static final class DashboardManagementComponentBuilder {
        private AppComponent applicationComponent;
        private DashboardOrderModule dashboardModule;

        private DashboardManagementComponentBuilder() {
        }

        /**
         * Setters may be called more than once; the last value wins.
         */
        public DashboardManagementComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = c_2.b(appComponent);
            return this;
        }

        public DashboardManagementComponentBuilder dashboardModule(DashboardOrderModule dashboardOrderModule) {
            this.dashboardModule = c_2.b(dashboardOrderModule);
            return this;
        }

        /**
         * A missing module is replaced by a new default and kept in the builder, so a later
         * build() reuses that instance; the app component gets no default.
         */
        public DashboardManagementInjector build() {
            if (this.dashboardModule == null) {
                this.dashboardModule = new DashboardOrderModule();
            }
            c_2.a(this.applicationComponent, AppComponent.class);
            return new DashboardManagementComponentImpl(this.dashboardModule, this.applicationComponent);
        }
    }
}
