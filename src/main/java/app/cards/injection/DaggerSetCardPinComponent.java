/*
 * Wires a SetCardPinActivity. The Builder requires an AppComponent and a
 * CardPinSetupPresenterFactory. On inject, the built component writes the shared view fields from
 * the AppComponent and then an ActivationPresenterBase built by the factory. The factory plays two
 * roles here: it makes a PIN setup helper, then builds the presenter that receives that helper
 * along with eight AppComponent services.
 */
package app.cards.injection;

import androidpay.card.ActivationPresenterBase;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.SetCardPinActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.SetCardPinActivityInjector;

public final class DaggerSetCardPinComponent {

    /**
     * Returns a new, empty Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CardPinSetupPresenterFactory presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Null throws NullPointerException immediately.
         */
        public Builder presenterModule(CardPinSetupPresenterFactory presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Fails with IllegalStateException naming whichever dependency was never set.
         */
        public SetCardPinComponent2 build() {
            Preconditions.checkBuilderRequirement(presenterModule, CardPinSetupPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SetCardPinComponentImpl(presenterModule, appComponent);
        }
    }

    private static final class SetCardPinComponentImpl implements SetCardPinComponent2 {
        private final CardPinSetupPresenterFactory presenterModule;

        private final AppComponent appComponent;

        private SetCardPinComponentImpl(CardPinSetupPresenterFactory presenterModule, AppComponent appComponent) {
            this.presenterModule = presenterModule;
            this.appComponent = appComponent;
        }

        /**
         * Argument order matters: the helper from createPinSetupHelper is the fifth argument,
         * between the card error handler and the state source. Java evaluates the arguments left
         * to right, so createPinSetupHelper runs only after the first four null checks pass.
         */
        private ActivationPresenterBase activationPresenterBase() {
            return presenterModule.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), presenterModule.createPinSetupHelper(), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
        }

        /**
         * Base fields are written first and the presenter last, so a failure while building it
         * leaves the base fields already set.
         */
        private SetCardPinActivity injectSetCardPinActivity(SetCardPinActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            SetCardPinActivityInjector.injectPrimary(instance, activationPresenterBase());
            return instance;
        }

        /**
         * Injects the given activity in place.
         */
        @Override
        public void inject(SetCardPinActivity setCardPinActivity) {
            injectSetCardPinActivity(setCardPinActivity);
        }
    }
}
