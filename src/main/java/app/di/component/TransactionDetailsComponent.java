/*
 * Builds the injector for the transaction details screen. A builder takes a
 * TransactionDetailsProvider and an AppComponent, and build() requires both. The injector sets the
 * screen's base fields from AppComponent and then attaches a presenter. That presenter comes from
 * TransactionDetailsPresenterFactory, fed a TransactionOperations from
 * TransactionOperationsFactory plus repositories, schedulers and services from AppComponent. Both
 * factories are called again on every inject call, and nothing here caches their results.
 */
package app.di.component;

import app.attachment2.SchedulePaymentsView;
import app.di6.AppComponent;
import app.transaction2.TransactionOperations;
import attachment.ui.TransactionDetailsPresenterInjector;
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

public final class TransactionDetailsComponent {

    /**
     * Returns a new builder each time; both setters must run before build().
     */
    public static TransactionDetailsComponentBuilder builder() {
        return new TransactionDetailsComponentBuilder();
    }

    public static final class TransactionDetailsComponentBuilder {
        private TransactionDetailsProvider transactionDetailsProvider;

        private AppComponent appComponent;

        private TransactionDetailsComponentBuilder() {
        }

        /**
         * Checks the provider before the component, and throws instead of returning an injector
         * with a missing input.
         */
        public TransactionDetailsInjector build() {
            Preconditions.checkBuilderRequirement(this.transactionDetailsProvider, TransactionDetailsProvider.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new TransactionDetailsComponentImpl(this.transactionDetailsProvider, this.appComponent);
        }

        /**
         * A null component is rejected at once with NullPointerException; a later call replaces
         * the earlier value.
         */
        public TransactionDetailsComponentBuilder appComponent( AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Takes the TransactionDetailsProvider directly and applies the same immediate null
         * rejection.
         */
        public TransactionDetailsComponentBuilder moduleBuilder( TransactionDetailsProvider transactionDetailsProvider) {
            this.transactionDetailsProvider = Preconditions.checkNotNull(transactionDetailsProvider);
            return this;
        }
    }

    /**
     * Keeps both inputs for its lifetime; each injectTransactionDetails call rebuilds the
     * presenter chain from them.
     */
    private static final class TransactionDetailsComponentImpl implements TransactionDetailsInjector {
        private final AppComponent appComponent;

        private final TransactionDetailsComponentImpl self = this;

        private final TransactionDetailsProvider transactionDetailsProvider;

        @Override
        public void injectTransactionDetails(TransactionDetailsActivity into) {
            injectTransactionDetailsFields(into);
        }

        private TransactionDetailsComponentImpl(TransactionDetailsProvider transactionDetailsProvider, AppComponent component) {
            this.appComponent = component;
            this.transactionDetailsProvider = transactionDetailsProvider;
        }

        /**
         * Builds TransactionOperations first, then passes AppComponent values to provideDetails in
         * positional order. Two of the arguments are Scheduler, so a swap would still compile;
         * keep this order aligned with provideDetails. A null from any getter throws
         * NullPointerException through checkNotNullFromComponent.
         */
        private SchedulePaymentsView createPresenter() {
            return TransactionDetailsPresenterFactory.provideDetails(transactionDetailsProvider, createTransactionOperations(), Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAttachmentProvider()), Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getRenderScript()));
        }

        /**
         * Assigns the base-view fields before the presenter, so a failure in createPresenter
         * leaves them set without one; the getters are read afresh on each injection.
         */
        private TransactionDetailsActivity injectTransactionDetailsFields(TransactionDetailsActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            TransactionDetailsPresenterInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * Passes eight AppComponent values plus the provider to TransactionOperationsFactory. The
         * transaction repository, attachment provider and analytics tracker are also requested by
         * createPresenter, each through its own getter call.
         */
        private TransactionOperations createTransactionOperations() {
            return TransactionOperationsFactory.provideSearch(transactionDetailsProvider, Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository()), Preconditions.checkNotNullFromComponent(appComponent.getStatsModel()), Preconditions.checkNotNullFromComponent(appComponent.getSearchModel()), Preconditions.checkNotNullFromComponent(appComponent.getAttachmentProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }
    }
}
