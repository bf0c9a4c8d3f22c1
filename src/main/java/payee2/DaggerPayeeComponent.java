/*
 * Builds the injector for PayeeFragment. The Builder takes a required PayeePresenterFactory and a
 * required AppComponent, and build wraps them in PayeeComponentImpl. Each inject call asks the
 * factory's createAccountPresenter for a new presenter made from six AppComponent dependencies and
 * assigns it to the fragment.
 */
package payee2;

import app.di6.AppComponent;
import app.payee.ui.PayeeFragment;
import dagger.internal.Preconditions;

public final class DaggerPayeeComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PayeePresenterFactory payeePresenterFactory;

        private AppComponent appComponent2;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException immediately, not later at build.
         */
        public Builder payeePresenterFactory(PayeePresenterFactory payeePresenterFactory) {
            this.payeePresenterFactory = Preconditions.checkNotNull(payeePresenterFactory);
            return this;
        }

        public Builder appComponent2(AppComponent appComponent2) {
            this.appComponent2 = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        /**
         * There are no defaults here. If either part was never set, build throws
         * IllegalStateException naming the missing class.
         */
        public PayeeComponentImpl build() {
            Preconditions.checkBuilderRequirement(payeePresenterFactory, PayeePresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent2, AppComponent.class);
            return new PayeeComponentImpl(payeePresenterFactory, appComponent2);
        }
    }

    public static final class PayeeComponentImpl {
        private final PayeePresenterFactory payeePresenterFactory;

        private final AppComponent appComponent2;

        private PayeeComponentImpl(PayeePresenterFactory payeePresenterFactory, AppComponent appComponent2) {
            this.payeePresenterFactory = payeePresenterFactory;
            this.appComponent2 = appComponent2;
        }

        public void inject(PayeeFragment fragment) {
            // The arguments go in this order: payee repository, main scheduler, PayID error
            // handler, analytics tracker, account repository, preference store. A null from any
            // getter throws NullPointerException before the factory runs, leaving the fragment's
            // presenter as it was.
            fragment.presenter = payeePresenterFactory.createAccountPresenter(Preconditions.checkNotNullFromComponent(appComponent2.getPayeeRepository()), Preconditions.checkNotNullFromComponent(appComponent2.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent2.getPayIdErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent2.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent2.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent2.getPreferenceStore()));
        }
    }
}
