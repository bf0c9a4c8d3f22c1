/*
 * Builds the component that injects a SelectReportTypeActivity. Its Builder needs a
 * StatementPresenterFactory and an AppComponent, and build() verifies both before returning the
 * private implementation. That implementation's inject() sets the shared view fields from
 * AppComponent, then adds a ReportsPresenter made from the report service, the main scheduler and
 * the analytics tracker. Each inject() call creates its presenter anew.
 */
package app.reports.di;

import app.dashboard2.SelectReportTypePresenterInjector;
import app.di6.AppComponent;
import au.com.valrevan.reports.view.activity.SelectReportTypeActivity;
import au.com.valrevan.view.ViewFieldInjector;
import report.options.presenter.ReportsPresenter;

public final class DaggerSelectReportTypeModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter throws a NullPointerException on null and returns the builder for chaining.
     * Calls may come in any order.
     */
    public static final class Builder {
        private StatementPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both fields go to dagger.internal.Preconditions.checkBuilderRequirement with their class before construction.
         */
        public SelectReportTypeModule build() {
            // module is checked before appComponent, so a builder missing both fails with a
            // message naming StatementPresenterFactory.
            dagger.internal.Preconditions.checkBuilderRequirement(module, StatementPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SelectReportTypeModuleImpl(module, appComponent);
        }

        public Builder module(StatementPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    /**
     * Holds only the builder's two references for its whole life, and nothing is scoped or
     * memoized.
     */
    private static final class SelectReportTypeModuleImpl implements SelectReportTypeModule {
        private final SelectReportTypeModuleImpl selectReportTypeModuleImpl = this;
        private final AppComponent appComponent;
        private final StatementPresenterFactory module;

        private SelectReportTypeActivity injectSelectReportTypeActivity(SelectReportTypeActivity activity) {
            // The same seven ViewFieldInjector calls as the other report components. A null getter
            // result stops injection here, and the preceding fields are already written.
            ViewFieldInjector.injectSessionStore(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // reportsPresenter() is declared below but called here, so presenter creation and its
            // null checks happen last.
            SelectReportTypePresenterInjector.injectPresenter(activity, reportsPresenter());
            return activity;
        }

        private ReportsPresenter reportsPresenter() {
            // Arguments follow createPresenter's order: report service, Scheduler, tracker. The
            // tracker comes from the same getAnalyticsTracker() getter that fed the view field,
            // read again here.
            return CreateReportTypeFactory.proxyReportType(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getReportService()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        @Override
        public void inject(SelectReportTypeActivity activity) {
            injectSelectReportTypeActivity(activity);
        }

        private SelectReportTypeModuleImpl(StatementPresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
