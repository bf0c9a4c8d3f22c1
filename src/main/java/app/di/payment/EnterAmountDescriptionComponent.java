/*
 * Wires an EnterAmountDescriptionActivity from two required parts, an
 * IntentPaymentPresenterFactory module and an AppComponent. The builder collects both, and build
 * checks them and hands them to a private ComponentImpl. Its inject fills the activity's base view
 * fields from appComponent and then sets a PaymentDetailsPresenter. No value is cached, so every
 * inject call repeats all lookups and creates a new presenter.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.PaymentDetailsPresenter;
import app.view.inject.EnterAmountDescriptionActivityInjector;
import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity;
import au.com.valrevan.view.ViewFieldInjector;

public final class EnterAmountDescriptionComponent {
    /**
     * Each call returns a new, empty Builder, so separate builds do not share any set parts.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private IntentPaymentPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException on a null argument at set time, so a null
            // never reaches build's requirement check.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both parts are required. There is no default module here, unlike the WhatsNew builders.
         * Each part goes to dagger.internal.Preconditions.checkBuilderRequirement with its class before the impl is constructed.
         */
        public EnterAmountDescriptionInjector build() {
            // If the module was never set, this throws IllegalStateException before appComponent
            // is checked, so the module error is the one reported when both are missing.
            dagger.internal.Preconditions.checkBuilderRequirement(module, IntentPaymentPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder intentPaymentPresenterFactory(IntentPaymentPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    private static final class ComponentImpl implements EnterAmountDescriptionInjector {
        private final ComponentImpl componentImpl = this;
        private final AppComponent appComponent;
        private final IntentPaymentPresenterFactory module;

        /**
         * Builds a new presenter on every call from the module plus five appComponent lookups, in
         * the order main scheduler, IO scheduler, payment model, account repository, analytics
         * tracker. The two schedulers share a type, so swapping them would still compile. Any
         * lookup that returns null throws NullPointerException before the factory runs.
         */
        private PaymentDetailsPresenter presenter() {
            return PaymentPresenterWrapperFactory.create(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        /**
         * Base view fields G to M come first, and the presenter is set last.
         */
        private EnterAmountDescriptionActivity injectEnterAmountDescriptionActivity(EnterAmountDescriptionActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            EnterAmountDescriptionActivityInjector.injectPresenter(activity, presenter());
            return activity;
        }

        @Override
        public void inject(EnterAmountDescriptionActivity activity) {
            // The helper's returned activity is discarded, because injection works by changing the
            // argument in place.
            injectEnterAmountDescriptionActivity(activity);
        }

        private ComponentImpl(IntentPaymentPresenterFactory module, AppComponent appComponent) {
            // Only stores the parts. A null from any appComponent getter therefore surfaces at the
            // first inject rather than at build.
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
