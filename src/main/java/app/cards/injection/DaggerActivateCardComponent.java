/*
 * Wires an ActivateCardActivity. The Builder collects an AppComponent and a
 * CardAndroidPayPresenterFactory, and build checks that both are present. The component's inject
 * method copies shared services from the AppComponent into the activity through ViewFieldInjector.
 * It then hands the activity a CardListPresenter built by the factory. The AppComponent is the
 * only source of services; the factory only turns them into a presenter.
 */
package app.cards.injection;

import androidpay.card.CardListPresenter;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.ActivateCardActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.ActivateCardActivityInjector;

public final class DaggerActivateCardComponent {

    /**
     * Starts an empty Builder; both setters must be called before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CardAndroidPayPresenterFactory presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here; a second call overwrites the first.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder presenterModule(CardAndroidPayPresenterFactory presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Checks the factory first and then the AppComponent, so if both are missing the error
         * names CardAndroidPayPresenterFactory.
         */
        public ActivateCardComponent build() {
            Preconditions.checkBuilderRequirement(presenterModule, CardAndroidPayPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ActivateCardComponentImpl(presenterModule, appComponent);
        }
    }

    private static final class ActivateCardComponentImpl implements ActivateCardComponent {
        private final CardAndroidPayPresenterFactory presenterModule;

        private final AppComponent appComponent;

        private ActivateCardComponentImpl(CardAndroidPayPresenterFactory presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Passes seven AppComponent services to the factory in a fixed order that must match
         * createPresenter's parameters. Each is null-checked, and a null one aborts with
         * NullPointerException. A new factory call happens on every injection.
         */
        private CardListPresenter cardListPresenter() {
            return presenterModule.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()));
        }

        /**
         * Base fields come first, then the presenter; a failure partway leaves the earlier fields
         * already written.
         */
        private ActivateCardActivity injectActivateCardActivity(ActivateCardActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ActivateCardActivityInjector.injectPrimary(instance, cardListPresenter());
            return instance;
        }

        /**
         * Performs the whole injection synchronously; the helper's return value is dropped.
         */
        @Override
        public void inject(ActivateCardActivity activity) {
            injectActivateCardActivity(activity);
        }
    }
}
