/*
 * Builds the injector for AddScheduleActivity from two required inputs: an
 * AddSchedulePresenterFactory used as the screen module, and an AppComponent. Both are checked
 * again in build(). Each inject call writes seven shared view fields from AppComponent getters
 * through ViewFieldInjector. It then builds a new LocationServicesPresenter by passing seven
 * AppComponent services to AddSchedulePresenterFactory2, and stores it through
 * app.view.inject.AddScheduleActivityInjector. No instance is kept between injections.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.LocationServicesPresenter;

import au.com.valrevan.payment.view.activity.AddScheduleActivity;
import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class AddScheduleComponent {

    public static AddScheduleComponentBuilder builder() {
        return new AddScheduleComponentBuilder();
    }

    public static final class AddScheduleComponentBuilder {

        private AddSchedulePresenterFactory module;
        private AppComponent appComponent;

        private AddScheduleComponentBuilder() {
        }

        /**
         * Sets the required specific screen module
         */
        public AddScheduleComponentBuilder module(AddSchedulePresenterFactory module) {
            // A null argument throws NullPointerException; unlike ChangePinComponent there is no
            // default module, so this call is mandatory before build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Sets the required application component
         */
        public AddScheduleComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Generates a new instance of AddScheduleActivityInjector
         */
        public AddScheduleActivityInjector build() {

            // The module is checked before the component, so a builder missing both fails with an
            // IllegalStateException naming AddSchedulePresenterFactory.
            Preconditions.checkBuilderRequirement(module, AddSchedulePresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new AddScheduleComponentImpl(module, appComponent);
        }
    }

    private static final class AddScheduleComponentImpl implements AddScheduleActivityInjector {

        private final AddScheduleComponentImpl componentImpl = this;
        private final AddSchedulePresenterFactory module;
        private final AppComponent appComponent;

        private AddScheduleComponentImpl(AddSchedulePresenterFactory addSchedulePresenterFactory, AppComponent application) {
            this.appComponent = application;
            this.module = addSchedulePresenterFactory;
        }

        private LocationServicesPresenter addSchedulePresenter() {
            // Arguments map by position: getMainScheduler feeds the uiScheduler parameter and
            // getIoScheduler feeds ioScheduler, so swapping these two getters would still compile
            // but hand the presenter the wrong schedulers. Every getter result is null-checked
            // left to right before the factory runs.
            return AddSchedulePresenterFactory2.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));

        }

        // Injects the dependencies into the AddScheduleActivity and returns it
        private AddScheduleActivity injectAddScheduleActivity(AddScheduleActivity addScheduleActivity) {

            // Injects all fields from parent component
            ViewFieldInjector.injectSessionStore(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectNavigator(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectAnalyticsTracker(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectServerEnvironment(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectNavigator2(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            // The feature toggle is written last here, whereas ChangePinComponent writes it before
            // the server environment; the same seven fields are set either way.
            ViewFieldInjector.injectFeatureToggle(addScheduleActivity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));

            // Injects the dependencies specific to this Activity
            // Fully qualified because the unqualified AddScheduleActivityInjector in this package
            // names the component interface.
            app.view.inject.AddScheduleActivityInjector.injectPresenter(addScheduleActivity, addSchedulePresenter());

            // The activity passed in comes back with its presenter set; inject discards this
            // return value.
            return addScheduleActivity;
        }

        /**
         * Delegates to the private method; a second call on the same activity rewrites every field
         * and replaces the presenter with a newly built one.
         */
        @Override
        public void inject(AddScheduleActivity addScheduleActivity) {
            injectAddScheduleActivity(addScheduleActivity);
        }
    }
}
