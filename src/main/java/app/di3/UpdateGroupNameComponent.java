/*
 * Builder collects the RemoteConfig and AppComponent, checking each for null as it is set and
 * again in build(), then returns a private Impl as the GroupNameComponent. On every inject call
 * Impl asks GroupNamePresenterFactory for a new presenter and passes it to the fragment through
 * UpdateGroupNameDialogFragmentInjector.injectListener. The setters can be called in any order,
 * but both must be called before build().
 */
package app.di3;

import au.com.valrevan.ui.Accounts.view.fragment.UpdateGroupNameDialogFragment;
import au.com.valrevan.ui.Accounts.view.fragment.UpdateGroupNameDialogFragmentInjector;

import app.di6.AppComponent;

import accounts.presenter.GroupNamePresenter;

import dagger.internal.Preconditions;

import di.RemoteConfig;

/**
 * Component built by hand that supplies the group-name dialog with a presenter made from
 * RemoteConfig and the app's analytics tracker.
 */
public final class UpdateGroupNameComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RemoteConfig module;

        private AppComponent dependencies;

        private Builder() {
        }

        /**
         * Null is rejected immediately rather than at build time.
         */
        public Builder setModule(RemoteConfig module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule as setModule; calling it again replaces the earlier component.
         */
        public Builder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Throws IllegalStateException naming the class if either setter was not called.
         */
        public GroupNameComponent build() {
            Preconditions.checkBuilderRequirement(this.module, RemoteConfig.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new Impl(this.module, this.dependencies);
        }
    }

    private static final class Impl implements GroupNameComponent {
        private final AppComponent dependencies;

        private final Impl component = this;

        private final RemoteConfig module;

        private Impl(RemoteConfig module, AppComponent dependencies) {
            this.module = module;
            this.dependencies = dependencies;
        }

        @Override
        public void inject(UpdateGroupNameDialogFragment fragment) {
            injectFragment(fragment);
        }

        private UpdateGroupNameDialogFragment injectFragment(UpdateGroupNameDialogFragment instance) {
            // The presenter is handed over through injectListener, not a presenter setter.
            UpdateGroupNameDialogFragmentInjector.injectListener(instance, createPresenter());
            return instance;
        }

        private GroupNamePresenter createPresenter() {
            // A null analytics tracker from the app component throws NullPointerException here.
            return GroupNamePresenterFactory.provideGroupNamePresenter(module, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        }
    }

}
