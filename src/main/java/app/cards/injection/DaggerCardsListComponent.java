/*
 * Fills a CardsListActivity with dependencies. A Builder takes an AppComponent and a
 * CardChannelPresenterFactory, and build demands both. On inject the component writes the shared
 * view fields, then two activity-specific values through CardsListActivityInjector. The first is
 * an intent factory taken straight from the AppComponent; the second is a CardDetailsPresenter the
 * factory builds from eight AppComponent services.
 */
package app.cards.injection;

import androidpay.card.CardDetailsPresenter;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.CardsListActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.CardsListActivityInjector;

public final class DaggerCardsListComponent {

    /**
     * Each call gives a new Builder with nothing set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CardChannelPresenterFactory presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Stores the factory; null throws NullPointerException here rather than in build.
         */
        public Builder cardChannelPresenterFactory(CardChannelPresenterFactory presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * If either dependency was never set, throws IllegalStateException before creating the
         * component.
         */
        public CardsListComponent2 build() {
            Preconditions.checkBuilderRequirement(presenterModule, CardChannelPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CardsListComponentImpl(presenterModule, appComponent);
        }
    }

    private static final class CardsListComponentImpl implements CardsListComponent2 {
        private final CardChannelPresenterFactory presenterModule;

        private final AppComponent appComponent;

        private CardsListComponentImpl(CardChannelPresenterFactory presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Passes eight services, among them both schedulers and two error handlers, the default
         * one and the card one. Any null getter result throws NullPointerException, and the
         * factory is not called.
         */
        private CardDetailsPresenter cardDetailsPresenter() {
            return presenterModule.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()));
        }

        /**
         * Order is seven base fields, then the intent factory as the primary value, then the
         * presenter as the secondary value. The presenter is built last, so a failure while
         * building it leaves the intent factory already set.
         */
        private CardsListActivity injectCardsListActivity(CardsListActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            CardsListActivityInjector.injectPrimary(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
            CardsListActivityInjector.injectSecondary(instance, cardDetailsPresenter());
            return instance;
        }

        /**
         * Injects in place and returns nothing.
         */
        @Override
        public void inject(CardsListActivity activity) {
            injectCardsListActivity(activity);
        }
    }
}
