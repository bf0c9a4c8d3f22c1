/*
 * Builds the presenters behind one wealth account's screens: portfolio tabs, balance history
 * options, statements and the transaction list. The constructor's account is not kept as a
 * property; it only seeds one subject that every presenter and loader made here shares, so all of
 * them read the same account source. Each create method returns a new instance on every call.
 */
package app.wiring

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.error.InsuranceErrorHandler
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.time.TimeSource
import app.transaction2.TransactionRepository
import app.wealth.details.AbstractDetailPresenter
import app.wealth.details.AccountOptionsPresenter
import app.wealth.details.PortfolioPresenterImpl
import app.wealth.details.SelectionPresenter
import app.wealth.details.TransactionListPresenter
import app.wealth.details.WealthOptionsBasePresenter
import app.wealth.details.WealthStatementsPresenter
import app.wealth.details.WealthTabsBasePresenter
import app.wealth.repo.WealthRepository
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import app.statement2.StatementRepository
import transaction.presenter.AccountTransactionPresenter
import transaction.presenter.InvestmentTransactionPresenter
import transaction.presenter.SwitchingTransactionLoader

class WealthPresenterFactory(account: Account) {
    /**
     * Created once per factory, so presenters built from one factory read the account through this
     * one object.
     */
    private val accountSubject: BehaviorSubject<Account> = BehaviorSubject.createDefault(account)

    fun createPresenter(
        wealthRepository: WealthRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        channelServiceErrorHandlerImpl: DefaultErrorHandler,
        featureFlagManager: StateSource,
    ): WealthTabsBasePresenter {
        // The growth screen, balance history and asset allocation flags are read when this method
        // runs and passed as fixed values, so a later flag change needs a new presenter.
        return PortfolioPresenterImpl(
            wealthRepository,
            accountSubject,
            uiScheduler,
            ioScheduler,
            analytics,
            channelServiceErrorHandlerImpl,
            featureFlagManager.isAllowed(FeatureFlag.WEALTH_DETAILS_GROWTH_SCREEN.key),
            featureFlagManager.isAllowed(FeatureFlag.WEALTH_BALANCE_HISTORY.key),
            featureFlagManager.isAllowed(FeatureFlag.WEALTH_ASSET_ALLOCATION.key),
        )
    }

    fun createBalanceHistoryPresenter(
        uiScheduler: Scheduler, analytics: AnalyticsTracker,
    ): WealthOptionsBasePresenter {
        // Needs only the shared subject, the UI scheduler and analytics, with no repository or IO
        // scheduler.
        return AccountOptionsPresenter(accountSubject, uiScheduler, analytics)
    }

    fun createStatementPresenter(
        wealthRepository: WealthRepository,
        statementModel: StatementRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: InsuranceErrorHandler,
    ): SelectionPresenter {
        // Gets both the wealth repository and the statement repository, with the account supplied
        // by the shared subject.
        return WealthStatementsPresenter(
            wealthRepository,
            statementModel,
            accountSubject,
            uiScheduler,
            ioScheduler,
            analytics,
            errorHandler
        )
    }

    fun createTransactionPresenter(
        transactionModel: TransactionRepository,
        kronosRepository: TimeSource,
        uiScheduler: Scheduler,
        channelServiceErrorHandlerImpl: DefaultErrorHandler,
        analytics: AnalyticsTracker,
    ): AbstractDetailPresenter {
        // Both loaders are built first because SwitchingTransactionLoader takes them as
        // constructor arguments; each reads the same accountSubject, and only the account loader
        // also takes the time source.
        val transactionLoader =
            AccountTransactionPresenter(transactionModel, kronosRepository, accountSubject)
        val investmentTransactionLoader =
            InvestmentTransactionPresenter(transactionModel, accountSubject)
        val accountSwitchingTransactionPresenter =
            SwitchingTransactionLoader(transactionLoader, investmentTransactionLoader)
        // The list presenter reaches both loaders only through the switching wrapper and receives
        // the UI scheduler but no IO scheduler.
        return TransactionListPresenter(
            accountSwitchingTransactionPresenter,
            uiScheduler,
            channelServiceErrorHandlerImpl,
            analytics
        )
    }
}
