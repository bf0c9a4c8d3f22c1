/*
 * Builds the injector for a change-password activity and its recovery fragment. The Builder
 * collects a PasswordModule and an AppComponent, and build() returns a private implementation
 * whose inject overloads fill a view's fields. Injecting the activity copies seven app-wide
 * services out of AppComponent through ViewFieldInjector. Injecting the fragment asks
 * PresenterProvider for a presenter, which needs an error mapper made from the module and the app
 * context. The component keeps no instances of its own, so every inject call goes back to the
 * providers.
 */
package app.authentication.di;

import app.di6.AppComponent;
import app.modules.ContextDependencyProvider;
import app.modules.PasswordModule;
import app.modules.PresenterProvider;
import app.onboarding2.DisclaimerPresenter;
import app.password.ui.RecoverFragmentInjector;
import auth.errors.ServiceErrorMapper;
import au.com.valrevan.authentication.view.activity.ValrevanChangePasswordActivity;
import au.com.valrevan.authentication.view.activity.MfaRecoverFragment;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Wires ValrevanChangePasswordActivity and MfaRecoverFragment. Both PasswordModule and
 * AppComponent are required.
 */
public final class ChangePasswordComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PasswordModule module;
        private AppComponent appComponent;

        /**
         * Rejects null at once with a NullPointerException rather than waiting for build(). A
         * second call replaces the earlier value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException naming the missing type if either setter was skipped;
         * the setters may be called in any order. Each call returns a new implementation that
         * shares the same module and AppComponent objects.
         */
        public AuthenticationChangePasswordComponent build() {
            Preconditions.checkBuilderRequirement(module, PasswordModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder module(PasswordModule appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Holds the two inputs for its whole lifetime; every dependency is pulled from them on demand
     * while an inject method runs.
     */
    private static final class ComponentImpl implements AuthenticationChangePasswordComponent {
        private final PasswordModule module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(PasswordModule appModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = appModule;
        }

        /**
         * If AppComponent returns a null context, checkNotNullFromComponent throws a
         * NullPointerException before ContextDependencyProvider is called.
         */
        private ServiceErrorMapper changeEmailUseCase() {
            return ContextDependencyProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * Arguments are evaluated left to right, so the AppComponent getters and the nested
         * changeEmailUseCase() call run in the listed order. A null from any of them throws before
         * PresenterProvider is reached.
         */
        private DisclaimerPresenter changePasswordPresenter() {
            return PresenterProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), changeEmailUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()));
        }

        /**
         * Sets the same seven base view fields that every activity injector in these components
         * sets. If a getter returns null the call throws part-way, and the fields set before it
         * stay set.
         */
        private ValrevanChangePasswordActivity injectActivity(ValrevanChangePasswordActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent((appComponent.getServerEnvironment())));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent((appComponent.getActivityLauncher())));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent((appComponent.getLaunchTracker())));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent((appComponent.getNavigator())));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent((appComponent.getFeatureToggle())));
            return activity;
        }

        /**
         * Only the presenter is set; the fragment receives none of the base view fields the
         * activity gets.
         */
        private MfaRecoverFragment injectView(MfaRecoverFragment view) {
            RecoverFragmentInjector.setPresenter(view, changePasswordPresenter());
            return view;
        }

        /**
         * The two inject overloads are chosen at compile time by the argument's declared type.
         */
        @Override
        public void inject(ValrevanChangePasswordActivity activity) {
            injectActivity(activity);
        }

        @Override
        public void inject(MfaRecoverFragment activity) {
            injectView(activity);
        }
    }
}
