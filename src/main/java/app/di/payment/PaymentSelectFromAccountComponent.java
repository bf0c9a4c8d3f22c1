package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.ChoicePresenter;
import app.view.inject.PaymentSelectFromAccountActivityInjector;
import au.com.valrevan.payment.view.activity.PaymentSelectFromAccountActivity;
import au.com.valrevan.view.ViewFieldInjector;

/**
 * Builds the injector for PaymentSelectFromAccountActivity from a PaymentAccountSelectionModule
 * and AppComponent.
 */
public final class PaymentSelectFromAccountComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PaymentAccountSelectionModule module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = o00.c_2.b(appComponent);
            return this;
        }

        /**
         * Both parts are required, with no default module. Each goes to o00.c_2.a with its class
         * before the impl is built.
         */
        public PaymentSelectFromAccountInjector build() {
            o00.c_2.a(module, PaymentAccountSelectionModule.class);
            o00.c_2.a(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder paymentAccountSelectionModule(PaymentAccountSelectionModule module) {
            this.module = o00.c_2.b(module);
            return this;
        }

        private Builder() {}
    }

    private static final class ComponentImpl implements PaymentSelectFromAccountInjector {
        private final ComponentImpl componentImpl = this;
        private final AppComponent appComponent;
        private final PaymentAccountSelectionModule module;

        /**
         * Same base view fields G to M as the other payment screen, but with no ActivityInjector
         * step. The presenter is set last.
         */
        private PaymentSelectFromAccountActivity injectPaymentSelectFromAccountActivity(PaymentSelectFromAccountActivity activity) {
            ViewFieldInjector.injectFieldG(activity, o00.c_2.c(appComponent.fieldGDependency()));
            ViewFieldInjector.injectFieldH(activity, o00.c_2.c(appComponent.fieldHDependency()));
            ViewFieldInjector.injectFieldI(activity, o00.c_2.c(appComponent.analyticsTracker()));
            ViewFieldInjector.injectFieldJ(activity, o00.c_2.c(appComponent.fieldJDependency()));
            ViewFieldInjector.injectFieldK(activity, o00.c_2.c(appComponent.fieldKDependency()));
            ViewFieldInjector.injectFieldL(activity, o00.c_2.c(appComponent.fieldLDependency()));
            ViewFieldInjector.injectFieldM(activity, o00.c_2.c(appComponent.fieldMDependency()));
            PaymentSelectFromAccountActivityInjector.injectPresenter(activity, presenter());
            return activity;
        }

        /**
         * Argument order differs from EnterAmountDescriptionPresenterFactory: paymentSource comes
         * first, and errorHandler takes the place of uiScheduler. Each call builds from fresh
         * appComponent lookups.
         */
        private ChoicePresenter presenter() {
            return PaymentAccountSelectionPresenterFactory.providePresenter(module, o00.c_2.c(appComponent.paymentSource()), o00.c_2.c(appComponent.ioScheduler()), o00.c_2.c(appComponent.analyticsTracker()), o00.c_2.c(appComponent.paymentService()), o00.c_2.c(appComponent.errorHandler()));
        }

        @Override
        public void inject(PaymentSelectFromAccountActivity activity) {
            injectPaymentSelectFromAccountActivity(activity);
        }

        private ComponentImpl(PaymentAccountSelectionModule module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
