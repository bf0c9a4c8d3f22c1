/*
 * build() requires both an AppComponent and a ServiceModule and returns an injector whose inject()
 * writes seven base fields and the schedule payments presenter onto the activity. Every value is
 * read from the AppComponent at injection time and checked for null, and nothing is cached between
 * calls.
 */
package app.di3;

import app.di6.AppComponent;

import au.com.valrevan.ui.transaction.view.activity.SchedulePaymentListActivity;
import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

/**
 * Component built by hand for the schedule payments screen: the base activity fields come from the
 * app component, and the presenter from a ServiceModule bound to one account.
 */
public final class SchedulePaymentsComponentBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private ServiceModule serviceModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * There is no default for this module; leaving it unset makes build() throw
         * IllegalStateException.
         */
        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        /**
         * Both requirements are checked before Impl is constructed, so a partly configured builder
         * never yields an injector.
         */
        public SchedulePaymentListInjector build() {
            // AppComponent is checked first, so when both are missing the exception names
            // AppComponent.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.serviceModule, ServiceModule.class);
            return new Impl(this.serviceModule, this.appComponent);
        }
    }

    /**
     * Holds both inputs for its lifetime, so every presenter it creates comes from the same
     * ServiceModule.
     */
    private static final class Impl implements SchedulePaymentListInjector {
        private final ServiceModule serviceModule;

        private final AppComponent appComponent;

        private Impl(ServiceModule serviceModule, AppComponent appComponent) {
            this.serviceModule = serviceModule;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(SchedulePaymentListActivity schedulePaymentListActivity) {
            // Delegates to the private method; its return value is discarded because the fields
            // are set in place.
            injectSchedulePaymentListActivity(schedulePaymentListActivity);
        }

        private SchedulePaymentListActivity injectSchedulePaymentListActivity(SchedulePaymentListActivity instance) {
            // Each getter result is null-checked as it is fetched; a null throws
            // NullPointerException, leaving the fields set before it assigned and the rest
            // untouched.
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            // A new presenter per injection, bound to the module's account id.
            instance.schedulePaymentsPresenter = ServiceModule_ProvideServiceFactory.provideService(serviceModule,
                    Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()),
                    Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getObservablePreferences()));
            // Returns the same activity it was given, with the presenter filled in last.
            return instance;
        }
    }
}
