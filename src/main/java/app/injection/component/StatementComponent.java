/*
 * Wires a PhoneRegionActivity from an AppComponent and an UpdatePhoneFactory module. Once a
 * Builder has both, build() returns a ResultInjector. Each inject call writes the activity's seven
 * common view fields from AppComponent getters, then a SelectPresenter that SelectPresenterFactory
 * builds from the module, a user repository, the main scheduler, an error handler, an analytics
 * tracker and a token provider. The presenter is set through
 * SecuritySettingsItemFactory.injectPresenter.
 */
package app.injection.component;

import app.di6.AppComponent;

import app.editaddress.presenter.SelectPresenter;

import app.mfa4.PhoneRegionActivity;

import app.mfa4.SecuritySettingsItemFactory;

import app.profile.UpdatePhoneFactory;

import app.profile.SelectPresenterFactory;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class StatementComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private UpdatePhoneFactory module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once with a NullPointerException, so build() only checks whether
            // this setter was called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ResultInjector build() {
            // Throws IllegalStateException for a missing module before it looks at the app
            // component.
            Preconditions.checkBuilderRequirement(this.module, UpdatePhoneFactory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new StatementComponentImpl(this.module, this.appComponent);
        }

        public Builder module(UpdatePhoneFactory updatePhoneFactory) {
            this.module = Preconditions.checkNotNull(updatePhoneFactory);
            return this;
        }
    }

    /**
     * Keeps the module and the app component and caches no presenter, so every inject builds a new
     * SelectPresenter.
     */
    private static final class StatementComponentImpl implements ResultInjector {
        private final AppComponent appComponent;
        private final UpdatePhoneFactory module;
        private final StatementComponentImpl self = this;

        private StatementComponentImpl(UpdatePhoneFactory updatePhoneFactory, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = updatePhoneFactory;
        }

        private SelectPresenter providePresenter() {
            // Takes only the main scheduler, with no IO scheduler or context. Each getter result
            // is checked by checkNotNullFromComponent, which throws instead of passing null on.
            return SelectPresenterFactory.provideFactory(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getTokenProvider()));
        }

        @Override
        public void inject(PhoneRegionActivity phoneRegionActivity) {
            injectFragment(phoneRegionActivity);
        }

        /**
         * Injects the PhoneRegionActivity: the seven common fields first, then the presenter. The
         * returned instance is ignored by inject.
         */
        private PhoneRegionActivity injectFragment(PhoneRegionActivity phoneRegionActivity) {
            ViewFieldInjector.injectSessionStore(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(phoneRegionActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            SecuritySettingsItemFactory.injectPresenter(phoneRegionActivity, providePresenter());
            return phoneRegionActivity;
        }
    }
}
