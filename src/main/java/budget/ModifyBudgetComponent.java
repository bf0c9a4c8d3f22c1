/*
 * Builds an injector for ModifyBudgetActivity from a BudgetSummaryFactory2 and the application
 * component, and build() requires both. On inject, the implementation fills the activity's shared
 * view fields from the application component, then creates a BudgetPagePresenter through
 * ModifyBudgetFactory and stores it, and finally stores the component's intent factory. Each
 * component value is read fresh on each inject call and nothing is cached, so every injection gets
 * a new presenter. The builder setters reject null at once, while build() catches inputs that were
 * never set.
 */
package budget;

import au.com.valrevan.budget.view.activity.ModifyBudgetActivity;
import au.com.valrevan.view.ViewFieldInjector;


import app.budget.presenter.BudgetPagePresenter;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

public final class ModifyBudgetComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent applicationComponent;

        private BudgetSummaryFactory2 budgetSummaryFactory2;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder budgetSummaryFactory2(BudgetSummaryFactory2 budgetSummaryFactory2) {
            this.budgetSummaryFactory2 = Preconditions.checkNotNull(budgetSummaryFactory2);
            return this;
        }

        /**
         * Both inputs are checked here, so a missing one fails at build time and not when an
         * activity is injected.
         */
        public ModifyBudgetInjector build() {
            Preconditions.checkBuilderRequirement(budgetSummaryFactory2, BudgetSummaryFactory2.class);
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new ModifyBudgetComponentImpl(budgetSummaryFactory2, applicationComponent);
        }
    }

    private static final class ModifyBudgetComponentImpl implements ModifyBudgetInjector {
        private final BudgetSummaryFactory2 budgetSummaryFactory2;

        private final AppComponent applicationComponent;

        private final ModifyBudgetComponentImpl modifyBudgetComponentImpl = this;

        private ModifyBudgetComponentImpl(BudgetSummaryFactory2 budgetSummaryFactory2, AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            this.budgetSummaryFactory2 = budgetSummaryFactory2;
        }

        /**
         * Besides the shared view fields, this activity also gets the activity launcher again, the
         * presenter and the intent factory. Every component value is null-checked as it is read.
         */
        private ModifyBudgetActivity injectModifyBudgetActivity(ModifyBudgetActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
            // The presenter goes in through injectBudgetRecord, and the intent factory through
            // injectBudgetModel.
            app.budget.inject.ModifyBudgetInjector.injectPresenter(instance, budgetPresenter());
            // The intent factory taken from the application component is handed to
            // injectBankingAppNavigator, after the presenter has been stored.
            app.budget.inject.ModifyBudgetInjector.injectBankingAppNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getIntentFactory()));
            return instance;
        }

        private BudgetPagePresenter budgetPresenter() {
            // Five values come from the application component: the main scheduler, budget
            // repository, time source, observable preferences and analytics tracker. They are
            // passed in the order that ModifyBudgetFactory.create expects.
            return ModifyBudgetFactory.create(budgetSummaryFactory2, Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.getBudgetRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(applicationComponent.getObservablePreferences()), Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void inject(ModifyBudgetActivity modifyBudgetActivity) {
            // The helper fills fields on the passed instance, so its returned value is not needed
            // here.
            injectModifyBudgetActivity(modifyBudgetActivity);
        }
    }
}
