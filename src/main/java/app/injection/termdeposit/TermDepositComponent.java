/*
 * Builds the injector for an activity that updates a term deposit account's maturity. The Builder
 * requires an AccountPresenterFactory and an AppComponent. Injection sets the seven shared view
 * services and then a CountryPickerPresenter. TermDepositPresenterFactory creates that presenter
 * from the factory and six AppComponent values, including the app context.
 */
package app.injection.termdeposit;

import app.account.presenter.CountryPickerPresenter;
import app.di6.AppComponent;
import au.com.valrevan.account.view.activity.UpdateTermDepositAccountMaturityActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import mvp.PresenterInjector;

public final class TermDepositComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AccountPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException if either input is missing, reporting the factory first
         * when both are.
         */
        public UpdateTermDepositMaturityComponent build() {
            Preconditions.checkBuilderRequirement(module, AccountPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder module(AccountPresenterFactory channelMethod) {
            this.module = Preconditions.checkNotNull(channelMethod);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements UpdateTermDepositMaturityComponent {
        private final AccountPresenterFactory module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(AccountPresenterFactory channelMethod, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = channelMethod;
        }

        /**
         * The I/O scheduler goes in as executionScheduler and the main scheduler as
         * postExecutionScheduler. TermDepositPresenterFactory then passes the two to
         * createPresenter in reverse, so createPresenter gets the main scheduler first and the I/O
         * scheduler second.
         */
        private CountryPickerPresenter presenter() {
            return TermDepositPresenterFactory.newTermDepositPresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * The base fields are set before the presenter is built, so a null base service throws
         * before the account repository or context is read.
         */
        private UpdateTermDepositAccountMaturityActivity injectCodeActivity(UpdateTermDepositAccountMaturityActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // A new presenter is requested on each injection.
            PresenterInjector.setPresenter(instance, presenter());

            return instance;
        }

        @Override
        public void inject(UpdateTermDepositAccountMaturityActivity activity) {
            injectCodeActivity(activity);
        }
    }
}
