/*
 * Assembles the dependencies for an MfaActivity from an AppComponent and an AccountEmailFactory
 * module. Callers get a Builder, supply both pieces in either order, then call build(), which
 * rejects a missing one. The resulting ValueInjector fills the activity's seven common view fields
 * from AppComponent getters. It then sets a ProfileBasePresenter that ProfileBasePresenterFactory
 * creates from the module and six app-level dependencies.
 */
package app.injection.component;

import app.di6.AppComponent;

import app.editaddress.presenter.ProfileBasePresenter;

import app.mfa4.MfaActivity;

import app.mfa4.MfaPresenterInjector;

import app.profile.AccountEmailFactory;

import app.profile.ProfileBasePresenterFactory;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class AccountComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AccountEmailFactory module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here at once, so build() only has to check whether this setter was
            // called at all.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ValueInjector build() {
            // checkBuilderRequirement throws IllegalStateException when module() was never called.
            // The app component is checked second, so a builder missing both reports the module
            // first.
            Preconditions.checkBuilderRequirement(this.module, AccountEmailFactory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AccountComponentImpl(this.module, this.appComponent);
        }

        public Builder module(AccountEmailFactory accountEmailFactory) {
            this.module = Preconditions.checkNotNull(accountEmailFactory);
            return this;
        }
    }

    private static final class AccountComponentImpl implements ValueInjector {
        private final AppComponent appComponent;
        private final AccountEmailFactory module;
        private final AccountComponentImpl self = this;

        private AccountComponentImpl(AccountEmailFactory accountEmailFactory, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = accountEmailFactory;
        }

        /**
         * Each call builds a new presenter. Every AppComponent getter is wrapped in
         * checkNotNullFromComponent, which throws if the app component returns null, so a broken
         * binding fails at injection time instead of later inside the presenter.
         */
        private ProfileBasePresenter providePresenter() {
            return ProfileBasePresenterFactory.provideFactory(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.appComponent.getTokenProvider()));
        }

        @Override
        public void inject(MfaActivity mfaActivity) {
            injectActivity(mfaActivity);
        }

        /**
         * Fills the seven shared activity fields through ViewFieldInjector and then the presenter.
         * The activity is returned only so the helper can be chained; inject ignores the return
         * value.
         */
        private MfaActivity injectActivity(MfaActivity mfaActivity) {
            ViewFieldInjector.injectSessionStore(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(mfaActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureToggle()));
            MfaPresenterInjector.injectPresenter(mfaActivity, providePresenter());
            return mfaActivity;
        }
    }
}
