/*
 * Hand-built component that injects the account nickname dialog. Builder needs a ServiceComponent
 * and an AppComponent: each setter rejects null at once, and build() rejects any that was never
 * set, then returns a private Impl. On each inject call Impl fetches the account repository, main
 * scheduler, analytics tracker and default error handler from AppComponent, checks each for null,
 * builds a presenter through AccountNameBasePresenterFactory and stores it in the fragment via
 * UpdateAccountNickNameDialogFragmentInjector.
 */
package app.di3;

import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment;

import app.account.presenter.AccountNameBasePresenter;

import app.di6.AppComponent;

import nickname.UpdateAccountNickNameDialogFragmentInjector;

import dagger.internal.Preconditions;

public final class UpdateAccountNickNameComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ServiceComponent module;

        private AppComponent dependencies;

        private Builder() {
        }

        /**
         * A null argument throws here, so build() only has to catch a setter that was never
         * called.
         */
        public Builder setModule(ServiceComponent module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class if either
         * setter was skipped.
         */
        public AccountNickNameComponent build() {
            Preconditions.checkBuilderRequirement(this.module, ServiceComponent.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new Impl(this.module, this.dependencies);
        }
    }

    private static final class Impl implements AccountNickNameComponent {
        private final AppComponent dependencies;

        private final Impl component = this;

        private final ServiceComponent module;

        private Impl(ServiceComponent module, AppComponent dependencies) {
            this.module = module;
            this.dependencies = dependencies;
        }

        @Override
        public void inject(UpdateAccountNickNameDialogFragment fragment) {
            injectFragment(fragment);
        }

        private UpdateAccountNickNameDialogFragment injectFragment(
                UpdateAccountNickNameDialogFragment instance) {
            UpdateAccountNickNameDialogFragmentInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private AccountNameBasePresenter createPresenter() {
            // Every AppComponent getter is checked with checkNotNullFromComponent, so a null
            // dependency throws before the presenter is built; module is passed as is.
            return AccountNameBasePresenterFactory.provideAccountNameBasePresenter(module, Preconditions.checkNotNullFromComponent(dependencies.getAccountRepository()), Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getDefaultErrorHandler()));
        }
    }

}
