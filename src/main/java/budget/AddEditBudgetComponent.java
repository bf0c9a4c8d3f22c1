/*
 * Builds an injector for AddEditBudgetActivity from two required inputs, a BudgetPresenterFactory
 * and the application component. The Builder collects both and rejects null at each setter, and
 * build() fails if either was never set before handing both to the private implementation. On
 * inject, the implementation copies seven shared services from the application component into the
 * activity's view fields, then creates a BudgetEditorPresenter and stores it. Nothing is cached,
 * so every inject call builds a new presenter.
 */
package budget;

import au.com.valrevan.budget.view.activity.AddEditBudgetActivity;
import au.com.valrevan.view.ViewFieldInjector;


import app.budget.presenter.BudgetEditorPresenter;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

public final class AddEditBudgetComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BudgetPresenterFactory budgetPresenterFactory;

        private AppComponent applicationComponent;

        private Builder() {
        }

        public Builder budgetPresenterFactory(BudgetPresenterFactory budgetPresenterFactory) {
            this.budgetPresenterFactory = Preconditions.checkNotNull(budgetPresenterFactory);
            return this;
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Both requirements are checked before construction, so a builder that is missing either
         * input fails here rather than later at inject time.
         */
        public AddEditBudgetInjector build() {
            Preconditions.checkBuilderRequirement(budgetPresenterFactory, BudgetPresenterFactory.class);
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new AddEditBudgetComponentImpl(budgetPresenterFactory, applicationComponent);
        }
    }

    private static final class AddEditBudgetComponentImpl implements AddEditBudgetInjector {
        private final BudgetPresenterFactory budgetPresenterFactory;

        private final AppComponent applicationComponent;

        private final AddEditBudgetComponentImpl addEditBudgetComponentImpl = this;

        private AddEditBudgetComponentImpl(BudgetPresenterFactory budgetPresenterFactory, AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            this.budgetPresenterFactory = budgetPresenterFactory;
        }

        /**
         * Each getter result passes through checkNotNullFromComponent, so a null from the
         * application component fails at the point it is read. The presenter is set last, after
         * the shared view fields.
         */
        private AddEditBudgetActivity injectAddEditBudgetActivity(AddEditBudgetActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
            app.budget.inject.AddEditBudgetInjector.injectPresenter(instance, budgetPresenter());
            return instance;
        }

        /**
         * Called once per injection and never stored, so each injected activity gets its own
         * presenter, built from the main scheduler, the budget repository and the analytics
         * tracker.
         */
        private BudgetEditorPresenter budgetPresenter() {
            return BudgetFactory.create(budgetPresenterFactory, Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.getBudgetRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void inject(AddEditBudgetActivity addEditBudgetActivity) {
            // The return value of the helper is discarded, because the fields are set on the
            // passed-in instance itself.
            injectAddEditBudgetActivity(addEditBudgetActivity);
        }
    }
}
