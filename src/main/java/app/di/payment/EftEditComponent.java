/*
 * Builds the injector for EftEditDialogFragment, requiring a ReviewPresenterFactory module and an
 * AppComponent. An inject call writes a single field. It creates a new TemplateBasePresenter
 * through EftEditPresenterFactory from the main scheduler, payment model and analytics tracker,
 * and stores it with EftEditInjector.
 */
package app.di.payment;

import app.di6.AppComponent;
import app.payment.template.TemplateBasePresenter;
import app.view.dialog.EftEditInjector;

import au.com.valrevan.payment.view.fragment.EftEditDialogFragment;

import dagger.internal.Preconditions;

public final class EftEditComponent {

    public static EftEditComponentBuilder builder() {
        return new EftEditComponentBuilder();
    }

    public static final class EftEditComponentBuilder {

        private ReviewPresenterFactory module;
        private AppComponent appComponent;

        private EftEditComponentBuilder() {

        }

        public EftEditComponentBuilder module(ReviewPresenterFactory module) {
            // Null throws NullPointerException here; an unset module is reported later by build()
            // as IllegalStateException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public EftEditComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EftEditDialogInjector build() {
            // The module is checked before the component, so with both missing the exception names
            // ReviewPresenterFactory.
            Preconditions.checkBuilderRequirement(module, ReviewPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new EftEditComponentImpl(module, appComponent);
        }
    }

    private static final class EftEditComponentImpl implements EftEditDialogInjector {

        private final EftEditComponentImpl componentImpl = this;
        private final ReviewPresenterFactory module;
        private final AppComponent appComponent;

        private EftEditComponentImpl(ReviewPresenterFactory reviewPresenterFactory, AppComponent appComponent) {

            this.appComponent = appComponent;
            this.module = reviewPresenterFactory;
        }

        private TemplateBasePresenter eftEditPresenter() {
            // Each call builds a new presenter; the getters are null-checked left to right and the
            // first null stops construction.
            return EftEditPresenterFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        private EftEditDialogFragment injectEftEditDialogFragment(EftEditDialogFragment eftEditDialogFragment) {
            EftEditInjector.injectPresenter(eftEditDialogFragment, eftEditPresenter());
            return eftEditDialogFragment;
        }

        @Override
        public void inject(EftEditDialogFragment eftEditDialogFragment) {
            // Calling this again on the same fragment overwrites the presenter with a new
            // instance.
            injectEftEditDialogFragment(eftEditDialogFragment);
        }
    }
}
