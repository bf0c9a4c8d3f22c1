/*
 * Builds the injector for AmountEditDialogFragment from a required PaymentDetailPresenterFactory
 * module and a required AppComponent. Unlike the activity components, it writes no shared view
 * fields. Each inject call only creates a new BaseAmountPresenter from the main scheduler, payment
 * model and analytics tracker, and stores it through AmountEditInjector.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.BaseAmountPresenter;
import app.view.dialog.AmountEditInjector;

import au.com.valrevan.payment.view.fragment.AmountEditDialogFragment;

import dagger.internal.Preconditions;

public final class AmountEditComponent {

    public static AmountEditComponentBuilder builder() {
        return new AmountEditComponentBuilder();
    }

    public static final class AmountEditComponentBuilder {

        private PaymentDetailPresenterFactory module;
        private AppComponent appComponent;

        private AmountEditComponentBuilder() {

        }

        public AmountEditComponentBuilder module(PaymentDetailPresenterFactory module) {
            // Null is rejected immediately with NullPointerException; an unset module is caught
            // later, in build(), as an IllegalStateException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AmountEditComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AmountEditDialogInjector build() {
            // The module is checked before the component, so a builder missing both fails naming
            // PaymentDetailPresenterFactory.
            Preconditions.checkBuilderRequirement(module, PaymentDetailPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new AmountEditComponentImpl(module, appComponent);
        }
    }

    private static final class AmountEditComponentImpl implements AmountEditDialogInjector {

        private final AmountEditComponentImpl componentImpl = this;
        private final PaymentDetailPresenterFactory module;
        private final AppComponent appComponent;

        private AmountEditComponentImpl(PaymentDetailPresenterFactory paymentDetailPresenterFactory, AppComponent appComponent) {

            this.appComponent = appComponent;
            this.module = paymentDetailPresenterFactory;
        }

        private BaseAmountPresenter amountEditPresenter() {
            // Every call yields a new presenter; the three getters are null-checked left to right
            // before AmountEditPresenterFactory runs.
            return AmountEditPresenterFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        private AmountEditDialogFragment injectAmountEditDialogFragment(AmountEditDialogFragment amountEditDialogFragment) {
            // The presenter is the only field this fragment receives from the component, and a
            // repeated inject replaces it.
            AmountEditInjector.injectPresenter(amountEditDialogFragment, amountEditPresenter());
            return amountEditDialogFragment;
        }

        @Override
        public void inject(AmountEditDialogFragment amountEditDialogFragment) {
            injectAmountEditDialogFragment(amountEditDialogFragment);
        }
    }
}
