package app.reports.di;

import app.dashboard2.SelectReportTypePresenterInjector;
import app.di6.AppComponent;
import au.com.valrevan.reports.view.activity.SelectReportTypeActivity;
import au.com.valrevan.view.ViewFieldInjector;
import report.options.presenter.ReportsPresenter;

/**
 * Entry point for the report type graph; builder() is the only way in, producing the private
 * SelectReportTypeModuleImpl.
 */
public final class DaggerSelectReportTypeModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Either setter may come first, and a repeated call replaces the earlier value.
     */
    public static final class Builder {
        private StatementPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = o00.c_2.b(appComponent);
            return this;
        }

        /**
         * Both fields go to o00.c_2.a with their class before construction.
         */
        public SelectReportTypeModule build() {
            o00.c_2.a(module, StatementPresenterFactory.class);
            o00.c_2.a(appComponent, AppComponent.class);
            return new SelectReportTypeModuleImpl(module, appComponent);
        }

        public Builder module(StatementPresenterFactory module) {
            this.module = o00.c_2.b(module);
            return this;
        }

        private Builder() {}
    }

    private static final class SelectReportTypeModuleImpl implements SelectReportTypeModule {
        private final SelectReportTypeModuleImpl selectReportTypeModuleImpl = this;
        private final AppComponent appComponent;
        private final StatementPresenterFactory module;

        /**
         * Shared view fields first, then the presenter. reportsPresenter() is declared below,
         * which is fine because member order inside a Java class does not affect calls.
         */
        private SelectReportTypeActivity injectSelectReportTypeActivity(SelectReportTypeActivity activity) {
            ViewFieldInjector.injectAppLifecycle(activity, o00.c_2.c(appComponent.appLifecycle()));
            ViewFieldInjector.injectSessionManager(activity, o00.c_2.c(appComponent.sessionManager()));
            ViewFieldInjector.injectAnalyticsTracker(activity, o00.c_2.c(appComponent.analyticsTracker()));
            ViewFieldInjector.injectFeatureToggles(activity, o00.c_2.c(appComponent.featureToggles()));
            ViewFieldInjector.injectNavigator(activity, o00.c_2.c(appComponent.navigator()));
            ViewFieldInjector.injectSecurityChecker(activity, o00.c_2.c(appComponent.securityChecker()));
            ViewFieldInjector.injectErrorReporter(activity, o00.c_2.c(appComponent.errorReporter()));
            SelectReportTypePresenterInjector.injectPresenter(activity, reportsPresenter());
            return activity;
        }

        /**
         * Needs only report service, u_2 and tracker from appComponent. A new presenter is asked
         * for on every injection.
         */
        private ReportsPresenter reportsPresenter() {
            return CreateReportTypeFactory.proxyReportType(module, o00.c_2.c(appComponent.reportService()),
                    o00.c_2.c(appComponent.scheduler()), o00.c_2.c(appComponent.analyticsTracker()));
        }

        @Override
        public void inject(SelectReportTypeActivity activity) {
            injectSelectReportTypeActivity(activity);
        }

        /**
         * Stores the references as given; nothing else is set up.
         */
        private SelectReportTypeModuleImpl(StatementPresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
