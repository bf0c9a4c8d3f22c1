/*
 * Builds the injector for a forgotten-details activity. The Builder needs only an AppComponent; if
 * no SupportInteractorFactory was given, build() creates one. When inject runs, the activity first
 * receives the seven shared view services. It then gets a RecoveryOptionsPresenter that
 * ForgottenDetailsProvider obtains from the factory, using the analytics tracker, state source and
 * support contact source. Last, the state source is set on the activity itself.
 */
package app.authentication.di;

import app.auth.flow.BaseSupportActivityInjector;
import app.di6.AppComponent;
import app.onboarding2.RecoveryOptionsPresenter;
import au.com.valrevan.authentication.view.activity.ValrevanForgottenDetailsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.ForgottenDetailsActivityInjector;
import dagger.internal.Preconditions;

/**
 * Wires ValrevanForgottenDetailsActivity. Only the AppComponent is mandatory.
 */
public final class ForgottenDetailsComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SupportInteractorFactory forgottenDetailsModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ForgottenDetailsComponent2 build() {
            if (forgottenDetailsModule == null) {
                // The default is stored back in the Builder field, so a second build() on the same
                // Builder reuses that factory instance rather than making another.
                this.forgottenDetailsModule = new SupportInteractorFactory();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(forgottenDetailsModule, appComponent);
        }

        /**
         * A null argument throws a NullPointerException here; the only way to get the default is
         * to not call this setter.
         */
        public Builder forgottenDetailsModule(SupportInteractorFactory forgottenDetailsModule) {
            this.forgottenDetailsModule = Preconditions.checkNotNull(forgottenDetailsModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements ForgottenDetailsComponent2 {
        private final SupportInteractorFactory forgottenDetailsModule;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(SupportInteractorFactory forgottenDetailsModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.forgottenDetailsModule = forgottenDetailsModule;
        }

        /**
         * Delegates to ForgottenDetailsProvider, which throws if the factory returns null. A new
         * presenter is requested on every call, and nothing is kept.
         */
        private RecoveryOptionsPresenter forgottenDetailsUseCase() {
            return ForgottenDetailsProvider.newForgottenDetailsUseCase(forgottenDetailsModule, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()));
        }

        /**
         * Base fields are set before the presenter, so a null base service throws before the
         * factory is touched.
         */
        private ValrevanForgottenDetailsActivity injectActivity(ValrevanForgottenDetailsActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent((appComponent.getServerEnvironment())));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent((appComponent.getActivityLauncher())));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getLaunchTracker())));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent((appComponent.getNavigator())));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent((appComponent.getFeatureToggle())));
            BaseSupportActivityInjector.setPresenter(instance, forgottenDetailsUseCase());
            // getStateSource() is called twice per injection, once for the presenter and once
            // here, so both hold whatever that getter returns on each call.
            ForgottenDetailsActivityInjector.setStateSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return instance;
        }

        @Override
        public void inject(ValrevanForgottenDetailsActivity activity) {
            injectActivity(activity);
        }
    }
}
