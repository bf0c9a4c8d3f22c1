/*
 * A caller gets a TfnNavigator from the builder by supplying an AppComponent and a
 * TfnInteractorFactory. It then passes an existing screen object to openEnterTfn or openTfnResult.
 * Each call fills that object's fields in place, takes shared services from the AppComponent, and
 * asks the factory for a fresh presenter made with the analytics tracker and the main scheduler.
 * Between calls the navigator keeps nothing except the two dependencies the builder captured.
 */
package app.offers.navigation;

import app.di.factory.TfnInteractorFactory;
import app.di6.AppComponent;
import app.injection.setters.SelectTaxExemptionReasonFragment;
import app.injection.setters.SelectTaxExemptionReasonFragmentInjector;
import app.offers.flow.AccountService;
import app.offers.flow.SelectionPresenter;
import au.com.valrevan.banking.offers.view.activity.EnterTfnActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import offers.injection.EnterTfnInjector;

/**
 * Component that builds the TFN presenters from {@link TfnInteractorFactory} and injects
 * {@link EnterTfnActivity} and {@link SelectTaxExemptionReasonFragment}.
 */
public final class DaggerTfnComponent {
    /**
     * The private constructor leaves builder() as the only way to get a component.
     */
    private DaggerTfnComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both appComponent and tfnInteractorFactory must be set before build().
     */
    public static final class Builder {
        private TfnInteractorFactory tfnInteractorFactory;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder tfnInteractorFactory(TfnInteractorFactory tfnInteractorFactory) {
            // checkNotNull rejects a null argument at once, so build() only has to catch a setter
            // that was never called.
            this.tfnInteractorFactory = Preconditions.checkNotNull(tfnInteractorFactory);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // The same null check applies here, and calling a setter again just replaces the
            // earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public TfnNavigator build() {
            // checkBuilderRequirement throws if either dependency was never set, so no injection
            // can run against a missing dependency.
            Preconditions.checkBuilderRequirement(tfnInteractorFactory, TfnInteractorFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The navigator copies both references into its own final fields, so changing the
            // builder after build() does not affect the returned navigator.
            return new TfnComponentImpl(tfnInteractorFactory, appComponent);
        }
    }

    /**
     * Nothing is scoped: each inject call builds a new presenter.
     */
    private static final class TfnComponentImpl implements TfnNavigator {
        private final TfnInteractorFactory tfnInteractorFactory;

        private final AppComponent appComponent;

        private TfnComponentImpl(TfnInteractorFactory tfnInteractorFactory, AppComponent appComponent) {
            this.tfnInteractorFactory = tfnInteractorFactory;
            this.appComponent = appComponent;
        }

        /**
         * The factory is asked again on each call. checkNotNullFromComponent throws if the
         * AppComponent returns null for the tracker or the scheduler.
         */
        private AccountService createTfnInteractor() {
            return tfnInteractorFactory.createTfnInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * This takes the same two inputs as createTfnInteractor, but the factory returns the
         * SelectionPresenter used by the exemption reason fragment.
         */
        private SelectionPresenter createTfnStateInteractor() {
            return tfnInteractorFactory.createTfnStateInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Sets the seven shared base fields through ViewFieldInjector first, then the TFN handler.
         * Every service comes from the AppComponent, and a null one throws before the activity is
         * handed back.
         */
        private EnterTfnActivity injectEnterTfnActivity(EnterTfnActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            EnterTfnInjector.injectTfnHandler(instance, createTfnInteractor());
            return instance;
        }

        /**
         * The fragment gets only its presenter and none of the ViewFieldInjector services the
         * activity receives.
         */
        private SelectTaxExemptionReasonFragment injectSelectTaxExemptionReasonFragment(
                SelectTaxExemptionReasonFragment instance) {
            SelectTaxExemptionReasonFragmentInjector.setPresenter(instance, createTfnStateInteractor());
            return instance;
        }

        /**
         * Despite the method's name, this only injects the given activity in place; nothing is
         * started or navigated to here.
         */
        @Override
        public void openEnterTfn(EnterTfnActivity loanRef) {
            injectEnterTfnActivity(loanRef);
        }

        /**
         * Likewise, this injects the given fragment in place and returns nothing.
         */
        @Override
        public void openTfnResult(SelectTaxExemptionReasonFragment fragment) {
            injectSelectTaxExemptionReasonFragment(fragment);
        }
    }
}
