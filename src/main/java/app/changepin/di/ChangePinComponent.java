/*
 * Builds the injector that fills a ChangePinActivity. The nested builder collects an AppComponent
 * and an optional ChangePinModule, and build() hands both to a private implementation. On each
 * inject call, that implementation first writes seven shared view fields from AppComponent
 * getters. It then assembles a fresh BasePinSetupPresenter from four AppComponent services plus a
 * PinValidator made by the module, and writes it with ChangePinSetters. Nothing is cached, so
 * every injection creates a new presenter and a new validator.
 */
package app.changepin.di;

import app.di6.AppComponent;
import app.pin.setup.BasePinSetupPresenter;

import au.com.valrevan.changepin.view.activity.ChangePinActivity;
import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

import ui.pin.ChangePinSetters;

public final class ChangePinComponent {

    /**
     * Each call returns a new, empty builder, so separate callers never share collected inputs.
     */
    public static ChangePinComponentBuilder builder() {
        return new ChangePinComponentBuilder();
    }

    public static final class ChangePinComponentBuilder {

        private ChangePinModule module;
        private AppComponent appComponent;

        private ChangePinComponentBuilder() {
        }

        public ChangePinComponentBuilder appComponent(AppComponent appComponent) {
            // Dagger's checkNotNull throws NullPointerException here, so a null component fails at
            // the setter rather than reaching build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ChangePinInjector build() {
            // The module is optional: when module() was never called, a default ChangePinModule is
            // created and stored in the builder, so a second build() on the same builder reuses
            // that same module.
            if (module == null) {
                module = new ChangePinModule();
            }

            // The AppComponent is required; if appComponent() was never called, this throws
            // IllegalStateException before any implementation is made.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new ChangePinComponentImpl(module, appComponent);
        }

        public ChangePinComponentBuilder module(ChangePinModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class ChangePinComponentImpl implements ChangePinInjector {

        private final ChangePinComponentImpl componentImpl = this;
        private final ChangePinModule module;
        private final AppComponent appComponent;

        private ChangePinComponentImpl(ChangePinModule changePinModule, AppComponent appComponent) {

            this.appComponent = appComponent;
            this.module = changePinModule;
        }

        private BasePinSetupPresenter presenter() {
            // Each call makes a new presenter. The four getters are null-checked left to right,
            // then the module creates the PinValidator, and the first null throws
            // NullPointerException before the presenter factory runs.
            return ChangePinPresenterFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getErrorMessageHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), ServiceFactory.providePinValidator(module));
        }

        private ChangePinActivity injectChangePinActivity(ChangePinActivity instance) {
            // Base view fields are written one getter at a time, so a null from any getter throws
            // partway and leaves the earlier fields set and the presenter unset.
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            // The presenter is written last, so it is only constructed once all seven base getters
            // have returned non-null values.
            ChangePinSetters.injectPresenter(instance, presenter());
            return instance;
        }

        @Override
        public void inject(ChangePinActivity changePinActivity) {
            injectChangePinActivity(changePinActivity);
        }
    }
}
