/*
 * Assembles the injector for NtbSearchAddressActivity. A Builder collects an AddressEditor and the
 * AppComponent, build() checks both and returns SearchAddressComponentImpl, and
 * injectSearchAddressActivity then fills the activity. Each injection reads its collaborators from
 * the AppComponent at that moment, checks each for null, and builds the EmailListPresenter through
 * SearchAddressInteractorFactory with the AddressEditor. The setters may run in any order, but
 * both must run before build().
 */
package app.di5;

import app.di6.AppComponent;
import app.editaddress.presenter.EmailListPresenter;
import app.injector.NtbSearchAddressInjector;
import app.mfa4.EditAddressPresenterInjector;
import au.com.valrevan.banking.ntb.view.activity.NtbSearchAddressActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Component that builds the search address presenter and injects {@link NtbSearchAddressActivity}.
 */
public final class SearchAddressComponent {

    /**
     * Returns a new, empty Builder on each call, so builders are never shared.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until setModule runs. build() refuses to continue without it.
         */
        private AddressEditor module;
        private AppComponent dependencies;

        private Builder() {

        }

        /**
         * checkNotNull throws NullPointerException at this call for a null argument, not later in
         * build(). Calling it twice keeps the last value.
         */
        public Builder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if a setter was skipped. The module
         * is checked first, so when both are missing the error concerns AddressEditor.
         */
        public SearchAddressActivityInjector build() {
            Preconditions.checkBuilderRequirement(module, AddressEditor.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new SearchAddressComponentImpl(module, dependencies);
        }

        /**
         * Rejects null immediately through checkNotNull and returns the builder for chaining.
         */
        public Builder setModule(AddressEditor module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Keeps the two builder values for its whole life. Each injection reads them afresh, so one
     * instance can inject many activities.
     */
    private static final class SearchAddressComponentImpl implements SearchAddressActivityInjector {

        private final SearchAddressComponentImpl self = this;
        private final AppComponent dependencies;
        private final AddressEditor module;

        /**
         * Builds a new presenter on every call, with nothing cached, so each injected activity
         * gets its own. Collaborators are read from the component at call time and checked with
         * checkNotNullFromComponent. Arguments bind by position: getMainScheduler fills io (the
         * presenter's UI scheduler) and getIoScheduler fills d.
         */
        private EmailListPresenter createSearchAddressPresenter() {
            // Java evaluates the arguments left to right, so getContext is checked first. Any
            // checkNotNullFromComponent that meets null throws NullPointerException before
            // provideInteractor runs.
            return SearchAddressInteractorFactory.provideInteractor(module,
                    Preconditions.checkNotNullFromComponent(dependencies.getContext()),
                    Preconditions.checkNotNullFromComponent(dependencies.getUserRepository()),
                    Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(dependencies.getIoScheduler()),
                    Preconditions.checkNotNullFromComponent(dependencies.getDefaultErrorHandler()),
                    Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(dependencies.getAccountRepository()),
                    Preconditions.checkNotNullFromComponent(dependencies.getSearchAddressRepository()),
                    Preconditions.checkNotNullFromComponent(dependencies.getTokenProvider()),
                    Preconditions.checkNotNullFromComponent(dependencies.getNtbRepository())
            );
        }

        /**
         * Fills the base view fields first, then the presenter, then the NTB handler, and returns
         * the same activity it was given.
         */
        private NtbSearchAddressActivity injectActivity(NtbSearchAddressActivity instance) {
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
            // The presenter is built at this point, after the base fields. If building it fails,
            // the earlier fields are already set on the activity.
            EditAddressPresenterInjector.injectPresenter(instance, createSearchAddressPresenter());
            // getNtbRepository is called again here, separately from the call inside
            // createSearchAddressPresenter.
            NtbSearchAddressInjector.injectHandler(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbRepository()));

            return instance;
        }

        @Override
        public void injectSearchAddressActivity(NtbSearchAddressActivity activity) {
            // The activity is filled in place, so the return value of injectActivity is not
            // needed.
            injectActivity(activity);
        }

        /**
         * Private, so instances come only from Builder.build() after both values have been
         * checked.
         */
        private SearchAddressComponentImpl(AddressEditor module, AppComponent dependencies) {
            this.dependencies = dependencies;
            this.module = module;
        }
    }
}
