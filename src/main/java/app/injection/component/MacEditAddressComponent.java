/*
 * Wires a MacEditAddressActivity from an AppComponent and an AddressSearchFactory module. A
 * Builder collects both, and build() fails if either was not supplied. The returned
 * EditAddressInjector fills the activity's seven common view fields from AppComponent getters,
 * then sets an EmailListPresenter. SearchAddressProviderFactory produces that presenter from the
 * module plus nine app-level dependencies, including separate main and IO schedulers and a
 * search-address repository.
 */
package app.injection.component;

import app.di6.AppComponent;

import app.editaddress.presenter.EmailListPresenter;

import app.mfa4.EditAddressPresenterInjector;

import app.profile.AddressSearchFactory;

import app.profile.SearchAddressProviderFactory;

import au.com.valrevan.profile.activity.MacEditAddressActivity;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class MacEditAddressComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AddressSearchFactory module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Fails fast on null with a NullPointerException, so build() only has to catch the
            // case where this setter was skipped.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EditAddressInjector build() {
            // Throws IllegalStateException if module() was never called. The app component is
            // checked second, so when both are missing only the module is reported.
            Preconditions.checkBuilderRequirement(this.module, AddressSearchFactory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new MacEditAddressComponentImpl(this.module, this.appComponent);
        }

        public Builder module(AddressSearchFactory addressSearchFactory) {
            this.module = Preconditions.checkNotNull(addressSearchFactory);
            return this;
        }
    }

    /**
     * Holds only the module and the app component and caches no presenter, so each inject call
     * gets a new one.
     */
    private static final class MacEditAddressComponentImpl implements EditAddressInjector {
        private final AppComponent appComponent;
        private final AddressSearchFactory module;
        private final MacEditAddressComponentImpl self = this;

        private MacEditAddressComponentImpl(AddressSearchFactory addressSearchFactory, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = addressSearchFactory;
        }

        private EmailListPresenter providePresenter() {
            // Passes ten positional arguments: the module, then context, user repository, main and
            // IO schedulers, error handler, analytics tracker, account repository, search-address
            // repository and token provider. Each getter result must be non-null, or
            // checkNotNullFromComponent throws before the factory runs.
            return SearchAddressProviderFactory.provideSearchAddress(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getContext()), Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getSearchAddressRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getTokenProvider()));
        }

        @Override
        public void inject(MacEditAddressActivity macEditAddressActivity) {
            injectActivity(macEditAddressActivity);
        }

        /**
         * The shared fields are set before the presenter. The same activity instance is returned
         * only for chaining, and inject discards it.
         */
        private MacEditAddressActivity injectActivity(MacEditAddressActivity macEditAddressActivity) {
            ViewFieldInjector.injectSessionStore(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(macEditAddressActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            EditAddressPresenterInjector.injectPresenter(macEditAddressActivity, providePresenter());
            return macEditAddressActivity;
        }
    }
}
