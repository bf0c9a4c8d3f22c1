/*
 * Builds a small component whose only job is giving BiometricFragmentImpl a LottieHelper taken
 * from the parent AppComponent. The Builder needs an AppComponent before build;
 * ScheduleComponentImpl keeps it and calls getLottieHelper on every inject, so nothing is cached
 * here.
 */
package app.schedule;

import app.di6.AppComponent;
import dagger.internal.Preconditions;
import injection.BiometricFragmentImpl;
import injection.LottieHelperInjector;

public final class ScheduleComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public BiometricFragmentInjector build() {
            // Throws IllegalStateException when appComponent(...) was not called first.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ScheduleComponentImpl(appComponent);
        }

        private Builder() {}
    }

    private static final class ScheduleComponentImpl implements BiometricFragmentInjector {
        private final ScheduleComponentImpl scheduleComponentImpl = this;
        private final AppComponent appComponent;

        private BiometricFragmentImpl injectBiometricFragmentImpl(BiometricFragmentImpl fragment) {
            // A null LottieHelper from the parent throws NullPointerException rather than being
            // injected.
            LottieHelperInjector.injectLottieHelper(fragment, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
            return fragment;
        }

        @Override
        public void inject(BiometricFragmentImpl fragment) {
            injectBiometricFragmentImpl(fragment);
        }

        private ScheduleComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }
}
