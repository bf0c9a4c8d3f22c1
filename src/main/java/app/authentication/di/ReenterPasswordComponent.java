/*
 * Builds the injector for a re-enter-password dialog fragment, which receives only a
 * BaseCodePresenter. The Builder requires an AppComponent and creates a UserInfoPresenterFactory
 * when none is supplied. ReenterPasswordProvider assembles the presenter from the factory, the
 * user repository, both schedulers, the analytics tracker and the registration error mapper.
 */
package app.authentication.di;

import app.di6.AppComponent;
import app.onboarding2.BaseCodePresenter;
import app.pin.ReenterPasswordInjector;
import au.com.valrevan.authentication.view.fragment.ReenterPasswordDialogFragment;
import dagger.internal.Preconditions;

public final class ReenterPasswordComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private UserInfoPresenterFactory reenterPasswordModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReenterPasswordComponent2 build() {
            if (reenterPasswordModule == null) {
                // The created factory is stored in the Builder, so later build() calls on the same
                // Builder share it.
                this.reenterPasswordModule = new UserInfoPresenterFactory();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(reenterPasswordModule, appComponent);
        }

        public Builder reenterPasswordModule(UserInfoPresenterFactory reenterPasswordModule) {
            // Passing null throws a NullPointerException; to use the default, skip this setter.
            this.reenterPasswordModule = Preconditions.checkNotNull(reenterPasswordModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements ReenterPasswordComponent2 {
        private final UserInfoPresenterFactory reenterPasswordModule;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(UserInfoPresenterFactory reenterPasswordModule, AppComponent appComponent) {
            this.reenterPasswordModule = reenterPasswordModule;
            this.appComponent = appComponent;
        }

        /**
         * The main scheduler is passed first and the I/O scheduler second, the presenter's UI and
         * I/O schedulers. Swapping these two arguments would change which thread each side runs
         * on.
         */
        private BaseCodePresenter reenterPasswordPresenter() {
            // The six values are evaluated left to right. A null from any getter throws before the
            // provider runs, and the provider throws in turn if the factory returns null.
            return ReenterPasswordProvider.newReenterPasswordPresenter(reenterPasswordModule, Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getRegistrationErrorMapper()));
        }

        /**
         * Only one field is set, so a failure leaves the dialog with no presenter rather than a
         * partly built one.
         */
        private ReenterPasswordDialogFragment injectFragment(ReenterPasswordDialogFragment instance) {
            ReenterPasswordInjector.setPresenter(instance, reenterPasswordPresenter());
            return instance;
        }

        @Override
        public void inject(ReenterPasswordDialogFragment fragment) {
            injectFragment(fragment);
        }
    }
}
