/*
 * Builds an injector for two activities, the build-environment selection activity and the
 * target-route selection activity, which share one VersionInfoModule and one AppComponent. Each
 * inject entry point sets the same seven base fields from AppComponent through ViewFieldInjector.
 * It then builds that activity's presenter through a provider class and hands it to the activity's
 * own setter helper. The environment presenter takes context, user account manager and environment
 * provider, while the route presenter takes only the target route store. Use builder(), set
 * applicationComponent (required) and optionally debugModule, then call build().
 */
package app.di2;

import au.com.valrevan.debug.view.activity.ValrevanSelectBuildEnvActivity;
import au.com.valrevan.debug.view.activity.ValrevanSelectTargetRouteActivity;

import app.debug.menu.BuildEnvInjectorHelper;
import app.debug.menu.TargetRouteInjectorHelper;

import app.presenters2.BaseAccountSelectionPresenter;
import app.presenters2.BaseTargetRoutePresenter;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

import au.com.valrevan.view.ViewFieldInjector;

public final class DebugComponent {
    public static DebugComponentBuilder builder() {
        return new DebugComponentBuilder();
    }

    /**
     * Both fields are fixed at construction and shared by the two injection paths, so the same
     * module instance creates every presenter this injector makes.
     */
    private static final class DebugComponentImpl implements DebugInjector {
        private final AppComponent applicationComponent;
        private final VersionInfoModule debugModule;
        private final DebugComponentImpl self = this;

        private DebugComponentImpl(VersionInfoModule debugModule, AppComponent appComponent) {
            this.applicationComponent = appComponent;
            this.debugModule = debugModule;
        }

        @Override
        public void injectSelectBuildEnv(ValrevanSelectBuildEnvActivity selectBuildEnvActivity) {
            injectBuildEnvActivity(selectBuildEnvActivity);
        }

        /**
         * Sets the same seven base fields in the same order as the route activity. A null from any
         * AppComponent getter throws NullPointerException through checkNotNullFromComponent and
         * stops the remaining setters, the presenter included.
         */
        private ValrevanSelectBuildEnvActivity injectBuildEnvActivity(ValrevanSelectBuildEnvActivity selectBuildEnvActivity) {
            ViewFieldInjector.injectSessionStore(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(selectBuildEnvActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            BuildEnvInjectorHelper.injectPresenter(selectBuildEnvActivity, buildEnvPresenter());
            return selectBuildEnvActivity;
        }

        /**
         * Returns a new presenter on each call, since nothing is held between injections;
         * RepositoryProvider forwards context, account manager and environment provider to the
         * module in that order.
         */
        private BaseAccountSelectionPresenter buildEnvPresenter() {
            return RepositoryProvider.provideRepository(this.debugModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getContext()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getUserAccountManager()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getEnvironmentProvider()));
        }

        @Override
        public void injectSelectTargetRoute(ValrevanSelectTargetRouteActivity selectTargetRouteActivity) {
            injectTargetRouteActivity(selectTargetRouteActivity);
        }

        /**
         * Mirrors the build-environment path except for the presenter and the helper that stores
         * it.
         */
        private ValrevanSelectTargetRouteActivity injectTargetRouteActivity(ValrevanSelectTargetRouteActivity selectTargetRouteActivity) {
            ViewFieldInjector.injectSessionStore(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(selectTargetRouteActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            TargetRouteInjectorHelper.injectPresenter(selectTargetRouteActivity, targetRoutePresenter());
            return selectTargetRouteActivity;
        }

        /**
         * Only the target route store is read from AppComponent here; the module does the rest
         * through SecondaryRepositoryProvider.
         */
        private BaseTargetRoutePresenter targetRoutePresenter() {
            return SecondaryRepositoryProvider.provideSecondaryRepository(this.debugModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getTargetRouteStore()));
        }
    }

    public static final class DebugComponentBuilder {
        private AppComponent applicationComponent;
        private VersionInfoModule debugModule;

        private DebugComponentBuilder() {
        }

        public DebugComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Rejects null at once with NullPointerException, so passing null cannot be used to
         * request the default module; skip this call instead.
         */
        public DebugComponentBuilder debugModule(VersionInfoModule versionInfoModule) {
            this.debugModule = Preconditions.checkNotNull(versionInfoModule);
            return this;
        }

        /**
         * Fills in a fresh VersionInfoModule when none was given, then requires the AppComponent;
         * checkBuilderRequirement throws IllegalStateException if it was never set.
         */
        public DebugInjector build() {
            if (this.debugModule == null) {
                this.debugModule = new VersionInfoModule();
            }
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            return new DebugComponentImpl(this.debugModule, this.applicationComponent);
        }
    }
}
