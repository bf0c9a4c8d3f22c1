/*
 * Wires a MacProfileActivity from an AppComponent and a ProfileV2Factory module. The Builder needs
 * both before build() returns a ProfileInjector. Injection then writes the seven common view
 * fields from AppComponent getters, plus a ProfileEditPresenter that ImagePackagerProviderFactory
 * makes from the module and nine app-level dependencies, among them an image packager and a state
 * source. Nothing is cached, so every inject call builds a new presenter.
 */
package app.injection.component;

import app.di6.AppComponent;

import app.editaddress.presenter.ProfileEditPresenter;

import app.mfa4.ProfilePresenterInjector;

import app.profile.ImagePackagerProviderFactory;

import app.profile.ProfileV2Factory;

import au.com.valrevan.profile.activity.MacProfileActivity;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class ProfileComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ProfileV2Factory module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is refused here with a NullPointerException; build() separately refuses a
            // builder on which this setter never ran.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ProfileInjector build() {
            // The module is checked before the app component, so an empty builder fails with an
            // IllegalStateException about ProfileV2Factory.
            Preconditions.checkBuilderRequirement(this.module, ProfileV2Factory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ProfileComponentImpl(this.module, this.appComponent);
        }

        public Builder module(ProfileV2Factory profileV2Factory) {
            this.module = Preconditions.checkNotNull(profileV2Factory);
            return this;
        }
    }

    /**
     * Keeps only the module and the app component; the presenter is created anew for each
     * injection.
     */
    private static final class ProfileComponentImpl implements ProfileInjector {
        private final AppComponent appComponent;
        private final ProfileV2Factory module;
        private final ProfileComponentImpl self = this;

        private ProfileComponentImpl(ProfileV2Factory profileV2Factory, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = profileV2Factory;
        }

        private ProfileEditPresenter providePresenter() {
            // Passes ten positional arguments: module, context, user repository, main scheduler,
            // IO scheduler, error handler, analytics tracker, image packager, account repository
            // and state source. Their order must follow the factory's parameter list, and each
            // getter result is null-checked first.
            return ImagePackagerProviderFactory.provideImagePackager(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getContext()), Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getImagePackager()), Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getStateSource()));
        }

        @Override
        public void inject(MacProfileActivity macProfileActivity) {
            injectActivity(macProfileActivity);
        }

        /**
         * Sets the common ViewFieldInjector fields first, then the presenter through
         * ProfilePresenterInjector. The activity is returned for chaining, and inject ignores it.
         */
        private MacProfileActivity injectActivity(MacProfileActivity macProfileActivity) {
            ViewFieldInjector.injectSessionStore(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(macProfileActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            ProfilePresenterInjector.injectPresenter(macProfileActivity, providePresenter());
            return macProfileActivity;
        }
    }
}
