/*
 * Wires the joint account holder selection screen. A Builder takes an OfferResourceFactory and an
 * AppComponent, and build() returns a JointHolderNavigator whose openJointHolderSelection fills
 * the activity's fields. The seven common view fields come from AppComponent getters. The
 * presenter comes from the factory, fed with three more AppComponent bindings. The component keeps
 * both inputs for its whole life and reads each binding at the moment it is injected.
 */
package di;

import app.di.factory.OfferResourceFactory;
import app.di6.AppComponent;
import app.offers.flow.TfnEntryPresenter;
import app.offers.navigation.JointHolderNavigator;
import au.com.valrevan.banking.offers.view.activity.SelectJointAccountHolderActivity;
import au.com.valrevan.banking.offers.view.activity.SelectJointAccountHolderInjector;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Component that builds the joint holder presenter from {@link OfferResourceFactory} and injects
 * {@link SelectJointAccountHolderActivity}.
 */
public final class JointHolderInjectors {
    /**
     * Private, so the component is reached only through builder().
     */
    private JointHolderInjectors() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both appComponent and offerResourceFactory must be set before build().
     */
    public static final class Builder {
        private OfferResourceFactory offerResourceFactory;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder offerResourceFactory(OfferResourceFactory offerResourceFactory) {
            // A null factory throws NullPointerException at once, not later at build().
            this.offerResourceFactory = Preconditions.checkNotNull(offerResourceFactory);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public JointHolderNavigator build() {
            // Throws IllegalStateException naming the missing type when its setter was never
            // called; the factory is checked before the AppComponent.
            Preconditions.checkBuilderRequirement(offerResourceFactory, OfferResourceFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new JointHolderComponentImpl(offerResourceFactory, appComponent);
        }
    }

    /**
     * Nothing is scoped: each inject call builds a new presenter.
     */
    private static final class JointHolderComponentImpl implements JointHolderNavigator {
        private final OfferResourceFactory offerResourceFactory;

        private final AppComponent appComponent;

        private JointHolderComponentImpl(OfferResourceFactory offerResourceFactory, AppComponent appComponent) {
            this.offerResourceFactory = offerResourceFactory;
            this.appComponent = appComponent;
        }

        /**
         * Arguments go in as product offer repository, analytics tracker and main scheduler. This
         * order differs from the clone-account presenter, so follow the OfferResourceFactory
         * signature. A null binding throws NullPointerException before the factory runs.
         */
        private TfnEntryPresenter createInteractor() {
            return offerResourceFactory.createInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private SelectJointAccountHolderActivity injectSelectJointAccountHolderActivity(SelectJointAccountHolderActivity instance) {
            // The view fields are set before the presenter, so a null getter result stops
            // injection before createInteractor is called.
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // The analytics tracker is read from the AppComponent a second time inside
            // createInteractor.
            SelectJointAccountHolderInjector.setPresenter(instance, createInteractor());
            return instance;
        }

        @Override
        public void openJointHolderSelection(SelectJointAccountHolderActivity loanRef) {
            // The returned activity is ignored; the caller's reference is filled in place.
            injectSelectJointAccountHolderActivity(loanRef);
        }
    }
}
