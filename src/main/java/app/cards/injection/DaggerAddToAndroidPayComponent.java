/*
 * Supplies an AddToAndroidPayTransparentActivity with its dependencies. Building needs both an
 * AppComponent and an AndroidPayPresenterFactory, and the built component holds them. On inject it
 * writes the shared view fields from the AppComponent and then an InAppCardPresenter made by the
 * factory. This presenter receives the main and IO schedulers from the AppComponent, along with
 * the card services and a default error handler.
 */
package app.cards.injection;

import androidpay.card.InAppCardPresenter;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.AddToAndroidPayTransparentActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.AddToAndroidPayActivityInjector;

public final class DaggerAddToAndroidPayComponent {

    /**
     * Returns a new Builder with neither dependency set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AndroidPayPresenterFactory presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Null throws NullPointerException immediately; the last value set before build wins.
         */
        public Builder presenterModule(AndroidPayPresenterFactory presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Fails with IllegalStateException if either dependency was never set; otherwise the
         * returned component keeps references to both.
         */
        public AddToAndroidPayComponent build() {
            Preconditions.checkBuilderRequirement(presenterModule, AndroidPayPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AddToAndroidPayComponentImpl(presenterModule, appComponent);
        }
    }

    private static final class AddToAndroidPayComponentImpl implements AddToAndroidPayComponent {
        private final AndroidPayPresenterFactory presenterModule;

        private final AppComponent appComponent;

        private AddToAndroidPayComponentImpl(AndroidPayPresenterFactory presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Hands six AppComponent services to the factory; both schedulers come from the
         * AppComponent, not from the factory. Any null getter result throws before the factory is
         * called.
         */
        private InAppCardPresenter inAppCardPresenter() {
            return presenterModule.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
        }

        /**
         * Writes the seven base fields through ViewFieldInjector, then the presenter through
         * AddToAndroidPayActivityInjector; the presenter is built only after every base field has
         * been set.
         */
        private AddToAndroidPayTransparentActivity injectAddToAndroidPayTransparentActivity(AddToAndroidPayTransparentActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            AddToAndroidPayActivityInjector.injectPrimary(instance, inAppCardPresenter());
            return instance;
        }

        /**
         * Changes the given activity in place and returns nothing.
         */
        @Override
        public void inject(AddToAndroidPayTransparentActivity activity) {
            injectAddToAndroidPayTransparentActivity(activity);
        }
    }
}
