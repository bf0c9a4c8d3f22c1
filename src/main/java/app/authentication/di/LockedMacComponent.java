/*
 * Builds the injector for a locked-MAC activity from a SupportPresenterFactory and an
 * AppComponent; build() checks that both are set. An injection sets the seven shared view services
 * and then a BaseUnlockMacPresenter from SupportPresenterProvider. That presenter is made from the
 * analytics tracker, state source and support contact source. The state source is then also set
 * directly on the activity.
 */
package app.authentication.di;

import app.di6.AppComponent;
import hq.BaseUnlockMacPresenter;
import app.recover.ui.ExtraFieldInjector;
import app.support.SupportPresenterFactory;
import app.support.SupportPresenterProvider;
import au.com.valrevan.authentication.view.activity.ValrevanLockedMacActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.LockedMacActivityInjector;
import dagger.internal.Preconditions;

/**
 * Wires ValrevanLockedMacActivity from a SupportPresenterFactory and an AppComponent. Unlike the
 * forgotten-details component, the module has no default.
 */
public final class LockedMacComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SupportPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException naming whichever input is missing. Each call yields a
         * separate implementation over the same two objects.
         */
        public LockedMacComponent2 build() {
            Preconditions.checkBuilderRequirement(module, SupportPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        /**
         * Null is rejected immediately with a NullPointerException; calling again replaces the
         * stored factory.
         */
        public Builder module(SupportPresenterFactory supportPresenterModule) {
            this.module = Preconditions.checkNotNull(supportPresenterModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements LockedMacComponent2 {
        private final SupportPresenterFactory module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(SupportPresenterFactory supportPresenterModule, AppComponent appComponent) {
            this.module = supportPresenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Takes the same three AppComponent services, in the same order, as the forgotten-details
         * presenter, but they go through SupportPresenterProvider and a different factory type. A
         * fresh presenter is requested per call.
         */
        private BaseUnlockMacPresenter lockedMacUseCase() {
            return SupportPresenterProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()));
        }

        /**
         * The presenter is built only after all seven base fields are set. A null from a base
         * getter therefore throws before the presenter factory is reached, leaving earlier fields
         * set.
         */
        private ValrevanLockedMacActivity injectActivity(ValrevanLockedMacActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent((appComponent.getServerEnvironment())));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent((appComponent.getActivityLauncher())));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getLaunchTracker())));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent((appComponent.getNavigator())));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent((appComponent.getFeatureToggle())));
            ExtraFieldInjector.injectPresenter(instance, lockedMacUseCase());
            // The state source is fetched again here, separately from the presenter's copy, and
            // each fetch is null-checked on its own.
            LockedMacActivityInjector.setStateSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return instance;
        }

        @Override
        public void inject(ValrevanLockedMacActivity instance) {
            injectActivity(instance);
        }
    }
}
