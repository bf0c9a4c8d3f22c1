package app.reports.di;

import app.dashboard2.GenerateReportPresenterInjector;
import app.di6.AppComponent;
import au.com.valrevan.reports.view.activity.GenerateReportActivity;
import au.com.valrevan.view.ViewFieldInjector;
import report.options.presenter.FormPresenter;

/**
 * Entry point for the report generation graph, built only through builder() into the private
 * GenerateReportModuleImpl.
 */
public final class DaggerGenerateReportModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setter order is free and later calls overwrite earlier ones; build() reads both fields.
     */
    public static final class Builder {
        private ReportPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = o00.c_2.b(appComponent);
            return this;
        }

        /**
         * Each field goes to o00.c_2.a with its class before the implementation is created.
         */
        public GenerateReportModule build() {
            o00.c_2.a(module, ReportPresenterFactory.class);
            o00.c_2.a(appComponent, AppComponent.class);
            return new GenerateReportModuleImpl(module, appComponent);
        }

        public Builder module(ReportPresenterFactory module) {
            this.module = o00.c_2.b(module);
            return this;
        }

        private Builder() {}
    }

    private static final class GenerateReportModuleImpl implements GenerateReportModule {
        private final GenerateReportModuleImpl generateReportModuleImpl = this;
        private final AppComponent appComponent;
        private final ReportPresenterFactory module;

        /**
         * Pulls seven values from appComponent, including statementErrorHandler() rather than the
         * defaultErrorHandler() the account picker uses. Nothing is cached, so each injection gets
         * a fresh FormPresenter.
         */
        private FormPresenter formPresenter() {
            return CreateSearchAddressFactory.proxySearchAddress(module, o00.c_2.c(appComponent.reportService()),
                    o00.c_2.c(appComponent.searchAddressRepository()), o00.c_2.c(appComponent.timeSource()),
                    o00.c_2.c(appComponent.scheduler()), o00.c_2.c(appComponent.analyticsTracker()),
                    o00.c_2.c(appComponent.searchModel()), o00.c_2.c(appComponent.statementErrorHandler()));
        }

        /**
         * The shared view fields need only appComponent; the presenter, set last, is the one value
         * that also needs module. No screen tracker is injected for this activity.
         */
        private GenerateReportActivity injectGenerateReportActivity(GenerateReportActivity activity) {
            ViewFieldInjector.injectAppLifecycle(activity, o00.c_2.c(appComponent.appLifecycle()));
            ViewFieldInjector.injectSessionManager(activity, o00.c_2.c(appComponent.sessionManager()));
            ViewFieldInjector.injectAnalyticsTracker(activity, o00.c_2.c(appComponent.analyticsTracker()));
            ViewFieldInjector.injectFeatureToggles(activity, o00.c_2.c(appComponent.featureToggles()));
            ViewFieldInjector.injectNavigator(activity, o00.c_2.c(appComponent.navigator()));
            ViewFieldInjector.injectSecurityChecker(activity, o00.c_2.c(appComponent.securityChecker()));
            ViewFieldInjector.injectErrorReporter(activity, o00.c_2.c(appComponent.errorReporter()));
            GenerateReportPresenterInjector.injectPresenter(activity, formPresenter());
            return activity;
        }

        @Override
        public void inject(GenerateReportActivity activity) {
            injectGenerateReportActivity(activity);
        }

        /**
         * Keeps the two references for the component's lifetime.
         */
        private GenerateReportModuleImpl(ReportPresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
