/*
 * Provides a LockCardPopUpActivity with its dependencies. The Builder collects an AppComponent and
 * a CardContactUsPresenterFactory, and build checks both. On inject the component writes the
 * shared view fields from the AppComponent, then hands the activity a CardsListPresenter made by
 * the factory. Unlike the other card screens here, this presenter also receives a contact-us
 * source and a scheduled executor from the AppComponent.
 */
package app.cards.injection;

import androidpay.card.CardsListPresenter;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.LockCardPopUpActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.LockCardPopUpActivityInjector;

public final class DaggerLockCardPopUpComponent {

    /**
     * Returns a fresh Builder; nothing is set until the setters run.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CardContactUsPresenterFactory presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Null throws NullPointerException; calling again replaces the factory.
         */
        public Builder presenterFactory(CardContactUsPresenterFactory presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * A missing dependency makes build throw IllegalStateException, with the factory checked
         * first.
         */
        public LockCardPopUpComponent2 build() {
            Preconditions.checkBuilderRequirement(presenterModule, CardContactUsPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LockCardPopUpComponentImpl(presenterModule, appComponent);
        }
    }

    private static final class LockCardPopUpComponentImpl implements LockCardPopUpComponent2 {
        private final CardContactUsPresenterFactory presenterModule;

        private final AppComponent appComponent;

        private LockCardPopUpComponentImpl(CardContactUsPresenterFactory presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Six AppComponent services go to createPresenter in this order; a null from any getter
         * stops with NullPointerException before the factory runs.
         */
        private CardsListPresenter cardsListPresenter() {
            return presenterModule.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getContactUsSource()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getScheduledExecutor()));
        }

        /**
         * The presenter is built and set only after all seven base fields are written.
         */
        private LockCardPopUpActivity injectLockCardPopUpActivity(LockCardPopUpActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            LockCardPopUpActivityInjector.injectPrimary(instance, cardsListPresenter());
            return instance;
        }

        /**
         * Modifies the activity in place.
         */
        @Override
        public void inject(LockCardPopUpActivity activity) {
            injectLockCardPopUpActivity(activity);
        }
    }
}
