/*
 * Wires a PaymentSelectFromAccountActivity from an AccountSelectPresenterFactory module and an
 * AppComponent, both required. build hands them to a private ComponentImpl. Its inject fills the
 * base view fields from appComponent in a fixed order and then sets a ChoicePresenter made by
 * PaymentHelperFactory. Nothing is cached between inject calls.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.ChoicePresenter;
import app.view.inject.PaymentSelectFromAccountActivityInjector;
import au.com.valrevan.payment.view.activity.PaymentSelectFromAccountActivity;
import au.com.valrevan.view.ViewFieldInjector;

public final class PaymentSelectFromAccountComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AccountSelectPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here rather than being stored for build
            // to reject.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both parts are required, with no default module. Each goes to dagger.internal.Preconditions.checkBuilderRequirement with its class
         * before the impl is built.
         */
        public PaymentSelectFromAccountInjector build() {
            // A missing module or appComponent makes checkBuilderRequirement throw
            // IllegalStateException, so a half-configured builder never yields a component.
            dagger.internal.Preconditions.checkBuilderRequirement(module, AccountSelectPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder accountSelectPresenterFactory(AccountSelectPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    private static final class ComponentImpl implements PaymentSelectFromAccountInjector {
        private final ComponentImpl componentImpl = this;
        private final AppComponent appComponent;
        private final AccountSelectPresenterFactory module;

        /**
         * Sets the seven base view fields first and the presenter last. If a lookup inside
         * presenter() throws, the base fields stay written on the activity.
         */
        private PaymentSelectFromAccountActivity injectPaymentSelectFromAccountActivity(PaymentSelectFromAccountActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            PaymentSelectFromAccountActivityInjector.injectPresenter(activity, presenter());
            return activity;
        }

        /**
         * Each call makes a new presenter from the module and five appComponent values, in the
         * order account repository, main scheduler, analytics tracker, payment model, default
         * error handler. Only the main scheduler is passed here. Each lookup throws
         * NullPointerException on null before PaymentHelperFactory.create runs.
         */
        private ChoicePresenter presenter() {
            return PaymentHelperFactory.create(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
        }

        @Override
        public void inject(PaymentSelectFromAccountActivity activity) {
            // The helper's return value is ignored, because the activity passed in is modified in
            // place.
            injectPaymentSelectFromAccountActivity(activity);
        }

        private ComponentImpl(AccountSelectPresenterFactory module, AppComponent appComponent) {
            // Only stores the parts. All appComponent reads wait until inject.
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
