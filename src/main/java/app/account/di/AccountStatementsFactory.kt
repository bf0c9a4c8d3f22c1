/*
 * Builds the statement presenter for a single account. Two feature flags become Boolean
 * constructor arguments at creation time.
 */
package app.account.di

import account.detail.AccountStatementPresenter
import account.detail.StatementPresenter
import analytics.AnalyticsTracker
import app.common.StateSource
import app.error.StatementErrorHandler
import app.featureflags.FeatureFlag
import app.statement2.StatementRepository
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler

/**
 * The same account goes to every presenter this factory creates.
 */
class AccountStatementsFactory(private val account: Account) {

    /**
     * Only one scheduler is taken and passed through. Flags are read on each call, so a new
     * presenter sees the current flag state while an existing one keeps its values.
     */
    fun createStatementsPresenter(statementsModel: StatementRepository,
                                  scheduler: Scheduler,
                                  analytics: AnalyticsTracker,
                                  featureFlagManager: StateSource,
                                  transactionsChannelServiceErrorHandler: StatementErrorHandler): StatementPresenter {
        // The two trailing Booleans are positional: the custom-date flag comes before the ad hoc
        // statements flag. Swapping them would compile but exchange the features.
        return AccountStatementPresenter(
                account,
                analytics,
                statementsModel,
                scheduler,
                transactionsChannelServiceErrorHandler,
                featureFlagManager.isAllowed(FeatureFlag.STATEMENTS_ON_THE_FLY_CUSTOM_DATE.key),
                featureFlagManager.isAllowed(FeatureFlag.MIMS_AD_HOC_STATEMENTS.key)
        )
    }
}
