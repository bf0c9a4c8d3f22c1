/*
 * Builds the component that injects a GenerateReportActivity. The Builder takes a
 * ReportPresenterFactory and an AppComponent, and build() insists that both are present. The
 * private implementation answers inject() by copying seven shared view fields from AppComponent
 * getters into the activity, then attaching a FormPresenter built from seven more getters. No
 * binding is cached, so every injection reads AppComponent again.
 */
package app.reports.di;

import app.dashboard2.GenerateReportPresenterInjector;
import app.di6.AppComponent;
import au.com.valrevan.reports.view.activity.GenerateReportActivity;
import au.com.valrevan.view.ViewFieldInjector;
import report.options.presenter.FormPresenter;

public final class DaggerGenerateReportModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setter order does not matter. module() is declared after build() but must still be called
     * before it, and both setters throw a NullPointerException on null.
     */
    public static final class Builder {
        private ReportPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each field goes to dagger.internal.Preconditions.checkBuilderRequirement with its class before the implementation is created.
         */
        public GenerateReportModule build() {
            // Checked in the order module then appComponent, so when both are missing the
            // exception names ReportPresenterFactory.
            dagger.internal.Preconditions.checkBuilderRequirement(module, ReportPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GenerateReportModuleImpl(module, appComponent);
        }

        public Builder module(ReportPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    private static final class GenerateReportModuleImpl implements GenerateReportModule {
        private final GenerateReportModuleImpl generateReportModuleImpl = this;
        private final AppComponent appComponent;
        private final ReportPresenterFactory module;

        /**
         * Each call produces a new FormPresenter through CreateSearchAddressFactory's static
         * proxy. The arguments follow createPresenter's order, with getMainScheduler() supplying
         * the Scheduler and getStatementErrorHandler() the error handler. A null from any getter
         * throws before the presenter is created.
         */
        private FormPresenter formPresenter() {
            return CreateSearchAddressFactory.proxySearchAddress(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getReportService()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSearchAddressRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSearchModel()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getStatementErrorHandler()));
        }

        private GenerateReportActivity injectGenerateReportActivity(GenerateReportActivity activity) {
            // The shared view fields come first and the presenter last. A null from any getter
            // aborts injection, and the fields before it are already set on the activity.
            ViewFieldInjector.injectSessionStore(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // formPresenter() is evaluated here, after all view fields, so its getter checks can
            // only fail once those fields are in place.
            GenerateReportPresenterInjector.injectPresenter(activity, formPresenter());
            return activity;
        }

        @Override
        public void inject(GenerateReportActivity activity) {
            injectGenerateReportActivity(activity);
        }

        private GenerateReportModuleImpl(ReportPresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
