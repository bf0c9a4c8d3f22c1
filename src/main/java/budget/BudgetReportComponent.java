/*
 * Builds an injector for BudgetAmountFragment from a BudgetCategoryFactory and the application
 * component, and build() requires both. Unlike the budget activity injectors, it sets no shared
 * view fields: inject only creates a SpendPresenter and stores it in the fragment through
 * SettingsInjector. Each injection creates a new presenter.
 */
package budget;

import app.di6.AppComponent;

import app.settings.BudgetAmountFragment;
import app.settings.SettingsInjector;

import app.budget.presenter.SpendPresenter;

import dagger.internal.Preconditions;

public final class BudgetReportComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent applicationComponent;

        private BudgetCategoryFactory budgetCategoryFactory;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder budgetCategoryFactory(BudgetCategoryFactory budgetCategoryFactory) {
            this.budgetCategoryFactory = Preconditions.checkNotNull(budgetCategoryFactory);
            return this;
        }

        /**
         * Fails if either input was never set, and each setter has already rejected null, so the
         * implementation always gets two non-null values.
         */
        public BudgetDetailsInjector build() {
            Preconditions.checkBuilderRequirement(budgetCategoryFactory, BudgetCategoryFactory.class);
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new BudgetReportComponentImpl(budgetCategoryFactory, applicationComponent);
        }
    }

    private static final class BudgetReportComponentImpl implements BudgetDetailsInjector {
        private final BudgetCategoryFactory budgetCategoryFactory;

        private final AppComponent applicationComponent;

        private final BudgetReportComponentImpl budgetReportComponentImpl = this;

        private BudgetReportComponentImpl(BudgetCategoryFactory budgetCategoryFactory, AppComponent applicationComponent) {
            this.budgetCategoryFactory = budgetCategoryFactory;
            this.applicationComponent = applicationComponent;
        }

        private BudgetAmountFragment injectBudgetAmountFragment(BudgetAmountFragment instance) {
            SettingsInjector.injectPresenter(instance, budgetPresenter());
            return instance;
        }

        private SpendPresenter budgetPresenter() {
            // The main scheduler fills the factory's subscribeScheduler slot and the IO scheduler
            // fills observerScheduler, in that order. The budget repository, time source and
            // analytics tracker follow, each null-checked as it is read.
            return BudgetSummaryFactory.create(budgetCategoryFactory, Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.getBudgetRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void inject(BudgetAmountFragment settingsFragment) {
            // Each call builds and stores a fresh presenter, so injecting the same fragment twice
            // replaces its presenter.
            injectBudgetAmountFragment(settingsFragment);
        }
    }
}
