/*
 * Builds the injector for CrnEditDialogFragment from a required ConfirmPresenterFactory module and
 * a required AppComponent. An inject call writes no shared view fields. It creates a new
 * PaymentViewPresenter from the main scheduler, payment model and analytics tracker through
 * CrnEditPresenterFactory, and stores it with CrnEditInjector.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.PaymentViewPresenter;
import app.view.dialog.CrnEditInjector;

import au.com.valrevan.payment.view.fragment.CrnEditDialogFragment;

import dagger.internal.Preconditions;

public final class CrnEditComponent {

    public static CrnEditComponentBuilder builder() {
        return new CrnEditComponentBuilder();
    }

    public static final class CrnEditComponentBuilder {

        private ConfirmPresenterFactory module;
        private AppComponent appComponent;

        private CrnEditComponentBuilder() {

        }

        public CrnEditComponentBuilder module(ConfirmPresenterFactory module) {
            // Rejects null at once with NullPointerException; leaving the module unset instead
            // fails later, in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public CrnEditComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CrnEditDialogInjector build() {
            // Either missing input throws IllegalStateException, and the module is checked first,
            // so it is the one reported when both are absent.
            Preconditions.checkBuilderRequirement(module, ConfirmPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new CrnEditComponentImpl(module, appComponent);
        }
    }

    private static final class CrnEditComponentImpl implements CrnEditDialogInjector {

        private final CrnEditComponentImpl componentImpl = this;
        private final ConfirmPresenterFactory module;
        private final AppComponent appComponent;

        private CrnEditComponentImpl(ConfirmPresenterFactory confirmPresenterFactory, AppComponent appComponent) {

            this.appComponent = appComponent;
            this.module = confirmPresenterFactory;
        }

        private PaymentViewPresenter crnEditPresenter() {
            // A new presenter per call; a null from any of the three getters throws before
            // CrnEditPresenterFactory is reached.
            return CrnEditPresenterFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        private CrnEditDialogFragment injectCrnEditDialogFragment(CrnEditDialogFragment crnEditDialogFragment) {
            CrnEditInjector.injectPresenter(crnEditDialogFragment, crnEditPresenter());
            return crnEditDialogFragment;
        }

        @Override
        public void inject(CrnEditDialogFragment crnEditDialogFragment) {
            // A repeated call on the same fragment replaces its presenter with a freshly built
            // one.
            injectCrnEditDialogFragment(crnEditDialogFragment);
        }
    }
}
