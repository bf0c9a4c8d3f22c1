/*
 * Wires the soft-lock MFA step: a builder collects a KronosTimeFactory module and AppComponent,
 * and build() returns an MfaActivityView whose attachView fills a SoftLockFragment's presenter.
 * The presenter is assembled from the module plus the main scheduler, IO scheduler, analytics
 * tracker and time source read from AppComponent. Each attachView asks the module again rather
 * than reusing a presenter.
 */
package app.mfa.injection;

import au.com.valrevan.mfa.view.activity.SoftLockFragment;

import app.di6.AppComponent;
import app.mfa.push.SoftLockFragmentInjector;
import app.mfa2.MfaBasePresenter;
import dagger.internal.Preconditions;

public final class MfaStepComponent {

    public static MfaStepComponentBuilder builder() {
        return new MfaStepComponentBuilder();
    }

    public static final class MfaStepComponentBuilder {
        private KronosTimeFactory module;
        private AppComponent dependencies;

        private MfaStepComponentBuilder() {
        }

        /**
         * Rejects null at once with NullPointerException, so build() can only fail for a setter
         * that was never called.
         */
        public MfaStepComponentBuilder setModule(KronosTimeFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public MfaStepComponentBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if either setter was skipped.
         */
        public MfaActivityView build() {
            Preconditions.checkBuilderRequirement(module, KronosTimeFactory.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new MfaStepComponentImpl(module, dependencies);
        }
    }

    private static final class MfaStepComponentImpl implements MfaActivityView {
        private final MfaStepComponentImpl mfaStepComponentImpl = this;
        private final KronosTimeFactory module;
        private final AppComponent dependencies;

        private SoftLockFragment injectSoftLockFragment(SoftLockFragment softLockFragment) {
            SoftLockFragmentInjector.injectPresenter(softLockFragment, providePresenter());
            return softLockFragment;
        }

        private MfaBasePresenter providePresenter() {
            // Argument order maps onto createKronosTimeUseCase's two scheduler parameters: main
            // first, IO second. A null from any getter throws before the factory is called.
            return MfaBasePresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getIoScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getTimeSource()));
        }

        @Override
        public void attachView(SoftLockFragment softLockFragment) {
            injectSoftLockFragment(softLockFragment);
        }

        private MfaStepComponentImpl(KronosTimeFactory kronosTimeFactory, AppComponent appComponent) {
            this.module = kronosTimeFactory;
            this.dependencies = appComponent;
        }
    }
}
