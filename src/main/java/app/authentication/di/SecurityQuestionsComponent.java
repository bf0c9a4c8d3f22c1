/*
 * Builds the injector for a PIN screen fragment from a DisclaimerPresenterFactory and an
 * AppComponent, both required by build(). Injection sets two fields on the fragment: a
 * BiometricPresenterBase from BiometricPresenterProvider and a CryptographyManager from
 * CryptographyManagerProvider. Both come from the shared factory and AppComponent services and are
 * requested anew per injection. The presenter is set before the cryptography manager, so a failure
 * while building the manager leaves the presenter already set.
 */
package app.authentication.di;

import app.crypto.CryptographyManager;
import app.di6.AppComponent;
import app.login.BiometricPresenterBase;
import app.pin.PinScreenFragment;
import app.pin.PinScreenInjector;
import offers.disclaimer.BiometricPresenterProvider;
import offers.disclaimer.CryptographyManagerProvider;
import offers.disclaimer.DisclaimerPresenterFactory;
import dagger.internal.Preconditions;

public final class SecurityQuestionsComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private DisclaimerPresenterFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException naming the first missing input, checking the factory
         * first.
         */
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(module, DisclaimerPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder module(DisclaimerPresenterFactory presenterModule) {
            this.module = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements ViewModelComponent {
        private final DisclaimerPresenterFactory module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(DisclaimerPresenterFactory presenterModule, AppComponent appComponent) {
            this.module = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Takes only the main scheduler; no I/O scheduler is passed to this presenter.
         */
        private BiometricPresenterBase securityPresenter() {
            // Parameters are positional: scheduler, tracker, repository, preference store. Adding
            // a service means changing this call and BiometricPresenterProvider.provide together.
            return BiometricPresenterProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
        }

        /**
         * Needs nothing from AppComponent except the analytics tracker.
         */
        private CryptographyManager securityQuestionsUseCase() {
            return CryptographyManagerProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        private PinScreenFragment injectFragment(PinScreenFragment pinScreenFragment) {
            PinScreenInjector.setPresenter(pinScreenFragment, securityPresenter());
            PinScreenInjector.setCryptographyManager(pinScreenFragment, securityQuestionsUseCase());
            return pinScreenFragment;
        }

        @Override
        public void inject(PinScreenFragment fragment) {
            injectFragment(fragment);
        }
    }
}
