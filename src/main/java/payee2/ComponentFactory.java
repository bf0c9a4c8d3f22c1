/*
 * Builds the injector for BpayFragment and PayIdFragment. Its Builder needs both a
 * PayeePresenterFactory and an AppComponent, with no defaults. build yields a PayeeComponentImpl
 * whose two inject overloads set each fragment's presenter field from the factory and AppComponent
 * getters.
 */
package payee2;

import app.di6.AppComponent;
import app.payee.ui.BpayFragment;
import app.payee.ui.PayIdFragment;
import dagger.internal.Preconditions;

public final class ComponentFactory {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PayeePresenterFactory module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here, before build is reached.
         */
        public Builder module(PayeePresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both parts are required. If either was never set, checkBuilderRequirement throws
         * IllegalStateException naming its class.
         */
        public PayeeComponentImpl build() {
            Preconditions.checkBuilderRequirement(module, PayeePresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PayeeComponentImpl(module, appComponent);
        }
    }

    /**
     * Builds a new presenter for every injection from the module's payee.
     */
    public static final class PayeeComponentImpl {
        private final PayeePresenterFactory module;

        private final AppComponent appComponent;

        private PayeeComponentImpl(PayeePresenterFactory module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        /**
         * The arguments go in this order: payee repository, main scheduler, PayID error handler,
         * analytics tracker, preference store. Each is null-checked before the factory call, so a
         * failure leaves the fragment's presenter untouched.
         */
        public void inject(BpayFragment fragment) {
            fragment.presenter = module.createPayeePresenter(Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPayIdErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
        }

        /**
         * The argument order differs from the BpayFragment overload. The preference store comes
         * before the analytics tracker and is also passed as the last argument. A null from any
         * getter throws before the field is assigned.
         */
        public void inject(PayIdFragment fragment) {
            fragment.presenter = module.createNppPresenter(Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPayIdErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
        }
    }
}
