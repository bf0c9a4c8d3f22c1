/*
 * Wires the offers flow. A Builder takes an OfferModule and an AppComponent, and build() returns
 * an OffersNavigator whose open methods inject OffersActivity and five fragments. The activity and
 * four of the fragments each get a presenter from one private helper, which passes AppComponent
 * bindings to the matching OfferModule method. OfferOpenCmaFragment gets only an intent factory.
 * The activity also receives the common view fields and a Lottie helper, while the fragments
 * receive just their own setters.
 */
package di;

import app.di.factory.OfferModule;
import app.di6.AppComponent;
import app.injection.setters.ConfirmOfferDetailsFragment;
import app.injection.setters.ConfirmOfferDetailsFragmentInjector;
import app.injection.setters.OfferDetailFragment;
import app.injection.setters.OfferDetailFragmentInjector;
import app.injection.setters.OfferOpenCmaFragment;
import app.injection.setters.OfferOpenCmaFragmentInjector;
import app.injection.setters.OffersPagerFragment;
import app.injection.setters.OffersPagerFragmentInjector;
import app.injection.setters.OffersSuccessFragment;
import app.injection.setters.OffersSuccessFragmentInjector;
import app.offers.flow.ConfirmationPresenter;
import app.offers.flow.NewAccountPresenter;
import app.offers.flow.PagePresenter;
import app.offers.flow.TfnActivityPresenter;
import app.offers.flow.TfnInputPresenter;
import app.offers.navigation.OffersNavigator;
import au.com.valrevan.banking.offers.view.activity.OffersActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import offers.injection.OffersInjector;

/**
 * Component of one offer flow: every presenter comes from the same {@link OfferModule}, so the
 * activity and its fragments share the module's offer data. Injects {@link OffersActivity} and the
 * fragments it shows.
 */
public final class ActivityInjectors {
    /**
     * Private, so the component is reached only through builder().
     */
    private ActivityInjectors() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both appComponent and offerModule must be set before build().
     */
    public static final class Builder {
        private OfferModule offerModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder offerModule(OfferModule offerModule) {
            // A null module throws NullPointerException here, before build() is reached.
            this.offerModule = Preconditions.checkNotNull(offerModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public OffersNavigator build() {
            // Throws IllegalStateException naming the first missing type; the module is checked
            // before the AppComponent.
            Preconditions.checkBuilderRequirement(offerModule, OfferModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new OffersComponentImpl(offerModule, appComponent);
        }
    }

    /**
     * Presenters are built anew on each inject call; parent bindings are read from appComponent
     * every time.
     */
    private static final class OffersComponentImpl implements OffersNavigator {
        private final OfferModule offerModule;

        private final AppComponent appComponent;

        private OffersComponentImpl(OfferModule offerModule, AppComponent appComponent) {
            this.offerModule = offerModule;
            this.appComponent = appComponent;
        }

        /**
         * Builds the activity's TfnActivityPresenter from the main scheduler, analytics tracker
         * and payment model; only injectOffersActivity uses it.
         */
        private TfnActivityPresenter createPaymentStateInteractor() {
            return offerModule.createPaymentStateInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()));
        }

        /**
         * Builds the TfnInputPresenter for ConfirmOfferDetailsFragment. Arguments go in as
         * analytics tracker, offer repository, user repository and main scheduler, following the
         * OfferModule method's parameter order.
         */
        private TfnInputPresenter createOfferDataInteractor() {
            return offerModule.createOfferDataInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Builds the PagePresenter for OffersPagerFragment; the state source is read here and
         * nowhere else in this component.
         */
        private PagePresenter createFeatureFlagInteractor() {
            return offerModule.createFeatureFlagInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getStateSource()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Builds the NewAccountPresenter for OffersSuccessFragment from ten AppComponent bindings,
         * the most of any helper. Java evaluates the arguments left to right, so a null from any
         * binding throws NullPointerException before the OfferModule is called.
         */
        private NewAccountPresenter createPaymentInteractor() {
            return offerModule.createPaymentInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()),
                    Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
                    Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()),
                    Preconditions.checkNotNullFromComponent(appComponent.getDashboardModel()));
        }

        /**
         * Builds the ConfirmationPresenter for OfferDetailFragment; the time source is its only
         * input.
         */
        private ConfirmationPresenter createKronosInteractor() {
            return offerModule.createKronosInteractor(
                    Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()));
        }

        /**
         * Sets the seven common view fields first, then the presenter and the Lottie helper. A
         * null binding throws at its own step and leaves every later field unset.
         */
        private OffersActivity injectOffersActivity(OffersActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            OffersInjector.injectPresenter(instance, createPaymentStateInteractor());
            OffersInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
            return instance;
        }

        @Override
        public void openOfferDetails(ConfirmOfferDetailsFragment fragment) {
            // Only the presenter is set; this fragment takes nothing else from the AppComponent.
            ConfirmOfferDetailsFragmentInjector.setPresenter(fragment, createOfferDataInteractor());
        }

        @Override
        public void openOfferConfirmation(OffersPagerFragment fragment) {
            // The AppComponent navigator goes into setMacAppNavigator, and the intent factory goes
            // into setNavigator. The setter names differ from the binding names, so keep this
            // pairing when editing.
            OffersPagerFragmentInjector.setMacAppNavigator(fragment, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            OffersPagerFragmentInjector.setNavigator(fragment, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
            OffersPagerFragmentInjector.setPresenter(fragment, createFeatureFlagInteractor());
        }

        @Override
        public void openOffers(OffersActivity activity) {
            // The returned activity is ignored; the caller's reference is filled in place.
            injectOffersActivity(activity);
        }

        @Override
        public void openOfferSummary(OffersSuccessFragment fragment) {
            // Same pairing as in openOfferConfirmation: the intent factory goes into
            // setAppNavigator and the navigator into setMacAppNavigator.
            OffersSuccessFragmentInjector.setAppNavigator(fragment, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
            OffersSuccessFragmentInjector.setMacAppNavigator(fragment, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            OffersSuccessFragmentInjector.setPresenter(fragment, createPaymentInteractor());
        }

        @Override
        public void openOfferTerms(OfferDetailFragment fragment) {
            OfferDetailFragmentInjector.setPresenter(fragment, createKronosInteractor());
        }

        @Override
        public void openOfferError(OfferOpenCmaFragment fragment) {
            // This fragment receives no presenter, only the intent factory.
            OfferOpenCmaFragmentInjector.setIntentFactory(fragment, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
        }
    }
}
