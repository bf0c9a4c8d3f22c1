/*
 * Builds the injector for the two transaction-editing screens. A builder collects a
 * TransactionModule and an AppComponent, and build() refuses to continue unless both were
 * supplied. The resulting injector fills each screen's fields from AppComponent getters and from
 * the module's provider methods. The edit screen's presenter is assembled through
 * TransactionQueryServiceFactory and EditTransactionsPresenterFactory. The result screen gets its
 * presenter from TransactionListStateFactory plus a StateSource. Each inject call asks the module
 * again, and nothing in this component caches a result between calls.
 */
package app.di.component;

import app.attachment2.AttachmentListPresenterContract;
import app.di6.AppComponent;
import app.transaction2.TransactionQueryService;
import attachment.ui.EditTransactionsPresenterInjector;
import attachment.ui.EditTransactionsResultInjector;
import au.com.valrevan.transaction.view.activity.EditTransactionsActivity;
import au.com.valrevan.transaction.view.activity.EditTransactionsResultActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

public final class EditTransactionsComponent {

    /**
     * Each call returns a new, empty builder; both setters must be called before build().
     */
    public static EditTransactionsComponentBuilder builder() {
        return new EditTransactionsComponentBuilder();
    }

    public static final class EditTransactionsComponentBuilder {
        private TransactionModule transactionModule;

        private AppComponent appComponent;

        private EditTransactionsComponentBuilder() {
        }

        /**
         * Checks the module before the component, so a builder missing both reports
         * TransactionModule; the check throws IllegalStateException rather than returning a
         * half-configured injector.
         */
        public TransactionEditInjector build() {
            Preconditions.checkBuilderRequirement(this.transactionModule, TransactionModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new EditTransactionsComponentImpl(this.transactionModule, this.appComponent);
        }

        /**
         * Rejects null at once with NullPointerException, so a missing component surfaces here
         * rather than at build(); a second call replaces the first value.
         */
        public EditTransactionsComponentBuilder appComponent( AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Takes the TransactionModule itself and applies the same immediate null rejection as
         * appComponent.
         */
        public EditTransactionsComponentBuilder moduleBuilder(TransactionModule transactionModule) {
            this.transactionModule = Preconditions.checkNotNull(transactionModule);
            return this;
        }
    }

    /**
     * Keeps both inputs fixed for its lifetime and turns each inject call into a series of field
     * assignments on the given activity.
     */
    private static final class EditTransactionsComponentImpl implements TransactionEditInjector {
        private final AppComponent appComponent;

        private final EditTransactionsComponentImpl self = this;

        private final TransactionModule transactionModule;

        @Override
        public void injectEditTransactions(EditTransactionsActivity into) {
            injectEditTransactionsFields(into);
        }

        @Override
        public void injectEditTransactionsResult(EditTransactionsResultActivity into) {
            injectEditTransactionsResultFields(into);
        }

        private EditTransactionsComponentImpl(TransactionModule module, AppComponent component) {
            this.appComponent = component;
            this.transactionModule = module;
        }

        /**
         * Creates a fresh TransactionQueryService first, then passes AppComponent values to the
         * factory. checkNotNullFromComponent wraps each value and throws NullPointerException when
         * a getter returns null. The arguments are positional and two of them are Scheduler
         * values, so a reordering would still compile; keep this order aligned with the factory's
         * parameter list.
         */
        private AttachmentListPresenterContract createPresenter() {
            return EditTransactionsPresenterFactory.provideService(transactionModule, createTransactionQueryService(), Preconditions.checkNotNullFromComponent(appComponent.getTransactionHistoryRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAttachmentProvider()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getRenderScript()));
        }

        /**
         * Sets the shared base-view fields first and the presenter last, reading every getter
         * again, so the activity gets whatever AppComponent returns at injection time. A null from
         * any getter or a failure in createPresenter stops injection midway, leaving the earlier
         * fields already set.
         */
        private EditTransactionsActivity injectEditTransactionsFields(EditTransactionsActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            EditTransactionsPresenterInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private EditTransactionsResultActivity injectEditTransactionsResultFields(EditTransactionsResultActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // The result screen's presenter comes from the module, not from AppComponent, and it
            // is assigned before the StateSource.
            EditTransactionsResultInjector.injectBasePresenter(instance, TransactionListStateFactory.provideState(transactionModule));
            EditTransactionsResultInjector.injectStateSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return instance;
        }

        /**
         * Combines the transaction and account repositories through the module; because
         * createPresenter calls this, the module is asked for a query service once per presenter.
         */
        private TransactionQueryService createTransactionQueryService() {
            return TransactionQueryServiceFactory.provideRepository(transactionModule, Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()));
        }
    }
}
