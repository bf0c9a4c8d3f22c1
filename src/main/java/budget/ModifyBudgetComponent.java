package budget;

import au.com.valrevan.budget.view.activity.ModifyBudgetActivity;
import au.com.valrevan.view.ViewFieldInjector;

import activity.ActivityInjector;

import app.budget.inject.ModifyBudgetMembersInjector;

import app.budget.presenter.BudgetPagePresenter;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds a ModifyBudgetInjector for ModifyBudgetActivity from an AppComponent and a
 * BudgetSummaryFactory2.
 */
public final class ModifyBudgetComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent applicationComponent;

        private BudgetSummaryFactory2 budgetSummaryFactory2;

        private Builder() {
        }

        /**
         * The setters throw on null at once, and build then checks that both were called.
         */
        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder budgetSummaryFactory2(BudgetSummaryFactory2 budgetSummaryFactory2) {
            this.budgetSummaryFactory2 = Preconditions.checkNotNull(budgetSummaryFactory2);
            return this;
        }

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
         * Besides the shared view fields, this activity also gets the activity injector, the
         * presenter and the feature flag. Every component value is null-checked as it is read.
         */
        private ModifyBudgetActivity injectModifyBudgetActivity(ModifyBudgetActivity instance) {
            ViewFieldInjector.injectChannelServiceErrorHandler(instance, Preconditions.checkNotNullFromComponent(applicationComponent.channelServiceErrorHandler()));
            ViewFieldInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectLocalCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.localStore()));
            ViewFieldInjector.injectWealthItemBuilder(instance, Preconditions.checkNotNullFromComponent(applicationComponent.wealthItemBuilder()));
            ViewFieldInjector.injectAccountsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountsRepository()));
            ViewFieldInjector.injectEncryptedCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.encryptedCache()));
            ActivityInjector.injectBaseActivity(instance, Preconditions.checkNotNullFromComponent(applicationComponent.activityInjector()));
            // The presenter goes in through injectBudgetRecord, and the feature flag through
            // injectBudgetModel.
            ModifyBudgetMembersInjector.injectBudgetRecord(instance, budgetPresenter());
            ModifyBudgetMembersInjector.injectBudgetModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlag()));
            return instance;
        }

        /**
         * Called once per injection, so each activity gets its own presenter. Of the builders
         * shown, only this presenter receives observablePreferences.
         */
        private BudgetPagePresenter budgetPresenter() {
            return ModifyBudgetFactory.create(budgetSummaryFactory2, Preconditions.checkNotNullFromComponent(applicationComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.getBudgetService()), Preconditions.checkNotNullFromComponent(applicationComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(applicationComponent.getObservablePreferences()), Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void inject(ModifyBudgetActivity modifyBudgetActivity) {
            injectModifyBudgetActivity(modifyBudgetActivity);
        }
    }
}
