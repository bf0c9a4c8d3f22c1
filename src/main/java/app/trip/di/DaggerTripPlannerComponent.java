/*
 * Builds the trip planner component, which injects TripPlannerActivity and nine fragments. A
 * Builder takes a TripInteractorFactory and an AppComponent, and build() verifies both before
 * returning a private TripScreenNavigator implementation. Each public inject method forwards to a
 * private helper that creates one presenter through a factory's static proxy and hands it to that
 * screen's injector. Every dependency is read from an AppComponent getter. No presenter is cached,
 * so each injection asks the module again.
 */
package app.trip.di;

import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.trip.contact.CallUsFragment;
import app.trip.contact.CallUsInjector;
import app.trip.contact.CantSetUpFragment;
import app.trip.contact.CantSetUpInjector;
import app.trip.contact.CardSelectorFragment;
import app.trip.contact.CardSelectorInjector;
import app.trip.contact.ConfirmationFragment;
import app.trip.contact.ConfirmationInjector;
import app.trip.contact.ContactDetailsFragment;
import app.trip.contact.ContactDetailsInjector;
import app.trip.contact.CountrySelectorFragment;
import app.trip.contact.CountrySelectorInjector;
import app.trip.contact.DepartureDateFragment;
import app.trip.contact.DepartureDateInjector;
import app.trip.contact.LandingFragment;
import app.trip.contact.LandingInjector;
import app.trip.contact.TripDateFragment;
import app.trip.contact.TripDateInjector;
import app.trip.inject.TripPlannerInjector;
import app.trip.presenter.ArticlePresenter;
import app.trip.presenter.BackPressPresenter;
import app.trip.presenter.BaseCountrySelectorPresenter;
import app.trip.presenter.DatePresenter;
import app.trip.presenter.ItineraryPresenter;
import app.trip.presenter.PickerPresenter;
import app.trip.presenter.SupportPresenter;
import app.trip.presenter.TripActionsPresenter;
import app.trip.presenter.TripCountriesPresenter;
import app.trip.presenter.TripPlannerActions;
import injection.ActivityInjector;

/**
 * The only entry point is builder(), and the class itself holds no state.
 */
public final class DaggerTripPlannerComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two required inputs. The setters throw a NullPointerException on null and can
     * be called in either order, and a repeat call replaces the earlier value.
     */
    public static final class Builder {
        private TripInteractorFactory module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both fields are passed to dagger.internal.Preconditions.checkBuilderRequirement with their class before anything is constructed. The
         * component then keeps these same two references for its whole life.
         */
        public TripScreenNavigator build() {
            // module is checked first, so a builder with neither value set fails with an
            // IllegalStateException naming TripInteractorFactory.
            dagger.internal.Preconditions.checkBuilderRequirement(module, TripInteractorFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TripPlannerComponentImpl(module, appComponent);
        }

        /**
         * Declared after build() but must be called before it.
         */
        public Builder module(TripInteractorFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    /**
     * Implements every TripScreenNavigator inject method by delegation. Its state is just the two
     * builder references, and it creates all presenters on demand.
     */
    private static final class TripPlannerComponentImpl implements TripScreenNavigator {
        private final TripPlannerComponentImpl tripPlannerComponentImpl = this;
        private final AppComponent appComponent;
        private final TripInteractorFactory module;

        /**
         * Used for TripDateFragment. It and datePresenter read the same two getters, time source
         * then account manager, but go through different factories and module methods.
         */
        private BaseCountrySelectorPresenter baseCountrySelectorPresenter() {
            return CreateTripPaymentFactory.proxyTripPayment(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()));
        }

        private DatePresenter datePresenter() {
            return CreateTripHistoryFactory.proxyTripHistory(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()));
        }

        /**
         * Used for LandingFragment. The Scheduler here is the main one, not the I/O one.
         */
        private ItineraryPresenter itineraryPresenter() {
            return CreateTripLimitFactory.proxyTripLimit(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbRepository()));
        }

        /**
         * Used for TripPlannerActivity. The arguments start with getMainScheduler(), matching
         * tripStartInteractor, and take seven AppComponent getters, second only to
         * articlePresenter's eight.
         */
        private BackPressPresenter backPressPresenter() {
            return CreateTripAlertFactory.proxyTripAlert(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTripDataSource()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getWallpaperRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()));
        }

        /**
         * This helper and the eight after it set only a presenter on the fragment, with no shared
         * view fields, and return the fragment they were given.
         */
        private CallUsFragment injectCallUsFragment(CallUsFragment fragment) {
            CallUsInjector.injectPresenter(fragment, supportPresenter());
            return fragment;
        }

        private CantSetUpFragment injectCantSetUpFragment(CantSetUpFragment fragment) {
            // CantSetUpFragment receives the TripCountriesPresenter, which needs only a tracker.
            CantSetUpInjector.injectPresenter(fragment, tripCountriesPresenter());
            return fragment;
        }

        private CardSelectorFragment injectCardSelectorFragment(CardSelectorFragment fragment) {
            CardSelectorInjector.injectPresenter(fragment, tripActionsPresenter());
            return fragment;
        }

        private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment fragment) {
            ConfirmationInjector.injectPresenter(fragment, articlePresenter());
            return fragment;
        }

        private ContactDetailsFragment injectContactDetailsFragment(ContactDetailsFragment fragment) {
            ContactDetailsInjector.injectPresenter(fragment, pickerPresenter());
            return fragment;
        }

        private CountrySelectorFragment injectCountrySelectorFragment(CountrySelectorFragment fragment) {
            CountrySelectorInjector.injectPresenter(fragment, tripPlannerActions());
            return fragment;
        }

        private DepartureDateFragment injectDepartureDateFragment(DepartureDateFragment fragment) {
            // DepartureDateFragment gets the DatePresenter, while TripDateFragment gets the
            // BaseCountrySelectorPresenter. The two share inputs but not presenter types.
            DepartureDateInjector.injectPresenter(fragment, datePresenter());
            return fragment;
        }

        private LandingFragment injectLandingFragment(LandingFragment fragment) {
            LandingInjector.injectPresenter(fragment, itineraryPresenter());
            return fragment;
        }

        private TripDateFragment injectTripDateFragment(TripDateFragment fragment) {
            TripDateInjector.injectPresenter(fragment, baseCountrySelectorPresenter());
            return fragment;
        }

        /**
         * Compared with the report components, the trip activity gets its view fields in another
         * order, an extra screen-tracker injection through ActivityInjector, and its presenter
         * through bindTripSettings. A null from any getter throws partway, and the earlier fields
         * stay set.
         */
        private TripPlannerActivity injectTripPlannerActivity(TripPlannerActivity activity) {
            ViewFieldInjector.injectLaunchTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectSessionStore(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectAnalyticsTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectFeatureToggle(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectNavigator(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectNavigator2(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectServerEnvironment(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            // The tracker getter is called again here rather than reusing the earlier value.
            // Whether both calls yield one instance depends on AppComponent.
            ActivityInjector.injectScreenTracker(activity, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            // The BackPressPresenter is built last, after all fields are injected, so its seven
            // getter checks run only if everything before them succeeded.
            TripPlannerInjector.bindTripSettings(activity, backPressPresenter());
            return activity;
        }

        /**
         * Used for CallUsFragment. The same support-source getter also feeds articlePresenter.
         */
        private SupportPresenter supportPresenter() {
            return CreateTripSearchFactory.proxyTripSearch(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()));
        }

        /**
         * A single-argument presenter, so only the tracker getter can fail here.
         */
        private TripCountriesPresenter tripCountriesPresenter() {
            return CreateTripDataFactory.proxyTripData(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        /**
         * Used for CardSelectorFragment, with arguments in tripDetailsInteractor's order: tracker,
         * main Scheduler, trip data.
         */
        private TripActionsPresenter tripActionsPresenter() {
            return CreateTripRouteFactory.proxyTripRoute(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTripDataSource()));
        }

        /**
         * Used for ConfirmationFragment. The eight getters run left to right, and a null from any
         * of them aborts before dashboardInteractor runs. getContext() is the last dependency
         * read.
         */
        private ArticlePresenter articlePresenter() {
            return CreateTripPlannerFactory.proxyTripPlanner(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTripDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * pickerPresenter and tripPlannerActions take the same four values. getMainScheduler() and
         * getIoScheduler() both go into Scheduler parameters, so a swap would still compile and
         * their position is the only guard.
         */
        private PickerPresenter pickerPresenter() {
            // For ContactDetailsFragment. The second argument lands in proxyTripFare's scheduler
            // parameter and the third in ioScheduler, so the main scheduler fills
            // schedulerProvider's slot and the I/O scheduler fills ioSchedulerProvider's.
            return CreateTripFareFactory.proxyTripFare(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
        }

        private TripPlannerActions tripPlannerActions() {
            // Reaches profileSyncInteractor through proxyTripSummary, whose third parameter is
            // ioScheduler, so getIoScheduler() must stay third.
            return CreateTripSummaryFactory.proxyTripSummary(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
        }

        /**
         * Each public inject method forwards to its private helper and ignores the returned
         * object, so callers see injection only as changes to the argument.
         */
        @Override
        public void injectTripDate(TripDateFragment fragment) {
            injectTripDateFragment(fragment);
        }

        @Override
        public void injectContactDetails(ContactDetailsFragment fragment) {
            injectContactDetailsFragment(fragment);
        }

        @Override
        public void injectCountrySelector(CountrySelectorFragment fragment) {
            injectCountrySelectorFragment(fragment);
        }

        @Override
        public void injectCantSetUp(CantSetUpFragment fragment) {
            injectCantSetUpFragment(fragment);
        }

        @Override
        public void injectCallUs(CallUsFragment fragment) {
            injectCallUsFragment(fragment);
        }

        @Override
        public void injectLanding(LandingFragment fragment) {
            injectLandingFragment(fragment);
        }

        @Override
        public void injectCardSelector(CardSelectorFragment fragment) {
            injectCardSelectorFragment(fragment);
        }

        @Override
        public void injectConfirmation(ConfirmationFragment fragment) {
            injectConfirmationFragment(fragment);
        }

        @Override
        public void injectDepartureDate(DepartureDateFragment fragment) {
            injectDepartureDateFragment(fragment);
        }

        /**
         * The only inject method that targets an activity, and the only one that sets view fields.
         */
        @Override
        public void injectTripPlanner(TripPlannerActivity activity) {
            injectTripPlannerActivity(activity);
        }

        /**
         * Called only from Builder.build(), after both references were checked non-null.
         */
        private TripPlannerComponentImpl(TripInteractorFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
