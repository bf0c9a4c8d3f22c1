/*
 * Wires the clone-account selection screen. A Builder takes an OfferInteractorFactory and an
 * AppComponent, and build() returns a CloneAccountNavigator whose openCloneAccountSelection fills
 * the activity's fields. The common view fields come straight from AppComponent getters. The
 * presenter comes from the factory, fed with three more AppComponent bindings. The component keeps
 * both inputs for its whole life and reads each binding from the AppComponent at the moment it is
 * injected.
 */
package di;

import app.di.factory.OfferInteractorFactory;
import app.di6.AppComponent;
import app.offers.flow.AccountSelectPresenter;
import app.offers.navigation.CloneAccountNavigator;
import au.com.valrevan.banking.offers.view.activity.SelectCloneAccountActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import offers.injection.SelectCloneAccountInjector;

/**
 * Component that builds the account selection presenter from {@link OfferInteractorFactory} and
 * injects {@link SelectCloneAccountActivity}.
 */
public final class AccountSelectInjectors {
    /**
     * Private, so the component is reached only through builder().
     */
    private AccountSelectInjectors() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both appComponent and offerInteractorFactory must be set before build().
     */
    public static final class Builder {
        private OfferInteractorFactory offerInteractorFactory;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder offerInteractorFactory(OfferInteractorFactory offerInteractorFactory) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException at once, so a null
            // input fails here rather than at build() or at injection.
            this.offerInteractorFactory = Preconditions.checkNotNull(offerInteractorFactory);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CloneAccountNavigator build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type when
            // its setter was never called; the factory is checked before the AppComponent.
            Preconditions.checkBuilderRequirement(offerInteractorFactory, OfferInteractorFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CloneAccountComponentImpl(offerInteractorFactory, appComponent);
        }
    }

    /**
     * Nothing is scoped: each inject call builds a new presenter.
     */
    private static final class CloneAccountComponentImpl implements CloneAccountNavigator {
        private final OfferInteractorFactory offerInteractorFactory;

        private final AppComponent appComponent;

        private CloneAccountComponentImpl(OfferInteractorFactory offerInteractorFactory, AppComponent appComponent) {
            this.offerInteractorFactory = offerInteractorFactory;
            this.appComponent = appComponent;
        }

        /**
         * Passes the analytics tracker, product offer repository and main scheduler in that order.
         * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null
         * for any of them, so no presenter is built from a partial set.
         */
        private AccountSelectPresenter createOfferInteractor() {
            return offerInteractorFactory.createOfferInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private SelectCloneAccountActivity injectSelectCloneAccountActivity(SelectCloneAccountActivity instance) {
            // The seven common view fields are set before the presenter, so a null from any of
            // these getters stops injection before createOfferInteractor runs.
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // The analytics tracker is fetched from the AppComponent again inside
            // createOfferInteractor, separately from the view field set above.
            SelectCloneAccountInjector.injectPresenter(instance, createOfferInteractor());
            return instance;
        }

        @Override
        public void openCloneAccountSelection(SelectCloneAccountActivity loanRef) {
            // The returned activity is ignored; the caller's reference is filled in place.
            injectSelectCloneAccountActivity(loanRef);
        }
    }
}
