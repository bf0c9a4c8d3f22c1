/*
 * Injects two targets from one component: a CardDetailsActivity and a CardDetailFragment. The
 * Builder takes an AppComponent and a CardDetailsPresenterFactory, and build requires both. For
 * the activity, inject writes the shared view fields and a SelectableCardPresenter from the
 * factory's provisioning method. For the fragment, injectDialog writes only a CardOptionsPresenter
 * from the factory's details method. The two targets share the factory and AppComponent but get
 * separate presenters, each made on demand.
 */
package app.cards.injection;

import androidpay.card.CardOptionsPresenter;
import androidpay.card.SelectableCardPresenter;
import app.carddetail.CardDetailFragment;
import app.carddetail.DialogInjector;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.CardDetailsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.CardDetailsActivityInjector;

public final class DaggerCardDetailsComponent {

    /**
     * Returns a new Builder; both setters are required before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CardDetailsPresenterFactory presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The setter is named after the factory type but fills presenterModule; null throws
         * NullPointerException.
         */
        public Builder cardDetailsPresenterFactory(CardDetailsPresenterFactory presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Throws IllegalStateException for whichever dependency is missing, checking the factory
         * first and then the AppComponent.
         */
        public CardDetailsComponent2 build() {
            Preconditions.checkBuilderRequirement(presenterModule, CardDetailsPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CardDetailsComponentImpl(presenterModule, appComponent);
        }
    }

    private static final class CardDetailsComponentImpl implements CardDetailsComponent2 {
        private final CardDetailsPresenterFactory presenterModule;

        private final AppComponent appComponent;

        private CardDetailsComponentImpl(CardDetailsPresenterFactory presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Calls createProvisioningPresenter with six AppComponent services, each null-checked; a
         * null one throws before the factory runs.
         */
        private SelectableCardPresenter selectableCardPresenter() {
            return presenterModule.createProvisioningPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()));
        }

        /**
         * Sets the base view fields before the presenter; the fragment path below never touches
         * these fields.
         */
        private CardDetailsActivity injectCardDetailsActivity(CardDetailsActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            CardDetailsActivityInjector.injectPrimary(instance, selectableCardPresenter());
            return instance;
        }

        @Override
        public void inject(CardDetailsActivity activity) {
            injectCardDetailsActivity(activity);
        }

        /**
         * Calls createDetailsPresenter with nine AppComponent services, including both schedulers
         * and the support contact source. A fresh call is made each time the fragment is injected.
         */
        private CardOptionsPresenter cardOptionsPresenter() {
            return presenterModule.createDetailsPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()));
        }

        /**
         * Only the presenter is set on the fragment, through DialogInjector; it gets none of the
         * ViewFieldInjector fields the activity receives.
         */
        private CardDetailFragment injectCardDetailFragment(CardDetailFragment instance) {
            DialogInjector.injectDialog(instance, cardOptionsPresenter());
            return instance;
        }

        /**
         * This is a separate entry point from inject, so the activity and the fragment can each be
         * injected without the other.
         */
        @Override
        public void injectDialog(CardDetailFragment cardDetailsDialog) {
            injectCardDetailFragment(cardDetailsDialog);
        }
    }
}
