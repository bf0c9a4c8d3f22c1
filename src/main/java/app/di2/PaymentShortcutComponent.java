/*
 * Builds an injector that gives a PaymentSelectionShortcutImpl its presenter and nothing else;
 * unlike the activity injectors, it sets no base view fields. The presenter comes from
 * PaymentShortcutProvider, using a FeatureFlagModule and three AppComponent values: state source,
 * main scheduler and account repository. builder() takes an optional module, which build()
 * defaults, and a required AppComponent.
 */
package app.di2;

import au.com.valrevan.dashboard.view.PaymentSelectionShortcutImpl;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

import app.views.PaymentShortcutInjector;

import dashboard4.ConfirmationPresenter;

public final class PaymentShortcutComponent {
    public static PaymentShortcutComponentBuilder builder() {
        return new PaymentShortcutComponentBuilder();
    }

    private static final class PaymentShortcutComponentImpl implements PaymentSelectionShortcutInjector {
        private final AppComponent applicationComponent;
        private final PaymentShortcutComponentImpl self = this;
        private final FeatureFlagModule paymentShortcutModule;

        private PaymentShortcutComponentImpl(FeatureFlagModule paymentShortcutModule, AppComponent appComponent) {
            this.applicationComponent = appComponent;
            this.paymentShortcutModule = paymentShortcutModule;
        }

        @Override
        public void inject(PaymentSelectionShortcutImpl paymentSelectionShortcut) {
            injectShortcut(paymentSelectionShortcut);
        }

        /**
         * Builds a new presenter per call and hands it to PaymentShortcutInjector. A null from any
         * of the three AppComponent getters throws NullPointerException before the field is
         * touched.
         */
        private PaymentSelectionShortcutImpl injectShortcut(PaymentSelectionShortcutImpl paymentSelectionShortcut) {
            PaymentShortcutInjector.injectPresenter(paymentSelectionShortcut, shortcutPresenter());
            return paymentSelectionShortcut;
        }

        /**
         * PaymentShortcutProvider expects this order: state source, scheduler, account repository.
         */
        private ConfirmationPresenter shortcutPresenter() {
            return PaymentShortcutProvider.provideShortcut(this.paymentShortcutModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getStateSource()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAccountRepository()));
        }
    }

    public static final class PaymentShortcutComponentBuilder {
        private AppComponent applicationComponent;
        private FeatureFlagModule paymentShortcutModule;

        private PaymentShortcutComponentBuilder() {
        }

        public PaymentShortcutComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Null is rejected here; leave the call out to get the default module.
         */
        public PaymentShortcutComponentBuilder paymentShortcutModule(FeatureFlagModule featureFlagModule) {
            this.paymentShortcutModule = Preconditions.checkNotNull(featureFlagModule);
            return this;
        }

        /**
         * Creates a FeatureFlagModule only when none was supplied, then throws
         * IllegalStateException if applicationComponent was never set.
         */
        public PaymentSelectionShortcutInjector build() {
            if (this.paymentShortcutModule == null) {
                this.paymentShortcutModule = new FeatureFlagModule();
            }
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            return new PaymentShortcutComponentImpl(this.paymentShortcutModule, this.applicationComponent);
        }
    }
}
