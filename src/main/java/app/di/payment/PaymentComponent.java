/*
 * Builds the injector for PaymentActivity from a required PaymentScreenPresenterFactory module and
 * a required AppComponent. Each inject call writes seven shared view fields from AppComponent
 * getters, then builds a new PaymentFormPresenter. That presenter needs a PaymentFieldConverter,
 * which the same module makes first from the account repository, payment permission gate, time
 * source and IO scheduler. The converter is then passed in alongside thirteen AppComponent
 * services. The presenter is stored through app.view.inject.PaymentActivityInjector, and nothing
 * is cached between calls.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.PaymentFormPresenter;
import app.payment.validation.PaymentFieldConverter;

import au.com.valrevan.payment.view.activity.PaymentActivity;
import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class PaymentComponent {

    public static PaymentComponentBuilder builder() {
        return new PaymentComponentBuilder();
    }

    public static final class PaymentComponentBuilder {

        private PaymentScreenPresenterFactory module;
        private AppComponent appComponent;

        private PaymentComponentBuilder() {
        }

        /**
         * Sets the required specific screen module
         */
        public PaymentComponentBuilder module(PaymentScreenPresenterFactory module) {
            // Null throws NullPointerException at once; there is no default module, so build()
            // fails if this was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Sets the required application component
         */
        public PaymentComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Generates a new instance of PaymentActivityInjector
         */
        public PaymentActivityInjector build() {

            // The module is checked before the component, so the IllegalStateException names
            // whichever required input is missing first in that order.
            Preconditions.checkBuilderRequirement(module, PaymentScreenPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new PaymentComponentImpl(module, appComponent);
        }
    }

    private static final class PaymentComponentImpl implements PaymentActivityInjector {

        private final PaymentComponentImpl componentImpl = this;
        private final PaymentScreenPresenterFactory module;
        private final AppComponent appComponent;

        private PaymentComponentImpl(PaymentScreenPresenterFactory paymentScreenPresenterFactory, AppComponent application) {

            this.appComponent = application;
            this.module = paymentScreenPresenterFactory;
        }

        private PaymentFieldConverter paymentRepository() {
            // Builds a new converter on each call; paymentPresenter calls this once, so there is
            // one converter per injection. getAccountRepository and getIoScheduler are called
            // again for the presenter, and whether the two calls return the same objects depends
            // on AppComponent.
            return PaymentRepositoryFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        private PaymentFormPresenter paymentPresenter() {
            // Arguments are evaluated left to right: the first five getters are null-checked, then
            // the converter is built, then the remaining eight getters are checked, and any null
            // throws before the presenter factory runs. The main scheduler fills the scheduler
            // parameter and the IO scheduler fills scheduler2, purely by position.
            return PaymentPresenterFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), paymentRepository(), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getImagePackager()), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getAttachmentProvider()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
        }

        // Injects the dependencies into the PaymentActivity and returns it
        private PaymentActivity injectPaymentActivity(PaymentActivity paymentActivity) {

            // Injects all fields from parent component
            ViewFieldInjector.injectSessionStore(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectNavigator(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectAnalyticsTracker(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectServerEnvironment(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectNavigator2(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            // The feature toggle comes last here, as in AddScheduleComponent; the same seven base
            // fields as the other activity components are written.
            ViewFieldInjector.injectFeatureToggle(paymentActivity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));

            // Injects the dependencies specific to this Activity
            // Fully qualified because the unqualified PaymentActivityInjector in this package
            // names the component interface.
            app.view.inject.PaymentActivityInjector.injectPresenter(paymentActivity, paymentPresenter());
            // Returns the same activity, now holding the presenter written just above; inject
            // discards it.
            return paymentActivity;
        }

        /**
         * A second call on the same activity rewrites every field and replaces both the presenter
         * and its converter with new ones.
         */
        @Override
        public void inject(PaymentActivity paymentActivity) {
            injectPaymentActivity(paymentActivity);
        }
    }
}
