/*
 * Builds the injector for a login-with-MAC activity; the Builder needs a SecurityPresenterFactory
 * and an AppComponent. On injection the activity gets the seven shared view services and then a
 * SecurityPresenter. CoreServiceFactory assembles that presenter from ten values, one of them a
 * MacErrorHandler that ContextServiceFactory makes from the same factory and the app context. Two
 * more fields are then copied straight from AppComponent.
 */
package app.authentication.di;

import app.di6.AppComponent;
import app.location.permission.SecurityPresenter;
import app.login.view.LoginActivityInjector;
import auth.errors.MacErrorHandler;
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.LoginWithMacActivityInjector;
import dagger.internal.Preconditions;

/**
 * Wires ValrevanLoginWithMacActivity. Both the SecurityPresenterFactory and the AppComponent are
 * required.
 */
public final class LoginWithMacComponent2 {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SecurityPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both requirements are checked, the factory first, so a Builder missing both reports the
         * factory.
         */
        public LoginWithMacComponent build() {
            Preconditions.checkBuilderRequirement(module, SecurityPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        /**
         * Null throws a NullPointerException here rather than at build().
         */
        public Builder module(SecurityPresenterFactory activityModule) {
            this.module = Preconditions.checkNotNull(activityModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements LoginWithMacComponent {
        private final SecurityPresenterFactory module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(SecurityPresenterFactory activityModule, AppComponent appComponent) {
            this.module = activityModule;
            this.appComponent = appComponent;
        }

        /**
         * Argument order must match CoreServiceFactory.provide. contextProvider() runs in the
         * middle of the list, after the main scheduler check and before the notification manager is
         * fetched.
         */
        private SecurityPresenter securityPresenter() {
            // The error handler is requested anew each time this runs, so this component never
            // hands one error-handler request to two presenters. Any null among the ten values
            // throws before CoreServiceFactory runs.
            return CoreServiceFactory.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), contextProvider(), Preconditions.checkNotNullFromComponent(appComponent.getNtbTokenManager()), Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
        }

        /**
         * Shares the module with securityPresenter(), so both service factories read the same
         * factory object.
         */
        private MacErrorHandler contextProvider() {
            return ContextServiceFactory.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * The presenter is set only after the base fields, and both later setters run after it. A
         * failure while building the presenter leaves those two fields unset.
         */
        private ValrevanLoginWithMacActivity injectActivity(ValrevanLoginWithMacActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent((appComponent.getServerEnvironment())));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent((appComponent.getActivityLauncher())));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getLaunchTracker())));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent((appComponent.getNavigator())));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent((appComponent.getFeatureToggle())));
            LoginActivityInjector.setSecurityPresenter(instance, securityPresenter());
            LoginWithMacActivityInjector.setBiometricManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
            // The state source is read from AppComponent here and separately inside
            // securityPresenter(), so each read is null-checked independently.
            LoginWithMacActivityInjector.setStateSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return instance;
        }

        @Override
        public void inject(ValrevanLoginWithMacActivity instance) {
            injectActivity(instance);
        }
    }
}
